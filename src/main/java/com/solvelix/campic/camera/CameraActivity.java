package com.solvelix.campic.camera;

import android.app.Activity;

/**
 * A screen of the larger app, opened from here by class name.
 */
public class CameraActivity extends Activity {
}
