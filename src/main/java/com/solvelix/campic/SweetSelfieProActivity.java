package com.solvelix.campic;

import android.app.Activity;

/**
 * A screen of the larger app, opened from here by class name.
 */
public class SweetSelfieProActivity extends Activity {
}
