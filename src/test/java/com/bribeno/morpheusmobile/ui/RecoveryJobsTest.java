/*
 * Runs the recovery test flow, from the splash screen to the Home result, with a Band made for the
 * test. RxJava computation timers are moved onto the main looper, so stepping that looper's clock
 * one second at a time drives the test screens. openHome reaches the questionnaire, and startTest
 * answers it, picks the band from the device popup, feeds it beats and starts the measurement. The
 * tests then step the clock and check Home's percentage, the band's zones, the services, the
 * notifications or the alert dialogs. home() installs the scheduler hook before each test, and
 * hooks() removes it afterwards.
 */
package com.bribeno.morpheusmobile.ui;

import static com.bribeno.morpheusmobile.BackendTestApplication.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryHrData;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import band.Band;
import rx.android.schedulers.AndroidSchedulers;
import rx.plugins.RxJavaHooks;

@RunWith(RobolectricTestRunner.class)
// The test screen times HR and RR by System.currentTimeMillis; instrumented, it reads Robolectric's clock like its timers.
@Config(application = BackendTestApplication.class, instrumentedPackages = "com.bribeno.morpheusmobile.ui.recovery")
public class RecoveryJobsTest {
    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    private NavActivity nav;

    @Before
    public void home() {
        // The screens' timers run on Robolectric's clock.
        RxJavaHooks.setOnComputationScheduler(s -> AndroidSchedulers.mainThread());
        // The phone is prepared for the band before the user logs in and before any activity is
        // built.
        Band.preparePhone(app);
        app.logInNewUser();
    }

    @After
    public void hooks() {
        // Restores RxJava's default schedulers so that other tests do not inherit the hook.
        RxJavaHooks.reset();
    }

    private void openHome() {
        // The splash screen decides where to go next. Its started intent is used to build
        // NavActivity, so the activity gets what the splash screen put in it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        nav = (NavActivity) Robolectric.buildActivity(NavActivity.class, next).setup().get();
        // Home's first load finds no test today and shows the test button
        waitFor(() -> !text(R.id.mTextViewRecoveryValue).isEmpty());
        // Lets one more second pass before the test button is tapped.
        run(1);
        click(R.id.mButtonRecoveryTest);
        waitFor(() -> nav.findViewById(R.id.sleep_report_submit_btn) != null);
    }

    private String text(int id) {
        TextView v = nav.findViewById(id);
        // Returns "" when the view is absent, so isEmpty() and contains() checks simply stay false
        // until it exists.
        return v == null ? "" : v.getText().toString();
    }

    private void click(int id) {
        BackendTestApplication.tap(nav.findViewById(id));
    }

    /** The alert on screen, once it shows. */
    private static Dialog alert() {
        // Waits for the newest dialog to be showing and to have an alert text view. Dialogs
        // without that view, such as a progress modal, do not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_text) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void clickDialog(int button) {
        BackendTestApplication.tap(alert().findViewById(button));
    }

    private static void slide(View slider, float at) {
        // DOWN and UP share one time and one point, with no MOVE in between: a tap at the given
        // fraction of the width, at mid-height. On a 400 px slider, 0.5 taps at x 200.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, slider.getWidth() * at, slider.getHeight() / 2f, 0));
        }
    }

    private static void run(int seconds) {
        // Steps one second at a time, so that timers due within each second fire in turn.
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets up to a minute pass on the clock until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // At most 60 one-second steps. The assertion fails the test if done still does not hold
        // after them.
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) run(1);
        assertTrue(done.getAsBoolean());
    }

    private String homeRecovery() {
        // Home's recovery value counts only once it holds a percentage, not the earlier text shown
        // before a test.
        waitFor(() -> text(R.id.mTextViewRecoveryValue).contains("%"));
        return text(R.id.mTextViewRecoveryValue);
    }

    /** Answers the questions, picks the band in the device list and starts the test once its data flows. */
    private Band startTest() {
        openHome();
        // The band is created before the device list is opened, so the picker can list it.
        Band band = new Band(app, "M5-12345", "00:11:22:33:44:55");
        slide(nav.findViewById(R.id.sleepEmojiSlider), 0.5f);
        slide(nav.findViewById(R.id.sleep_quality), 0.7f);
        slide(nav.findViewById(R.id.soreness_slider), 0.2f);
        slide(nav.findViewById(R.id.stress_slider), 0.7f);
        click(R.id.sleep_report_submit_btn);
        // The reconnect button opens the device picker as a popup window, not as a dialog.
        click(R.id.mReconnectBtn);
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        // The device list fills after a scan, so the clock is stepped until the list has an entry.
        runUntil(() -> ((ListView) picker.findViewById(R.id.bt_devices_list)).getCount() > 0);
        BackendTestApplication.tap(picker.findViewById(R.id.device_ok_btn));
        // 400 RR intervals alternating 1000 and 1040 ms make every successive difference 40 ms.
        // The RMSSD is therefore 40 ms, over 200×1000 + 200×1040 = 408 000 ms of beats.
        int[] rr = new int[400];
        for (int i = 0; i < rr.length; i++) rr[i] = i % 2 == 0 ? 1000 : 1040;
        band.beats(rr);
        // Start appears only once the band's data flows.
        runUntil(() -> nav.findViewById(R.id.recovery_test_start_btn).getVisibility() == View.VISIBLE);
        click(R.id.recovery_test_start_btn);
        return band;
    }

    @Test
    public void measuredRecoveryShowsTheBackendsPercentageOnHome() {
        Band band = startTest();
        // Three minutes on the clock carry the measurement to its end.
        run(180);
        // RMSSD 40 ms on the stand-in's scale before any earlier test
        assertEquals("60%", homeRecovery());
        // Home writes the day's zone, made from the test, to the band and has it confirmed
        waitFor(() -> today().confirmed);
        // The band must hold the day's training and overload thresholds, in that order.
        assertArrayEquals(new int[]{today().training_threshold, today().overload_threshold}, band.zones());
        // the measurement ran in the foreground service, stopped once it was done
        assertTrue(shadowOf(app).getAllStartedServices().stream().anyMatch(i -> "start_foreground_service_recovery".equals(i.getAction())));
        assertEquals("stop_foreground_service_recovery", shadowOf(app).getNextStoppedService().getAction());
    }

    /**
     * The first of the day's zone results on the server.
     */
    private static MorpheusDailyZone today() {
        return MorpheusSDK.getInstance().getMorpheusDailyZone(new Date()).toBlocking().first().body().results.get(0);
    }

    @Test
    public void droppedBandDuringTheTestOffersReconnectAndNotifies() {
        Band band = startTest();
        // The band stops 40 seconds into the measurement, and two more seconds let the screen
        // notice.
        run(40);
        band.drop();
        run(2);
        Dialog reconnect = alert();
        assertEquals(app.getString(R.string.train_m5_mode_info_message), ((TextView) reconnect.findViewById(R.id.alert_dialog_text)).getText().toString());
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification on the "MORPHEUS" channel reports the dropped band.
        assertTrue(shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "MORPHEUS".equals(n.getChannelId())));
        // Finish gives up the test and goes back home
        clickDialog(R.id.alert_dialog_button_two);
        waitFor(() -> nav.findViewById(R.id.mButtonRecoveryTest) != null);
    }

    @Test
    public void skipCarriesTheLastTestOfTheMonthOver() {
        MorpheusRecoverySet yesterday = new MorpheusRecoverySet();
        // 86 400 000 ms is 24 hours, so the test is dated yesterday.
        yesterday.date = TimeUtils.getMainDateFormatString(new Date(System.currentTimeMillis() - 86_400_000L));
        yesterday.timestamp = "" + (System.currentTimeMillis() - 86_400_000L);
        yesterday.hr_recovery = new ArrayList<>();
        // 60 entries, each with RR intervals 1000 and 1025 ms. The successive difference of 25 ms
        // gives an RMSSD of 25 ms.
        for (int i = 0; i < 60; i++) yesterday.hr_recovery.add(new MorpheusRecoveryHrData(60, i, 0, List.of(1000, 1025)));
        // Blocking saves the earlier test before Home loads.
        MorpheusSDK.getInstance().createMorpheusRecovery(yesterday).toBlocking().first();
        openHome();
        click(R.id.sleep_report_skip_button);
        // Button one of the skip dialog goes ahead with the skip.
        clickDialog(R.id.alert_dialog_button_one);
        // yesterday's RMSSD 25 ms scored 40 %, which the skipped day carries, marked as an estimate
        assertEquals("40%*", homeRecovery());
    }

    @Test
    public void skipWithNoTestInTheMonthOnlyExplains() {
        openHome();
        click(R.id.sleep_report_skip_button);
        // With no earlier test in the last 30 days, skipping only shows an explanation.
        TextView message = alert().findViewById(R.id.alert_dialog_text);
        assertEquals("You need a recovery test in the last 30 days before you can skip one.", message.getText().toString());
        clickDialog(R.id.alert_dialog_button_one);
        // After the explanation is closed, the questionnaire is still there.
        assertTrue(nav.findViewById(R.id.sleep_report_submit_btn) != null);
    }
}
