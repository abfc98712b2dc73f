/*
 * A callback that receives one boolean result.
 */
package com.solvelix.base;

public interface OnBoolResultListener {
    void onResult(boolean result);
}
