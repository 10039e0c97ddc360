/*
 * Tests the Train tab and band imports through NavActivity, with a simulated band feeding beats
 * and a backend that tests can make unreachable. open signs in a new user, prepares the band and
 * builds the activity. The @After close tears that activity down, so observers of one test do not
 * see the next test's results. This file's waitFor advances the main looper's clock while sleeping
 * briefly in real time, so timers and background replies both move on. dialog and tap(int) act on
 * the last dialog still showing, and results are checked on the backend through
 * workoutsOnTheBackend.
 */
package com.bribeno.morpheusmobile.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.common.ProgressModal;
import com.bribeno.morpheusmobile.ui.navigation.HomeFragment;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import band.Band;

/** The Train tab's jobs, from NavActivity with the stand-in band and backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class TrainJobsTest {
    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    /**
     * Kept so that close and recreate can drive the same activity's lifecycle.
     */
    private ActivityController<NavActivity> controller;
    private NavActivity nav;
    /**
     * Set by open; tests push beats or stored workouts into it.
     */
    private Band band;

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs the main looper, its clock moving on, until done holds (at most 30 s of real time). */
    private static void waitFor(BooleanSupplier done) {
        // The limit is in real time, while each round moves the looper clock 100 ms. About 1 500
        // rounds fit into 30 s, so up to about 150 s of looper time can pass.
        long end = System.currentTimeMillis() + 30_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The short real sleep gives background threads time to deliver results between
                // looper steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private Fragment screen() {
        // Idling first commits pending fragment transactions, so the lookup sees the latest
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return nav.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void click(View root, int id) {
        View v = root.findViewById(id);
        // The failure names the missing view's id and the screen that lacked it.
        if (v == null) throw new AssertionError("no view " + app.getResources().getResourceEntryName(id) + " on " + screen());
        BackendTestApplication.tap(v);
    }

    private void click(int id) {
        click(nav.getWindow().getDecorView(), id);
    }

    private String text(int id) {
        return ((TextView) nav.findViewById(id)).getText().toString();
    }

    /** A logged-in user opens the app, the band beside the phone. */
    private void open(String bandName) {
        app.logInNewUser();
        Band.preparePhone(app);
        band = new Band(app, bandName, "00:11:22:33:44:55");
        controller = Robolectric.buildActivity(NavActivity.class).setup();
        nav = controller.get();
        waitFor(() -> screen() != null);
    }

    /** Closes the screen, so that its observers don't get the next test's late results. */
    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** A logged-in user on the Train tab, the band beside the phone. */
    private void startAtTheTrainTab() {
        open("M7-12345");
        click(R.id.actionTrain);
        assertTrue(screen() instanceof WorkoutTypeFragment);
    }

    /** Chooses the type, connects the band from the device list and starts. */
    private void startWorkout(int type) {
        click(type);
        assertTrue(screen() instanceof TrainFragment);
        click(R.id.mTrainConnectButton);
        // Two seconds of looper time for the scan before the device list is used.
        idleFor(2);
        pickTheBand();
        click(R.id.train_start_btn);
    }

    private void pickTheBand() {
        click(shadowOf(app).getLatestPopupWindow().getContentView(), R.id.device_ok_btn);
        idleFor(2);
    }

    /** The band sends a minute at 120 bpm (RR 500 ms) while the clock runs. */
    private void aMinuteAt120() {
        // 120 intervals of 500 ms make 60 s at 60000 / 500 = 120 bpm, matched by a 60 s idle.
        int[] rr = new int[120];
        Arrays.fill(rr, 500);
        band.beats(rr);
        idleFor(60);
    }

    private void pauseAndFinish() {
        click(R.id.train_pause_btn);
        // The finish button is in the pause dialog's content, not in the activity.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.train_finish_btn);
        assertTrue(screen() instanceof RpeFragment);
    }

    @Test
    public void aWorkoutIsRunPausedRatedUploadedAndShownWithTheBackendsFigures() {
        startAtTheTrainTab();
        startWorkout(R.id.workout_type_cardio);
        aMinuteAt120();
        assertEquals("120", text(R.id.train_avg_hr_val));
        click(R.id.train_pause_btn);
        idleFor(30);
        // After 30 paused seconds the duration must not have moved once the workout resumes.
        String paused = text(R.id.train_duration_val);
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.train_resume_btn);
        assertEquals(paused, text(R.id.train_duration_val));
        aMinuteAt120();
        // Two running minutes, not the paused half minute (the tick's rounding gives either).
        assertTrue(text(R.id.train_duration_val).matches("01:59|02:00"));
        pauseAndFinish();

        click(R.id.mSubmitWorkout);
        waitFor(() -> screen() instanceof ResultFragment && nav.findViewById(R.id.mTextViewAvgHR) != null
                && !text(R.id.mTextViewAvgHR).isEmpty());
        assertEquals("120", text(R.id.mTextViewAvgHR));
        assertEquals("120", text(R.id.mTextViewMaxHR));
        // The calories the backend computed for two minutes at 120 bpm.
        assertEquals("20", text(R.id.mTextViewCal));

        click(R.id.workout_note_value);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_edit_text)).setText("Easy run");
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.alert_dialog_button_one);
        waitFor(() -> text(R.id.workout_note_value).equals("Easy run"));
        // A note the server can't take brings its error with Retry, which saves it once the server answers
        try {
            // The finally block makes the backend reachable again even if the wait fails, so later
            // steps and tests reach it.
            BackendTestApplication.backend().setReachable(false);
            click(R.id.workout_note_value);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_edit_text)).setText("Hard run");
            click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.alert_dialog_button_one);
            waitFor(() -> dialog() != null && dialog().findViewById(R.id.alert_dialog_button_two) != null && app.getString(R.string.retry_label)
                    .equals(((TextView) dialog().findViewById(R.id.alert_dialog_button_two)).getText().toString()));
        } finally {
            BackendTestApplication.backend().setReachable(true);
        }
        // Retry is button two of the error dialog, tapped once the backend answers again.
        tap(R.id.alert_dialog_button_two);
        waitFor(() -> "Hard run".equals(workoutsOnTheBackend().get(0).notes));

        // The chart page is the next one of the pager.
        ((ViewPager2) nav.findViewById(R.id.infiniteViewPager)).setCurrentItem(2, false);
        idleFor(1);
        click(R.id.mZoomChartView);
        // The zoom button starts the landscape chart activity, which is built from that intent.
        Intent landscape = shadowOf(nav).getNextStartedActivity();
        ChartsLandscapeActivity charts = Robolectric.buildActivity(ChartsLandscapeActivity.class, landscape).setup().get();
        LineChart chart = charts.findViewById(R.id.train_live_chart);
        // The chart counts as loaded once its first data set has more than 100 points.
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() > 100);
        // With the server unreachable the heart rates can't be read, and the chart stops loading
        try {
            BackendTestApplication.backend().setReachable(false);
            // A second chart screen opened while offline. The wait needs a ProgressModal belonging
            // to this activity that has stopped showing.
            ChartsLandscapeActivity offline = Robolectric.buildActivity(ChartsLandscapeActivity.class, landscape).setup().get();
            waitFor(() -> ShadowDialog.getShownDialogs().stream()
                    .anyMatch(d -> d instanceof ProgressModal && ((ContextWrapper) d.getContext()).getBaseContext() == offline
                            && !d.isShowing()));
        } finally {
            BackendTestApplication.backend().setReachable(true);
        }
    }

    /** Taps the view with the id on the dialog shown last (a sheet or an alert), once it has it. */
    private void tap(int id) {
        // Waits because the dialog or its view may appear only after posted work runs.
        waitFor(() -> dialog() != null && dialog().findViewById(id) != null);
        click(dialog(), id);
    }

    /** The views of the dialog shown last that still shows. */
    private static View dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog, skipping dismissed ones.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i).getWindow().getDecorView();
        }
        return null;
    }

    @Test
    public void anIntervalWithItsSettingsRunsToItsCompletionAndIsUploaded() {
        startAtTheTrainTab();
        startWorkout(R.id.workout_type_cardio);
        // 400 beats at 500 ms queue 200 s at 120 bpm, enough to cover the interval run below.
        int[] rr = new int[400];
        Arrays.fill(rr, 500);
        band.beats(rr);
        click(R.id.mLinearInterval);
        tap(R.id.mLinearTempoInterval);
        // Its settings: 2 reps instead of 12
        tap(R.id.mEditTextIntervalRep);
        waitFor(() -> dialog().findViewById(R.id.mNumberPicker) != null);
        ((NumberPicker) dialog().findViewById(R.id.mNumberPicker)).setValue(2);
        tap(R.id.mTextViewDone);
        // The first Load asks to confirm, Yes opens the interval's description with its reps, and
        // the second Load starts it.
        tap(R.id.mButtonLoad);
        tap(R.id.mButtonYes);
        waitFor(() -> dialog().findViewById(R.id.mTextViewIntervalRepsValue) != null);
        assertEquals("2", ((TextView) dialog().findViewById(R.id.mTextViewIntervalRepsValue)).getText().toString());
        tap(R.id.mButtonLoad);
        // After 73 s of looper time both reps have been reached; 70 s more brings the completion
        // panel.
        idleFor(3 + 70);
        assertEquals("2/2", text(R.id.mTextViewReps));
        idleFor(70);
        assertEquals(View.VISIBLE, nav.findViewById(R.id.mLinearWorkOutComplete).getVisibility());
        // No on the completion panel ends the workout and goes to rating.
        tap(R.id.mButtonNo);
        assertTrue(screen() instanceof RpeFragment);
        click(R.id.mSubmitWorkout);
        waitFor(() -> screen() instanceof ResultFragment && nav.findViewById(R.id.mTextViewAvgHR) != null
                && !text(R.id.mTextViewAvgHR).isEmpty());
        // The summary page and the interval's, padded at both ends
        assertEquals(4, ((ViewPager2) nav.findViewById(R.id.infiniteViewPager2)).getAdapter().getItemCount());
    }

    @Test
    public void theWorkoutGoesOnWhenTheScreenIsRebuiltWhileAnIntervalsDescriptionShows() {
        startAtTheTrainTab();
        startWorkout(R.id.workout_type_cardio);
        click(R.id.mLinearInterval);
        tap(R.id.mLinearTempoInterval);
        tap(R.id.mButtonLoad);
        tap(R.id.mButtonYes);
        waitFor(() -> dialog().findViewById(R.id.mTextViewIntervalRepsValue) != null);

        // Recreated while the interval description dialog shows; the workout must come back on
        // TrainFragment.
        nav = controller.recreate().get();
        waitFor(() -> screen() instanceof TrainFragment);
    }

    /** The workouts the backend holds for the user from yesterday to tomorrow. */
    private static List<MorpheusWorkout> workoutsOnTheBackend() {
        // The window reaches from a day before to a day after now; the first 10 are read,
        // blocking.
        long day = 86_400_000L, now = System.currentTimeMillis();
        return MorpheusSDK.getInstance().getMorpheusWorkouts(new Date(now - day), new Date(now + day), 10)
                .toBlocking().first().body().results;
    }

    @Test
    public void withTheBackendUnreachableTheWorkoutIsKeptOfflineAndSentOnTheNextSync() {
        startAtTheTrainTab();
        startWorkout(R.id.workout_type_cardio);
        aMinuteAt120();
        pauseAndFinish();
        try {
            BackendTestApplication.backend().setReachable(false);
            click(R.id.mSubmitWorkout);
            // Cancel on the send error keeps the workout for later and goes home
            tap(R.id.alert_dialog_button_two);
            waitFor(() -> screen() instanceof HomeFragment);
            // Five more seconds with the backend down, so no delayed retry can have sent the
            // workout.
            idleFor(5);
        } finally {
            BackendTestApplication.backend().setReachable(true);
        }
        assertEquals(0, workoutsOnTheBackend().size());
        // The app is opened again: its first load syncs
        nav.finish();
        nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        // The new activity's first load sends the kept workout, and its average heart rate
        // survives: 120.
        waitFor(() -> workoutsOnTheBackend().size() == 1);
        assertEquals(120, (int) workoutsOnTheBackend().get(0).avg_hr);
    }

    @Test
    public void workoutsStoredOnTheBandAreImportedAndSaved() {
        // Effort and performance tapped in the middle of their sliders (6 of 10), then back to the
        // list and on to the workout again
        importAWorkoutFromTheBand(() -> {
            click(R.id.hardWorkoutSlider);
            click(R.id.hardWorkoutPerformanceSlider);
            click(R.id.mImageViewBack);
            click(R.id.workout_synch_submit_btn);
        });
        MorpheusWorkout saved = workoutsOnTheBackend().get(0);
        assertEquals(130, (int) saved.avg_hr);
        // A tap in the middle of each slider reads 6.
        assertEquals(6, (int) saved.rpe);
        assertEquals(6, (int) saved.workout_performance);
    }

    /**
     * Ten minutes at 130 stored on the band an hour ago, imported through Menu > Sync; onItsPage
     * runs on the workout's page.
     */
    private void importAWorkoutFromTheBand(Runnable onItsPage) {
        open("M5-12345");
        int[] bpm = new int[300]; // ten minutes, a value each 2 s
        Arrays.fill(bpm, 130);
        long now = System.currentTimeMillis();
        // Start time in seconds an hour back, with the local zone's offset added to the UTC
        // milliseconds; for example, a +1 h zone adds 3600 s before the division.
        band.store((now + TimeZone.getDefault().getOffset(now)) / 1000 - 3600, 0, bpm);
        click(R.id.actionMenu);
        click(R.id.mLinearSync);
        // Sync opens the band's workout list, and the band is picked from the device popup after
        // the scan.
        assertTrue(screen() instanceof WorkoutSynchListFragment);
        idleFor(2);
        pickTheBand();
        importTheListedWorkout(onItsPage);
    }

    @Test
    public void anImportedWorkoutStaysImportedWhenItsNoteIsEdited() {
        importAWorkoutFromTheBand(() -> { });
        // Import marks the workout imported on the backend.
        assertTrue(workoutsOnTheBackend().get(0).imported);

        waitFor(() -> nav.findViewById(R.id.mTextViewAvgHR) != null && !text(R.id.mTextViewAvgHR).isEmpty());
        click(R.id.workout_note_value);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.alert_dialog_edit_text)).setText("From the band");
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.alert_dialog_button_one);
        waitFor(() -> "From the band".equals(workoutsOnTheBackend().get(0).notes));
        // Saving a note must not clear the imported flag.
        assertTrue(workoutsOnTheBackend().get(0).imported);
    }

    /** Selects the listed workout, submits it and confirms; its result page opens. */
    private void importTheListedWorkout(Runnable onItsPage) {
        waitFor(() -> nav.findViewById(R.id.mImageViewSyncSelection) != null);
        // Selects the only listed workout, then the first submit opens its page for onItsPage.
        click(R.id.mImageViewSyncSelection);
        click(R.id.workout_synch_submit_btn);
        onItsPage.run();
        // The second submit saves, and button one of the alert confirms it.
        click(R.id.workout_synch_submit_btn);
        tap(R.id.alert_dialog_button_one);
        waitFor(() -> screen() instanceof ResultFragment);
    }

    @Test
    public void garminWorkoutsTheBackendHoldsAreImported() {
        MorpheusTrackingSet garmin = new MorpheusTrackingSet();
        garmin.activity = "garmin";
        String email = app.logInNewUser(garmin);
        int[] bpm = new int[600];
        Arrays.fill(bpm, 110);
        BackendTestApplication.backend().addGarminWorkout(email, "Morning run", "RUNNING",
                System.currentTimeMillis() / 1000 - 7200, bpm);
        controller = Robolectric.buildActivity(NavActivity.class).setup();
        nav = controller.get();
        waitFor(() -> screen() != null);
        click(R.id.actionMenu);
        click(R.id.mLinearSync);
        waitFor(() -> screen() instanceof WorkoutSelectionFragment);
        // The Garmin button opens the backend's Garmin workouts, listed like band workouts and
        // imported the same way.
        click(R.id.garmin_hrm_workout_button);
        importTheListedWorkout(() -> { });
        assertEquals(110, (int) workoutsOnTheBackend().get(0).avg_hr);
    }
}
