/*
 * Robolectric tests that start from a logged-in user's main screen, talk to the local backend, and
 * check the app's third-party jobs. They cover update prompts from the backend and from the Play
 * update manager, a firmware update that reaches the DFU service, linking two chosen tracking
 * sources through their sign-in pages, and sleep and steps read from Health Connect. Each test
 * first logs in a fresh user and sets up the backend or the phone. It then opens NavActivity and
 * polls the main looper until the expected dialog, screen, service or text appears. The After
 * method destroys the screen opened last.
 */
package com.bribeno.morpheusmobile;

import static com.bribeno.morpheusmobile.BackendTestApplication.backend;
import static com.bribeno.morpheusmobile.BackendTestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.health.connect.datatypes.DistanceRecord;
import android.health.connect.datatypes.Metadata;
import android.health.connect.datatypes.units.Length;
import android.health.connect.datatypes.SleepSessionRecord;
import android.health.connect.datatypes.StepsRecord;
import android.os.Looper;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bribeno.morpheusmobile.data.models.wrapper.FirmwareWrapper;
import com.bribeno.morpheusmobile.data.models.user.UserState;
import com.bribeno.morpheusmobile.data.repository.UserRepository;
import com.bribeno.morpheusmobile.databinding.BtDevicesDialogBinding;
import com.bribeno.morpheusmobile.ui.common.ProgressModal;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheusmobile.ui.settings.SettingsActivity;
import com.bribeno.morpheusmobile.ui.settings.SettingsFirmwareUpdateFragment;
import com.bribeno.morpheussdk.AuthorizationActivity;
import com.bribeno.morpheussdk.AuthorizationWebViewActivity;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTracking;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;
import com.bribeno.morpheussdk.data.services.DfuService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import band.Band;
import healthconnect.HealthConnect;

/** The third-party jobs as a user reaches them from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class ThirdPartyJobsTest {

    /**
     * The data origin given with each Health Connect record the tests add.
     */
    private static final String RING = "com.example.ring";
    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    private ActivityController<NavActivity> screen;

    /** The app's main screen, started as the launcher routes a logged-in user. */
    private ActivityController<NavActivity> openNav() {
        // Kept in the field so that close can tear it down after the test.
        return screen = Robolectric.buildActivity(NavActivity.class).setup();
    }

    /** Closes the screen, so that its observers don't get the next test's late results. */
    @After
    public void close() {
        // Tests that never open the screen leave it null.
        if (screen != null) screen.pause().stop().destroy();
    }

    private static View find(View view, String text) {
        // contentEquals compares characters with any CharSequence, so styled text matches the same
        // as plain text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first, so the first match in child order wins.
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view with the text in a dialog that the screen shows (any screen when null), or null. */
    private static View inDialog(Activity screen, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing skips dialogs in the list that are no longer up; the owner check keeps
            // only dialogs that belong to the given screen.
            View found = d.isShowing() && (screen == null || d.getOwnerActivity() == screen)
                    ? find(d.getWindow().getDecorView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static boolean dialogShows(String text) {
        return inDialog(null, text) != null;
    }

    private Intent started(Class<? extends Activity> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other
            // activities are dropped while this waits.
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null && i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    /** A browser's part: loads the sign-in page the web view was given and hands where it leads on to the web view's client. */
    private void signIn(Intent page) throws Exception {
        AuthorizationWebViewActivity web = Robolectric.buildActivity(AuthorizationWebViewActivity.class, page).setup().get();
        WebView view = web.findViewById(com.bribeno.morpheussdk.R.id.authorizationWebView);
        // Fetches the sign-in URL without following redirects, so the Location header holds the
        // address the page would send a browser to.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(view).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        // The web view's client gets that address as if the page had navigated there.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, c.getHeaderField("Location"));
        // Whatever the client started is built from the intent recorded on the web screen.
        Robolectric.buildActivity(AuthorizationActivity.class, shadowOf(web).getNextStartedActivity()).setup();
    }

    @Test
    public void newerAppVersionOnTheBackendIsPrompted() {
        // A version far above the app's own, so the backend's version counts as newer.
        backend().addAppVersion("android", "9.9.9 (99999)");
        app.logInNewUser();
        openNav();

        waitFor(() -> dialogShows(app.getString(R.string.settings_update_available_app_version)));
    }

    @Test
    public void updateOfferedByThePlayStoreStartsTheImmediateFlow() {
        app.logInNewUser();
        // Called for its side effect: it creates appUpdates, which has no update until one is
        // published.
        app.appUpdateManager();
        // The argument is the version code that the fake offers as available.
        app.appUpdates.setUpdateAvailable(2);
        openNav();

        // The test passes once the app has shown the immediate flow for the offered update.
        waitFor(app.appUpdates::isImmediateFlowVisible);
    }

    @Test
    public void firmwareUpdateRunsFromHomesPromptToTheDfuStart() throws Exception {
        // A small fixed archive on local disk; the backend's firmware entry points to it by file
        // URI.
        File zip = File.createTempFile("m5-1.9.1", ".zip");
        Files.write(zip.toPath(), new byte[]{0x50, 0x4B, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        // 1.9.1 on the backend against the band's 1.9.0 below is what makes an update due.
        backend().addFirmware("M5-12345", "1.9.1", zip.toURI().toString(), "sum", false);
        app.logInNewUser();
        Band.preparePhone(app);
        // The lowercased name m5-12345 matches the m5- plus five-or-more-digits pattern that
        // BluetoothConnectionService uses for M5 devices.
        new Band(app, "M5-12345", "00:11:22:33:44:55").setVersion("1.9.0");
        // The version the band told at its last recovery check.
        FirmwareWrapper known = new FirmwareWrapper();
        known.device = "M5-12345";
        known.version_number = "1.9.0";
        known.setCurrentUse(true);
        // Records 1.9.0 as the firmware in current use, so the app compares it with the backend's
        // 1.9.1.
        app.component().firmwareDeviceList().addOrSetDeviceFirmware(known);
        openNav();

        // The prompt on home sends the user to SettingsActivity; the test builds that screen from
        // the intent NavActivity started.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started(SettingsActivity.class)).setup().get();
        PopupWindow[] picker = new PopupWindow[1];
        // The device picker is a popup window; the wait lasts until its list holds at least one
        // device, so the tap has something to confirm.
        waitFor(() -> (picker[0] = shadowOf(app).getLatestPopupWindow()) != null
                && BtDevicesDialogBinding.bind(picker[0].getContentView()).btDevicesList.getCount() > 0);
        BackendTestApplication.tap(BtDevicesDialogBinding.bind(picker[0].getContentView()).deviceOkBtn);
        View update = settings.findViewById(R.id.settings_firmware_update_btn);
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        BackendTestApplication.tap(update);
        waitFor(() -> settings.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFirmwareUpdateFragment);
        // Advances the main looper's clock 7 s, so that work posted with a delay up to then runs
        // before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        // Robolectric records started services without running them, so the check looks only for a
        // start request naming DfuService.
        assertTrue(shadowOf(app).getAllStartedServices().stream()
                .anyMatch(i -> i.getComponent().getClassName().equals(DfuService.class.getName())));
    }

    /** Garmin and FitBit chosen as sources, as the tracking settings save them and load them back. */
    private UserRepository chooseGarminAndFitBit() {
        app.logInNewUser();
        UserRepository users = app.component().userRepository();
        users.getUserTrackingData();
        // The load is asynchronous; the trackings object exists only once it has finished.
        waitFor(() -> users.getUserData().getTrackings() != null);
        MorpheusTracking sources = users.getUserData().getTrackings();
        // Activity and calories go to one source and sleep to the other, giving two sources to
        // link.
        sources.activity = sources.calories = "garmin";
        sources.sleep = "fitbit";
        users.updateUserTrackingData(sources);
        // Each state is awaited right after its own call, so the save's success is not mistaken
        // for the reload's.
        waitFor(() -> users.getCurrentUserDataState().getValue().getUserState() == UserState.TRACKING_SAVE_SUCCESS);
        // Reloaded so that the sources come back from the backend rather than from the local edit.
        users.getUserTrackingData();
        waitFor(() -> users.getCurrentUserDataState().getValue().getUserState() == UserState.TRACKING_LOADED_SUCCESS);
        return users;
    }

    @Test
    public void garminAndFitBitChosenAsSourcesAreLinkedThroughTheirPages() throws Exception {
        UserRepository users = chooseGarminAndFitBit();
        openNav();

        // The pages open one at a time: the second page's intent is awaited only after the first
        // sign-in has finished.
        signIn(started(AuthorizationWebViewActivity.class));
        Intent fitBitPage = started(AuthorizationWebViewActivity.class);
        // The first access is already granted when the second page has started; the second access
        // is polled because it completes asynchronously.
        assertTrue(users.isAuthSDKGarminAccess());
        signIn(fitBitPage);
        waitFor(users::isAuthSDKFitBitAccess);
    }

    @Test
    public void garminLoginLeftUnfinishedIsOfferedAgainOnReturn() {
        chooseGarminAndFitBit();
        ActivityController<NavActivity> nav = openNav();
        // The sign-in page opens but is never completed.
        started(AuthorizationWebViewActivity.class);
        // Pausing and resuming NavActivity stands for the user returning without signing in.
        nav.pause().resume();

        waitFor(() -> dialogShows(app.getString(R.string.track_garmin_api_auth_dialog_title)));
    }

    /** Health Connect chosen as the source of sleep and activity, with last night and this morning on the phone. */
    private NavActivity chooseHealthConnect() {
        MorpheusTrackingSet sources = new MorpheusTrackingSet();
        // One source for sleep, activity and calories, saved with the signup.
        sources.sleep = sources.activity = sources.calories = "googlehealth";
        app.logInNewUser(sources);
        ZonedDateTime today = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        Instant walk = today.toInstant(), walked = today.plusMinutes(30).toInstant();
        // The session runs from 23:00 the night before to 07:30 today, which is 8 h 30 min and is
        // shown later as 8:30.
        app.healthConnect.add(new SleepSessionRecord.Builder(new Metadata.Builder().build(),
                today.minusHours(1).toInstant(), today.plusHours(7).plusMinutes(30).toInstant()).build(), RING);
        // 4321 steps and 3200 m, both recorded between 00:00 and 00:30.
        app.healthConnect.add(new StepsRecord.Builder(new Metadata.Builder().build(), walk, walked, 4321).build(), RING);
        app.healthConnect.add(new DistanceRecord.Builder(new Metadata.Builder().build(), walk, walked,
                Length.fromMeters(3200)).build(), RING);
        NavActivity nav = openNav().get();
        // Home's first load, with its sync, ends before the user turns to Health Connect's onboarding.
        TextView recovery = nav.findViewById(R.id.mTextViewRecoveryValue);
        // All three must hold at once: a recovery value is shown, the onboarding button is up, and
        // no progress modal owned by this screen is showing.
        waitFor(() -> recovery.length() > 0 && inDialog(nav, "I'm ready") != null && ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof ProgressModal && d.isShowing() && d.getOwnerActivity() == nav));
        // Tapping the button leads to the permission request that each test then answers.
        BackendTestApplication.tap(inDialog(nav, "I'm ready"));
        return nav;
    }

    @Test
    public void healthConnectPermissionsAreAskedAndItsSleepAndStepsReachHomeAfterASync() {
        NavActivity nav = chooseHealthConnect();
        // true is the granting answer; the refusal case passes false.
        HealthConnect.answer(nav, true);

        // The app syncs on the answer.
        TextView sleep = nav.findViewById(R.id.mTextViewSleepValue), steps = nav.findViewById(R.id.mTextViewActivityValue);
        // 8:30 comes from the sleep session and 4321 from the steps record added in
        // chooseHealthConnect.
        waitFor(() -> "8:30".contentEquals(sleep.getText()) && "4321".contentEquals(steps.getText()));
    }

    @Test
    public void twoSleepSessionsOfOneNightFromHealthConnectAddUp() {
        NavActivity nav = chooseHealthConnect();
        ZonedDateTime today = LocalDate.now().atStartOfDay(ZoneId.systemDefault());
        // From 00:00 to 01:00, this session lies wholly inside the first one, yet 9:30 is
        // expected: 8:30 plus one hour, so the two durations are summed.
        app.healthConnect.add(new SleepSessionRecord.Builder(new Metadata.Builder().build(),
                today.toInstant(), today.plusHours(1).toInstant()).build(), RING);
        HealthConnect.answer(nav, true);

        TextView sleep = nav.findViewById(R.id.mTextViewSleepValue);
        waitFor(() -> "9:30".contentEquals(sleep.getText()));
    }

    @Test
    public void healthConnectPermissionsRefusedAreAskedAgain() {
        NavActivity nav = chooseHealthConnect();
        // After a refusal the app asks again, seen as the next activity started for a result
        // carrying the permission request action.
        HealthConnect.answer(nav, false);

        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(nav).getNextStartedActivityForResult().intent.getAction());
    }
}
