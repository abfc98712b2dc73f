/*
 * Resolves a route path to an activity class name and starts that activity. When the singleton is
 * built, it loads one generated provider per module by reflection; a module whose class fails to
 * load leaves a null slot, which build skips. build asks the providers in MODULES order and takes
 * the first non-null answer. It returns a Route whose extras are collected with putExtra or
 * putExtras before getIntent or exec.
 */
package com.solvelix.campic.route;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens screens by route path, looking the class up in the generated SelfieAnnotationRoute$Builder$* providers.
 */
public class Router {
    /**
     * Module suffixes appended to the generated class name. Their order decides which module wins
     * when two modules map the same path.
     */
    private static final String[] MODULES = {"app", "challenge", "editor", "gallery"};
    private static final Router sInstance = new Router();
    private final IProvider[] mProviders = new IProvider[MODULES.length];

    private Router() {
        for (int i = 0; i < MODULES.length; i++) {
            try {
                mProviders[i] = (IProvider) Class.forName("com.solvelix.router.SelfieAnnotationRoute$Builder$" + MODULES[i])
                        .newInstance();
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }

    public static Router getInstance() {
        return sInstance;
    }

    public Route build(String path) {
        for (IProvider provider : mProviders) {
            String className = provider == null ? null : provider.build(path);
            if (className != null) {
                return new Route(className);
            }
        }
        // An unknown path still yields a Route, so calls can be chained without null checks; its
        // exec does nothing and its getIntent gives null.
        return new Route(null);
    }

    public static class Route {
        private final String mClassName;
        private final Bundle mExtras = new Bundle();

        Route(String className) {
            mClassName = className;
        }

        public Route putExtra(String key, String value) {
            mExtras.putString(key, value);
            return this;
        }

        public Route putExtras(Intent intent) {
            // Extras are merged into one bundle. Whichever call comes later overwrites keys set
            // earlier, whether they came from putExtra or from an intent.
            if (intent.getExtras() != null) {
                mExtras.putAll(intent.getExtras());
            }
            return this;
        }

        /**
         * The intent for the route's screen, or null for an unknown path.
         */
        public Intent getIntent(Context context) {
            // The class name is resolved inside the given context's package.
            return mClassName == null ? null : new Intent().setClassName(context, mClassName).putExtras(mExtras);
        }

        public void exec(Context context) {
            Intent intent = getIntent(context);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }
}
