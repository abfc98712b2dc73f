/*
 * Computes a filter's global index. It walks the category folders under the "filters" assets root
 * in sorted order and counts the filters inside each.
 */
package com.solvelix.filter;

import java.io.IOException;
import java.util.List;
import java.util.TreeSet;

public class FilterFactory {
    private static final String ASSETS_ROOT = "filters";

    /**
     * The filter's place among all filters, category folders and filters by name; -1 when it is not there.
     */
    public static int getFilterIndex(Filter filter) {
        int index = 0;
        try {
            // A category folder's name is the first part of each entry (some asset managers list whole paths).
            TreeSet<String> categories = new TreeSet<>();
            for (String entry : filter.mContext.getAssets().list(ASSETS_ROOT)) {
                categories.add(entry.split("/")[0]);
            }
            for (String category : categories) {
                List<Filter> filters = new FilterCategory(filter.mContext, ASSETS_ROOT + "/" + category).getFilters();
                // The index keeps counting across categories. If category "a" has 3 filters, the
                // second filter of "b" gets index 4. A null list from an empty folder adds
                // nothing.
                for (int i = 0; filters != null && i < filters.size(); i++, index++) {
                    if (filters.get(i).mPath.equals(filter.mPath)) {
                        return index;
                    }
                }
            }
        } catch (IOException e) {
            // A listing error ends the search, and the method returns -1.
            e.printStackTrace();
        }
        return -1;
    }
}
