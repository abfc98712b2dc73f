/*
 * The contract that each per-module route table implements for Router lookups.
 */
package com.solvelix.campic.route;

/**
 * One module's routes: the class name for a path, or null.
 */
public interface IProvider {
    String build(String path);
}
