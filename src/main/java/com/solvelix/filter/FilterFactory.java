package com.solvelix.filter;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class FilterFactory {
    private static final String ASSETS_ROOT = "filters";

    /**
     * The filter's place among all filters, category folders and filters by name; -1 when it is not there.
     */
    public static int getFilterIndex(Filter filter) {
        int index = 0;
        try {
            String[] categories = filter.mContext.getAssets().list(ASSETS_ROOT);
            Arrays.sort(categories);
            for (String category : categories) {
                List<Filter> filters = new FilterCategory(filter.mContext, ASSETS_ROOT + "/" + category).getFilters();
                for (int i = 0; filters != null && i < filters.size(); i++, index++) {
                    if (filters.get(i).mPath.equals(filter.mPath)) {
                        return index;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
