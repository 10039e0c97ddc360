/*
 * An empty Activity with no behavior beyond what the platform Activity class provides.
 */
package com.bribeno.morpheusmobile.ui;

import android.app.Activity;

public class PermissionsRationaleActivity extends Activity {
}
