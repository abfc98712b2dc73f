/*
 * Lists one assets folder and wraps each entry as a Filter, in name order.
 */
package com.solvelix.filter;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The filters in one assets folder, by name.
 */
public class FilterCategory {
    private final List<Filter> mFilters = new ArrayList<>();

    public FilterCategory(Context context, String assetsPath) {
        try {
            String[] names = context.getAssets().list(assetsPath);
            // Sorting keeps the order stable from run to run, and FilterFactory's index depends on
            // that order.
            Arrays.sort(names);
            for (String name : names) {
                mFilters.add(new Filter(context, assetsPath + "/" + name));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The filters, or null when the folder holds none.
     */
    public List<Filter> getFilters() {
        return mFilters.isEmpty() ? null : mFilters;
    }
}
