/*
 * Tests the home screen, the bottom bar and the recovery and workout histories against the backend
 * the app reaches through MorpheusSDK. Data is seeded through the SDK before NavActivity is built,
 * and startHome waits until HomeFragment has loaded a recovery value before any assertion. Other
 * helpers find views on the current HomeFragment and press dialog buttons, choosing the dialog by
 * its message. They also repoint the SDK at a closed local port to make the backend unreachable,
 * and collect the strings a view draws. interrupted runs a cardio workout on Train with the band,
 * kills the screen and rewrites the saved workout's resume count.
 */
package com.bribeno.morpheusmobile.ui.navigation;

import static com.bribeno.morpheusmobile.BackendTestApplication.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.data.models.Workout;
import com.bribeno.morpheusmobile.data.screens.Training;
import com.bribeno.morpheusmobile.ui.learning.challenge.ChallengeListViewFragment;
import com.bribeno.morpheusmobile.ui.menu.MenuFragment;
import com.bribeno.morpheusmobile.ui.settings.MenuWebContentFragment;
import com.bribeno.morpheusmobile.ui.train.OnboardingBottomSheet;
import com.bribeno.morpheusmobile.ui.train.ResultFragment;
import com.bribeno.morpheusmobile.ui.train.TrainFragment;
import com.bribeno.morpheusmobile.ui.train.WorkoutTypeFragment;
import com.google.gson.Gson;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheusmobile.util.Utils;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDailyZone;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoveryHrData;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.function.Supplier;

import band.Band;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class HomeJobsTest {

    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    private NavActivity nav;

    private static Date daysAgo(int days) {
        // Takes whole days of milliseconds off now, so the time of day is kept and only the date
        // moves back.
        return new Date(System.currentTimeMillis() - days * TimeUtils.DAY_IN_MILI_SECONDS);
    }

    /** A morning test whose beats alternate by rmssd ms; with no earlier test it scores 100*log10(rmssd/10) %. */
    private static void recoveryTest(int daysAgo, int rmssd) {
        MorpheusRecoverySet set = new MorpheusRecoverySet();
        set.date = TimeUtils.getMainDateFormatString(daysAgo(daysAgo));
        set.timestamp = String.valueOf(daysAgo(daysAgo).getTime());
        set.hr_recovery = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Twenty samples whose single RR value alternates 1000, 1000 + rmssd, 1000, and so on.
            // Each successive difference is rmssd, so rmssd 80 gives RRs 1000/1080 and, by the
            // formula above, 100·log10(8) ≈ 90.3, shown as 90 %.
            set.hr_recovery.add(new MorpheusRecoveryHrData(60, i, 100, List.of(1000 + i % 2 * rmssd)));
        }
        // Blocks until the backend answers, so the test stays on today's data in order.
        MorpheusSDK.getInstance().createMorpheusRecovery(set).toBlocking().first();
    }

    private static String noteOnServer() {
        // Takes the first recovery from yesterday to now; the tests that call this hold a single
        // recovery.
        return MorpheusSDK.getInstance().getMorpheusRecoveries(daysAgo(1), new Date(), 10).toBlocking().first().body().results.get(0).notes;
    }

    private Fragment current() {
        // Null until the first fragment transaction has committed.
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Presses a button (alert_dialog_button_one, _two, ...) of the shown dialog that tells the text (0: the latest). */
    private static void press(int text, int button) {
        // For text 0 the latest dialog is used as is. Otherwise the loop keeps the last showing
        // dialog whose alert text equals the string resource. If none matches, found stays null
        // and the tap fails the test.
        Dialog found = text == 0 ? ShadowDialog.getLatestDialog() : null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.alert_dialog_text);
            if (text != 0 && d.isShowing() && t != null && t.getText().toString().equals(d.getContext().getString(text))) found = d;
        }
        tap(found.findViewById(button));
    }

    /** Waits until actual gives expected, for at most 30 s. */
    private static void await(String expected, Supplier<String> actual) {
        try {
            BackendTestApplication.waitFor(() -> expected.equals(actual.get()));
        } catch (AssertionError e) {
            // Reached only on timeout; it reports expected against the current value instead of a
            // bare timeout.
            assertEquals(expected, actual.get());
        }
    }

    /** A port of this machine that nothing listens on. */
    private static String unreachable() throws Exception {
        // Port 0 lets the system pick a free port, and try-with-resources closes the socket before
        // the URL is used, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/v2/";
        }
    }

    /** Points the SDK, with the signed-in user, at another backend. */
    private void endpoint(String url) {
        // Builds a new SDK instance for the URL, then sets the public id again from the stored API
        // key so requests still run as the signed-in user.
        new MorpheusSDK.Builder(app).setEndpoint(url).build();
        MorpheusSDK.getInstance().setMorpheusPublicId(app.component().apiKey().get(), "");
    }

    /**
     * Starts a cardio workout on Train with the band, lets it run, then kills the app, as after the
     * given number of automatic resumes.
     */
    private void interrupted(int resumes) {
        Band.preparePhone(app);
        new Band(app, "M7-12345", "00:11:22:33:44:55");
        ActivityController<NavActivity> train = Robolectric.buildActivity(NavActivity.class).setup();
        nav = train.get();
        BackendTestApplication.waitFor(() -> current() != null);
        tap(nav.findViewById(R.id.actionTrain));
        BackendTestApplication.waitFor(() -> current() instanceof WorkoutTypeFragment);
        // Lets the workout type screen settle for a second of looper time before cardio is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(nav.findViewById(R.id.workout_type_cardio));
        BackendTestApplication.waitFor(() -> current() instanceof TrainFragment);
        tap(nav.findViewById(R.id.mTrainConnectButton));
        // Two seconds for the band scan, after which the device list popup is confirmed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.device_ok_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(nav.findViewById(R.id.train_start_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Destroying the activity mimics the app being killed mid-workout; the workout saved as
        // JSON in currentWorkout stays behind.
        train.pause().stop().destroy();
        Training stored = new Gson().fromJson(app.component().currentWorkout().get(), Training.class);
        // The saved workout is rewritten with the given resume count, which decides whether
        // NavActivity offers the resume or resumes by itself.
        stored.setNumberOfResumes(resumes);
        app.component().currentWorkout().set(new Gson().toJson(stored));
    }

    private void startHome() {
        nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        // A non-empty recovery value means home has finished loading its data.
        BackendTestApplication.waitFor(() -> home() != null && !text(R.id.mTextViewRecoveryValue).isEmpty());
    }

    private HomeFragment home() {
        Object f = nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Returns null until the fragment has a view, so callers that wait keep polling instead of
        // failing.
        return f instanceof HomeFragment && ((HomeFragment) f).getView() != null ? (HomeFragment) f : null;
    }

    private View view(int id) {
        return home().requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void click(int id) {
        tap(view(id));
    }

    /** The text a view draws, as the user sees it. */
    private List<String> drawn(int id) {
        List<String> texts = new ArrayList<>();
        // An 800 × 800 bitmap gives the canvas a surface, and the drawText override records each
        // string instead of painting it. Only drawText(String, float, float, Paint) is captured;
        // other text overloads still paint.
        view(id).draw(new Canvas(android.graphics.Bitmap.createBitmap(800, 800, android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void homeShowsTheServersRecoveryZonesAndChartsFor7_14_30Days() {
        app.logInNewUser();
        // Newest first, so that each scores on its own: 90 %, 70 %, 48 %, 60 %
        recoveryTest(0, 80);
        recoveryTest(3, 50);
        recoveryTest(10, 30);
        recoveryTest(20, 40);
        // Today's daily zone gives the thresholds the zones chart is expected to label.
        MorpheusDailyZone z = MorpheusSDK.getInstance().getMorpheusDailyZones(new Date(), 1).toBlocking().first().body().results.get(0);

        startHome();

        assertEquals("90%", text(R.id.mTextViewRecoveryValue));
        // The HRV value is the raw rmssd of today's test, 80.
        assertEquals("80", text(R.id.mTextViewHRVValue));
        click(R.id.mLinearExpandSectionTraining);
        click(R.id.track_avghr_zones_chart_btn);
        List<String> zones = drawn(R.id.track_avghr_zones_chart);
        // The training zone label runs from training_threshold to one below overload_threshold;
        // thresholds 120 and 150, for example, read "120 - 149 bpm".
        assertTrue(zones.toString(), zones.contains(z.training_threshold + " - " + (z.overload_threshold - 1) + " bpm"));
        click(R.id.mTrackRecoverySection);
        // Over 7 days only the tests of 0 and 3 days ago count: (90 + 70) / 2 = 80.
        assertEquals("Avg 80%", text(R.id.mTextViewAvgContent));
        click(R.id.track_recovery_chart);
        // Each tap on the chart widens the range. At 14 days the 48 % test joins: (90 + 70 + 48) /
        // 3 ≈ 69. At 30 days the 60 % test joins: (90 + 70 + 48 + 60) / 4 = 67.
        assertEquals("Avg 69%", text(R.id.mTextViewAvgContent));
        click(R.id.track_recovery_chart);
        assertEquals("Avg 67%", text(R.id.mTextViewAvgContent));
    }

    @Test
    public void bottomBarSwitchesTheTabsAndBackOnATabAsksBeforeQuitting() {
        app.logInNewUser();
        startHome();
        // Tabs and screens are paired by index; Insight opens MenuWebContentFragment and the loop
        // ends back on Home.
        int[] tabs = {R.id.actionTrain, R.id.actionChallenges, R.id.actionInsight, R.id.actionMenu, R.id.actionHome};
        Class<?>[] screens = {WorkoutTypeFragment.class, ChallengeListViewFragment.class, MenuWebContentFragment.class,
                MenuFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(nav.findViewById(tabs[i]));
            assertTrue(current() + " for " + i, screens[i].isInstance(current()));
        }
        // Back on the home tab must bring the quit question; its second button confirms and
        // finishes the activity.
        nav.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        press(R.string.track_quit_app_text, R.id.alert_dialog_button_two);
        assertTrue(nav.isFinishing());
    }

    @Test
    public void theWelcomeTutorialIsShownAgainWhenTheScreenIsRebuilt() {
        app.logInNewUser();
        ActivityController<NavActivity> home = Robolectric.buildActivity(NavActivity.class).setup();
        nav = home.get();
        // The first build shows the welcome step under the "Confirm Dialog" tag.
        BackendTestApplication.waitFor(() -> nav.getSupportFragmentManager().findFragmentByTag("Confirm Dialog") != null);

        nav = home.recreate().get();
        // After recreate there must be exactly one OnboardingBottomSheet, and the activity's own
        // reference must be that attached sheet, not a copy restored beside a new one.
        BackendTestApplication.waitFor(() -> nav.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OnboardingBottomSheet).count() == 1 && nav.getOnboardingConfirmBottomSheet() != null
                && nav.getOnboardingConfirmBottomSheet().isAdded());
    }

    @Test
    public void syncStoresTheServersDataAndWithTheBackendUnreachableHomeShowsTheStoredData() throws Exception {
        app.logInNewUser();
        recoveryTest(0, 80);
        startHome();
        assertEquals("90%", text(R.id.mTextViewRecoveryValue));
        // Finishing the first screen leaves only what the sync stored locally for the second run.
        nav.finish();

        endpoint(unreachable());
        // With every request refused, home still shows 90 % and HRV 80, so these values come from
        // local storage.
        startHome();
        assertEquals("90%", text(R.id.mTextViewRecoveryValue));
        assertEquals("80", text(R.id.mTextViewHRVValue));
    }

    @Test
    public void anHourOfTheSyncedRangesLastDayIsInsideTheRange() throws Exception {
        Date evening = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-12-31 18:00");
        // An evening time on the range's last day must count as inside, so the end date covers its
        // whole day.
        assertTrue(Utils.INSTANCE.isDateInDateRange("2026-11-01", "2026-12-31", evening));
    }

    @Test
    public void aDayPickedOnTheCalendarIsShown() {
        app.logInNewUser();
        recoveryTest(0, 80);
        recoveryTest(3, 50);
        startHome();
        Calendar day = Calendar.getInstance();
        day.setTime(daysAgo(3));

        click(R.id.mLinearCalender);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The calendar opens on the current month; one back tap is enough because the target is
        // only three days back.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) {
            tap(sheet.findViewById(R.id.mImageViewBackArrowCalender));
        }
        // The month grid: a row of week days, then the weeks from Monday
        View grid = sheet.findViewById(R.id.compactCalendarView);
        // Draws the calendar once at its laid-out size before the touch is computed from that
        // size.
        grid.draw(new Canvas(android.graphics.Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index with Monday first. DAY_OF_WEEK runs Sunday = 1 to Saturday = 7, and (dow + 5)
        // % 7 maps Monday to 0 and Sunday to 6. If the 1st is a Wednesday (4), its cell is 2, and
        // day 10 is cell 2 + 9 = 11.
        int cell = (first.get(Calendar.DAY_OF_WEEK) + 5) % 7 + day.get(Calendar.DAY_OF_MONTH) - 1;
        // Seven columns, and seven rows: a row of week days above up to six weeks.
        float w = grid.getWidth() / 7f, h = grid.getHeight() / 7f;
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The +1 row skips the week-day header and the 0.5 aims at the cell's centre; cell 11
        // gives x = left + 4.5w and y = top + 2.5h.
        float x = at[0] + (cell % 7 + 0.5f) * w, y = at[1] + (cell / 7 + 1.5f) * h;
        // DOWN and UP at one point 50 ms apart form a tap. They go to the decor view because the
        // coordinates are window-relative.
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals(TimeUtils.getStandardDateFormatWithSlashString(day.getTime()), text(R.id.mTextViewToday));
        // The picked day's test scored 70 % with rmssd 50, and the HRV shows that 50.
        await("70%", () -> text(R.id.mTextViewRecoveryValue));
        assertEquals("50", text(R.id.mTextViewHRVValue));
    }

    @Test
    public void aRecoveryNoteIsAddedThenEditedOnTheServer() {
        app.logInNewUser();
        recoveryTest(0, 80);
        startHome();
        click(R.id.mTrackRecoverySection);
        click(R.id.track_recovery_notes_chart_btn);

        // The first save adds a note and the second replaces it; each must reach the server before
        // the next one starts.
        for (String note : new String[] {"Slept badly", "Slept well"}) {
            saveNote(note);
            await(note, HomeJobsTest::noteOnServer);
        }
    }

    /** Edits the latest recovery's note in its dialog and saves it. */
    private void saveNote(String note) {
        tap(((ListView) view(R.id.recovery_notes_history_list)).getChildAt(0));
        // A list reports a tap on a row once the row has shown pressed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_edit_text)).setText(note);
        // Button one of the edit dialog saves.
        press(0, R.id.alert_dialog_button_one);
    }

    @Test
    public void aNoteThatFailsToReachTheServerIsOfferedForRetry() throws Exception {
        app.logInNewUser();
        recoveryTest(0, 80);
        startHome();
        click(R.id.mTrackRecoverySection);
        click(R.id.track_recovery_notes_chart_btn);
        // The notes list is already loaded from the backend, and only the save is sent to the
        // closed port.
        endpoint(unreachable());
        saveNote("Slept badly");
        BackendTestApplication.waitFor(() -> {
            TextView retry = ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_button_two);
            return retry != null && retry.getText().toString().equals(nav.getString(R.string.retry_label));
        });

        // With the real backend restored, button two of the error dialog (Retry) sends the same
        // note again.
        endpoint(BackendTestApplication.backend().baseUrl());
        press(0, R.id.alert_dialog_button_two);
        await("Slept badly", HomeJobsTest::noteOnServer);
    }

    @Test
    public void aWorkoutOfTheHistoryOpensItsResultAndIsDeletedBySwipe() {
        app.logInNewUser();
        recoveryTest(0, 80);
        Workout w = new Workout();
        w.type = "running";
        w.date = TimeUtils.getMainDateFormatString(new Date());
        // Started an hour ago and lasting 30 minutes, matching a duration of 1800 seconds.
        w.started = System.currentTimeMillis() - 3_600_000;
        w.finished = w.started + 1_800_000;
        w.duration = "1800";
        // The uuid the backend returns identifies the workout to check for deletion at the end.
        String uuid = MorpheusSDK.getInstance().sendMorpheusWorkout(w).toBlocking().first().body().uuid;
        startHome();
        click(R.id.mLinearExpandSectionTraining);
        click(R.id.track_avghr_history_chart_btn);

        tap(((ListView) view(R.id.hr_history_list)).getChildAt(0));
        assertTrue(current() instanceof ResultFragment);
        // Back on the result page leaves it in place; only its submit button returns home.
        nav.onBackPressed();
        assertTrue(current() instanceof ResultFragment);

        // The result page closes through its submit button
        BackendTestApplication.waitFor(() -> nav.findViewById(R.id.mSubmitWorkout) != null);
        tap(nav.findViewById(R.id.mSubmitWorkout));
        BackendTestApplication.waitFor(() -> home() != null);
        click(R.id.mLinearExpandSectionTraining);
        click(R.id.track_avghr_history_chart_btn);
        // The last row opens the whole history; a swipe on its row uncovers the delete button
        tap(view(R.id.loadmore_progress));
        RecyclerView[] rows = new RecyclerView[1];
        BackendTestApplication.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                RecyclerView list = d.isShowing() ? d.findViewById(R.id.mRecycleViewHistory) : null;
                if (list != null && list.getChildCount() > 0) rows[0] = list;
            }
            return rows[0] != null;
        });
        ViewGroup row = (ViewGroup) rows[0].getChildAt(0);
        float width = row.getWidth();
        long t = SystemClock.uptimeMillis();
        // A leftward drag across the first row from 90 % to 10 % of its width at y 20, over 100
        // ms.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * 0.9f, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, width * 0.4f, 20, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, width * 0.1f, 20, 0));
        // The delete button is the first child of the row's first child, and that container must
        // now be visible.
        View delete = ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        tap(delete);
        press(R.string.workout_synch_delete_dialog_text, R.id.alert_dialog_button_one);
        // Deletion is confirmed once fetching the workout by its uuid no longer succeeds.
        BackendTestApplication.waitFor(() -> !MorpheusSDK.getInstance().getMorpheusWorkout(uuid).toBlocking().first().isSuccessful());
    }

    @Test
    public void anInterruptedWorkoutIsOfferedAndResumed() {
        app.logInNewUser();
        interrupted(3);

        nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // At three resumes the app asks first; button one of the resume question reopens Train.
        press(R.string.workout_resume_dialog_text, R.id.alert_dialog_button_one);
        BackendTestApplication.waitFor(() -> current() instanceof TrainFragment);
    }

    @Test
    public void anInterruptedWorkoutResumesByItselfBeforeItsThirdResume() {
        app.logInNewUser();
        interrupted(2);

        nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        BackendTestApplication.waitFor(() -> current() instanceof TrainFragment);
        // Below three resumes the workout reopens on its own, and the count goes from 2 to 3.
        assertEquals(3, new Gson().fromJson(app.component().currentWorkout().get(), Training.class).getNumberOfResumes());
    }
}
