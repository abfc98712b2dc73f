/*
 * Tells whether the default locale's language lays text out from right to left.
 */
package com.solvelix.util;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class CommonUtil {
    public static boolean isRtlLayout() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
