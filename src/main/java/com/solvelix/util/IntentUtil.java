/*
 * Turns a string in Android's intent-URI form back into an Intent.
 */
package com.solvelix.util;

import android.content.Intent;

import java.net.URISyntaxException;

public class IntentUtil {
    /**
     * An "#Intent;...;end" string as its Intent; null for any other string.
     */
    public static Intent getIntentFromStr(String str) {
        // The marker check skips plain links, which parseUri would otherwise turn into view
        // intents.
        if (str == null || !str.contains("#Intent;")) {
            return null;
        }
        try {
            return Intent.parseUri(str, 0);
        } catch (URISyntaxException e) {
            return null;
        }
    }
}
