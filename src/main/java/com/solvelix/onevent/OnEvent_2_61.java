package com.solvelix.onevent;

import com.solvelix.stat.StatApi;

/**
 * Event group for shop events. It adds a mapping from shop category ids to the names sent with
 * events.
 */
public class OnEvent_2_61 extends StatApi {
    /**
     * The shop category's name for events: 4 filter, 7 sticker, 9 collage, 16 makeup.
     */
    public static String getCategoryStringById(int category) {
        switch (category) {
            case 4:
                return "filter";
            case 7:
                return "sticker";
            case 9:
                return "collage";
            case 16:
                return "makeup";
            // Any id outside the four listed ones, negative ids included, is reported as "other".
            default:
                return "other";
        }
    }
}
