/*
 * Holds a filter's asset path and context; FilterFactory compares paths to find the filter's
 * position.
 */
package com.solvelix.filter;

import android.content.Context;

/**
 * One filter, an entry of assets filters/<category>/.
 */
public class Filter {
    final Context mContext;
    final String mPath;

    public Filter(Context context, String path) {
        mContext = context;
        mPath = path;
    }
}
