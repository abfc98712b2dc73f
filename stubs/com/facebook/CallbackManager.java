package com.facebook;

import android.content.Intent;

/**
 * Stand-in for the Facebook SDK's callback manager: no Facebook dialog runs here, so it handles no result.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            // Always false; the SDK dispatches callbacks.
            return (requestCode, resultCode, data) -> false;
        }
    }
}
