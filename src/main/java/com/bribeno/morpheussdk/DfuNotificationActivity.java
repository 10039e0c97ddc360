/*
 * Finishes as soon as it is created and shows nothing; the isTaskRoot() result is not used.
 */
package com.bribeno.morpheussdk;

import android.app.Activity;
import android.os.Bundle;

public class DfuNotificationActivity extends Activity {
    public DfuNotificationActivity() {
        super();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.isTaskRoot();

        finish();
    }
}
