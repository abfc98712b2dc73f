package com.solvelix.campic.simple;

import android.app.Activity;

/**
 * A screen of the larger app, opened from here by class name.
 */
public class MKCameraActivity extends Activity {
}
