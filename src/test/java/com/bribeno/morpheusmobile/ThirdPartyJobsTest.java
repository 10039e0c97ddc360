package com.bribeno.morpheusmobile;

import static com.bribeno.morpheusmobile.BackendTestApplication.backend;
import static com.bribeno.morpheusmobile.BackendTestApplication.waitFor;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bribeno.morpheusmobile.ui.navigation.NavActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The third-party jobs as a user reaches them from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class ThirdPartyJobsTest {

    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && shows(d.getWindow().getDecorView(), text)) return true;
        }
        return false;
    }

    @Test
    public void newerAppVersionOnTheBackendIsPrompted() {
        backend().addAppVersion("android", "9.9.9 (99999)");
        app.logInNewUser();
        Robolectric.buildActivity(NavActivity.class).setup();

        waitFor(() -> dialogShows(app.getString(R.string.settings_update_available_app_version)));
    }

    @Test
    public void updateOfferedByThePlayStoreStartsTheImmediateFlow() {
        app.logInNewUser();
        app.appUpdateManager();
        app.appUpdates.setUpdateAvailable(2);
        Robolectric.buildActivity(NavActivity.class).setup();

        waitFor(app.appUpdates::isImmediateFlowVisible);
    }
}
