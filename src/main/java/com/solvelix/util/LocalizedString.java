/*
 * Picks one language's text from a JSON object keyed by language code, or passes plain text
 * through.
 */
package com.solvelix.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;

/**
 * A text given as JSON by language, e.g. {"en":"9 photos","de":"9 Fotos"}: the current language's text, else the
 * English one, else the first; a text that is no JSON is its own value.
 */
public class LocalizedString {
    private final String mText;

    public LocalizedString(String text) {
        mText = text;
    }

    public String getString() {
        try {
            JSONObject json = new JSONObject(mText);
            // Only the bare language code is matched, so a key such as "pt-BR" is never chosen by
            // this step.
            String language = Locale.getDefault().getLanguage();
            if (json.has(language)) {
                return json.getString(language);
            }
            if (json.has("en")) {
                return json.getString("en");
            }
            Iterator<String> keys = json.keys();
            // An empty object {} gives an empty string.
            return keys.hasNext() ? json.getString(keys.next()) : "";
        } catch (JSONException | NullPointerException e) {
            return mText;
        }
    }
}
