/*
 * Drives the sleep screens end to end in Robolectric. A helper signs in a new user with a given
 * sleep-tracking mode and reaches SleepActivity the way the app does: splash, then NavActivity,
 * then a settings result that asks for the sleep screen. It then submits the evening questions.
 * The tests build on that: the exact-alarm permission gate, two users' evening rows both kept in
 * the local sleep table, and an alarm night that ends with a morning report on the backend and on
 * home. The `sleep` field holds the activity the helper opened last, and click, step and swipeUp
 * act on it, so the helper must run first.
 */
package com.bribeno.morpheusmobile.ui;

import static com.bribeno.morpheusmobile.BackendTestApplication.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;
import com.bribeno.morpheusmobile.ui.settings.SettingsActivity;
import com.bribeno.morpheusmobile.ui.sleep.SleepActivity;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusTrackingSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.util.DataSource;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class SleepJobsTest {
    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    /**
     * Null until answerTheEveningQuestions sets it; the view helpers dereference it.
     */
    private SleepActivity sleep;

    private void click(int id) {
        BackendTestApplication.tap(sleep.findViewById(id));
    }

    /**
     * One DPAD_RIGHT key-down moves the bar by a single key increment, the same as one nudge by
     * the user. The idle then runs whatever the change listener posted to the main thread before
     * the test reads or submits.
     */
    private void step(int seekBar) {
        SeekBar bar = sleep.findViewById(seekBar);
        bar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a four-point upward drag at x = 100: DOWN at y 600, MOVE at 450 and 300, UP at 150,
     * each 10 ms after the last. That is 450 px over 30 ms, and every event shares down time t.
     */
    private void swipeUp(View v) {
        long t = SystemClock.uptimeMillis();
        float[] ys = {600, 450, 300, 150};
        for (int i = 0; i < ys.length; i++) {
            // Index 0 is the DOWN, the last index (3) is the UP, and indexes 1 and 2 are MOVEs.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A new user who tracks sleep so opens the sleep screens as the program opens them, and answers
     * the evening's questions; with the alarm, its screen follows.
     */
    private ActivityController<SleepActivity> answerTheEveningQuestions(String sleepTracking) {
        MorpheusTrackingSet tracking = new MorpheusTrackingSet();
        tracking.sleep = sleepTracking;
        app.logInNewUser(tracking);
        // The splash only decides where to go; the intent it started is consumed next and used to
        // build NavActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        NavActivity nav = (NavActivity) Robolectric.buildActivity(NavActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The sleep row of the settings' list answers SLEEP_SCREEN, and NavActivity opens the sleep screens
        nav.startActivityForResult(new Intent(nav, SettingsActivity.class), NavActivity.Companion.getSHOW_SCREEN_REQUEST());
        // Stands in for the settings screen returning RESULT_OK under SHOW_SCREEN_REQUEST with a
        // SLEEP_SCREEN intent, so NavActivity's result handling starts the sleep screen that is
        // read next.
        shadowOf(nav).receiveResult(shadowOf(nav).getNextStartedActivity(), Activity.RESULT_OK, NavActivity.Companion.createIntent(nav, NavActivity.Companion.getSLEEP_SCREEN()));
        Intent sleepIntent = shadowOf(nav).getNextStartedActivity();
        assertEquals(SleepActivity.class.getName(), sleepIntent.getComponent().getClassName());
        // The controller is returned so that a test can later pause, stop and restart the same
        // activity.
        ActivityController<SleepActivity> night = Robolectric.buildActivity(SleepActivity.class, sleepIntent).setup();
        sleep = night.get();
        waitFor(() -> sleep.findViewById(R.id.sleep_question_submit_btn) != null);
        // Changes one answer (alcohol) before submitting, so the evening row carries a moved
        // value.
        step(R.id.sleep_alcohol_value);
        click(R.id.sleep_question_submit_btn);
        return night;
    }

    @Test
    public void withoutTheExactAlarmPermissionTheAlarmWaitsForIt() {
        answerTheEveningQuestions("alarm");
        // With exact alarms refused, the set button must open the system request screen and
        // schedule nothing.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        click(R.id.sleep_alarm_set_button);
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(sleep).getNextStartedActivity().getAction());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertNull(alarms.peekNextScheduledAlarm());

        // The same tap after permission is granted schedules the alarm.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        click(R.id.sleep_alarm_set_button);
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void aSecondUsersEveningAnswersOnThePhoneLeaveTheFirstUsersInPlace() {
        // The database handle is taken once and reused across both sign-ins. Rows with pre_sleep =
        // 1 are the evening answers: one after the first user, two after the second, so the first
        // user's row survived logout.
        SQLiteDatabase db = app.component().morpheusDbHelper().getReadableDatabase();
        answerTheEveningQuestions("none");
        waitFor(() -> DatabaseUtils.queryNumEntries(db, "sleep", "pre_sleep = 1") == 1);
        app.component().userRepository().logoutUserManually();
        answerTheEveningQuestions("none");
        waitFor(() -> DatabaseUtils.queryNumEntries(db, "sleep", "pre_sleep = 1") == 2);
    }

    @Test
    public void alarmNightEndsWithTheMorningReportOnTheBackend() {
        ActivityController<SleepActivity> night = answerTheEveningQuestions("alarm");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        click(R.id.sleep_alarm_set_button);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The alarm must fire in idle mode, wake the device on wall-clock time and lie in the
        // future.
        assertTrue(alarm.isAllowWhileIdle());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());

        // The phone's alarm sound; the screen goes dark for the night; the alarm wakes the phone and brings the screen back
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // The screen is paused and stopped before the alarm fires, as on a phone left for the
        // night.
        night.pause().stop();
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm's handling must have taken a wake lock that is still held.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        night.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Back in the foreground, the set button has become the stop button; tapping it stops the
        // alarm, and the swipe then moves on to the morning report.
        assertEquals(app.getString(R.string.sleep_alarm_stop_label), ((TextView) sleep.findViewById(R.id.sleep_alarm_set_button)).getText().toString());
        click(R.id.sleep_alarm_set_button);
        swipeUp(sleep.findViewById(R.id.sleep_swipe_layout));

        step(R.id.sleep_detected_value);
        // Progress is counted in half hours, so after one step the report holds progress × 30
        // minutes.
        int halfHours = ((SeekBar) sleep.findViewById(R.id.sleep_detected_value)).getProgress();
        click(R.id.sleep_report_submit_btn);
        waitFor(sleep::isFinishing);

        // Reads today's sleeps from the backend, up to 999, blocking until the first response
        // arrives.
        List<MorpheusSleep> stored = MorpheusSDK.getInstance().getMorpheusSleep(new Date(), new Date(), 999).toBlocking().first().body().results;
        MorpheusSleep morning = stored.stream().filter(s -> !s.pre_sleep).findFirst().orElseThrow();
        // Turns half hours into H:MM; for example 15 gives 7 and 30, so "7:30". The backend keeps
        // HH:MM:SS, which the leading "0" and ":00" reproduce while the hour is one digit.
        String hours = String.format("%d:%02d", halfHours / 2, halfHours % 2 * 30);
        assertEquals("0" + hours + ":00", morning.hours);

        // Home shows the night's hours
        NavActivity home = Robolectric.buildActivity(NavActivity.class).setup().get();
        waitFor(() -> home.findViewById(R.id.mTextViewSleepValue) != null
                && hours.equals(((TextView) home.findViewById(R.id.mTextViewSleepValue)).getText().toString()));
    }
}
