/*
 * Marks a screen class with its route path. The annotation is kept in class files only, not at
 * runtime, so it is read at build time rather than by reflection.
 */
package com.solvelix.campic.route;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the route of a screen; the SelfieAnnotationRoute$Builder$* providers are made from it.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Activity {
    String path();
}
