/*
 * Extracts the cell count from a collage title.
 */
package com.ufotosoft.assets;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateCollageCategory {
    /**
     * The number in a collage title such as "9 photos"; 0 when there is none.
     */
    public static int getCellCountFromTitle(String title) {
        Matcher matcher = Pattern.compile("\\d+").matcher(title == null ? "" : title);
        // Only the first run of digits counts: "3 x 4 photos" gives 3, and a null title gives 0.
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
