/*
 * Exercises SynchronizeDataUseCase and WorkoutDataRepository against the app's database and
 * backend SDK. The fields take shared objects from the app component once per test instance, and
 * synchronize wires a full use case by hand, with fresh repositories over the same database and
 * the shared workouts repository. It runs one sync over the last six days and blocks for the first
 * Track emitted, with a 60-second limit. Tests seed the offline queue or the database first, then
 * check what stays queued, what the Track holds and which rows a rebuild keeps.
 */
package com.bribeno.morpheusmobile.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.bribeno.morpheusmobile.BackendTestApplication;
import com.bribeno.morpheusmobile.dagger.MorpheusComponent;
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;
import com.bribeno.morpheusmobile.data.models.Workout;
import com.bribeno.morpheusmobile.data.repository.*;
import com.bribeno.morpheusmobile.data.screens.RecoveryTest;
import com.bribeno.morpheusmobile.data.screens.Track;
import com.bribeno.morpheusmobile.data.screens.Training;
import com.bribeno.morpheusmobile.data.usecases.SendRecoveryUseCase;
import com.bribeno.morpheusmobile.data.usecases.SendWorkoutUseCase;
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase;
import com.bribeno.morpheusmobile.util.TimeUtils;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutHrData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = BackendTestApplication.class)
public class SynchronizeDataUseCaseTest {

    private final BackendTestApplication app = (BackendTestApplication) RuntimeEnvironment.getApplication();
    private final MorpheusComponent c = app.component();
    private final MorpheusDbHelper db = c.morpheusDbHelper();
    private final WorkoutDataRepository workouts = new WorkoutDataRepository(db, c.sharedPreferences());
    private final Date now = new Date();
    /**
     * Six days back, not seven, so the range covers today and the six days before it.
     */
    private final Date weekAgo = new Date(now.getTime() - 6 * TimeUtils.DAY_IN_MILI_SECONDS);

    /**
     * Builds a one-minute workout starting at date: finished is started plus 60000 ms, which
     * matches the duration string; a null uuid leaves it without one.
     */
    private static Workout workout(Date date, String uuid) {
        Workout w = new Workout();
        w.uuid = uuid;
        w.date = TimeUtils.getMainDateFormatString(date);
        w.started = date.getTime();
        w.finished = date.getTime() + 60_000;
        w.duration = "00:01:00";
        return w;
    }

    /**
     * Each call builds new repositories, but workouts is the shared field, so the rebuild test and
     * the sync use the same instance.
     */
    private Track synchronize() {
        HeartratesDataRepository heartrates = new HeartratesDataRepository(db);
        DeviceRepository devices = new DeviceRepository(db, c.userId());
        SleepDataRepository sleep = new SleepDataRepository(db, c.userRepository());
        SynchronizeDataUseCase sync = new SynchronizeDataUseCase(workouts, heartrates, new RecoveryDataRepository(db),
                new HrvScoresDataRepository(db), new CaloriesDataRepository(db), new ActivitiesDataRepository(db), sleep,
                new FirmwareDataRepository(), c.providesOfflineData(), new ExternalApiRepository(c.fitBitAccessToken()),
                c.userRepository(), new DailyZonesDataRepository(db),
                new SendRecoveryUseCase(sleep, devices, new RecoveryDataRepository(db)),
                new SendWorkoutUseCase(workouts, heartrates, devices, c.sharedPreferences(), new IntervalRepository(db)),
                c.authGarminAccess(), c.authFitBitAccess(), c.garminAccessToken(), c.fitBitAccessToken(),
                c.firmwareDeviceList(), c.firmwareAskedDevices(), new LessonDataRepository(db, c.userId()));
        // The timeout turns a sync that never emits into a TimeoutException after 60 seconds
        // instead of a test that blocks.
        return sync.synchronizeData(weekAgo, now, true, true, c.lastSynchDate(), c.startSynchDate(), app)
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
    }

    @Test
    public void syncSendsTheOfflineQueueThenReadsTheRangeBackFromTheServer() {
        app.logInNewUser();
        // A workout kept while the phone was offline
        Training training = new Training();
        training.setDeviceName("M7 strap");
        training.workout = workout(now, null);
        List<MorpheusWorkoutHrData> heartRates = new ArrayList<>();
        // 120 one-second samples from now, valued 100 + i % 40, so they range from 100 to 139; i =
        // 45 gives 105. Three full cycles average 119.5, inside the asserted range.
        for (int i = 0; i < 120; i++) heartRates.add(new MorpheusWorkoutHrData(100 + i % 40, now.getTime() / 1000 + i));
        training.heartRates = heartRates;
        c.providesOfflineData().add(training);

        Track track = synchronize();

        // The queue counts as emptied whether the list is null or empty.
        assertTrue(c.providesOfflineData().getList() == null || c.providesOfflineData().getList().isEmpty());
        assertEquals(1, track.getWorkouts().size());
        Workout synced = track.getWorkouts().get(0);
        // The synced workout must carry today's date in the main date format.
        assertEquals(TimeUtils.getMainDateFormatString(now), synced.date);
        assertTrue(synced.avg_hr >= 100 && synced.avg_hr < 140);
    }

    @Test
    public void aQueuedRecoveryTestWithoutItsSleepStaysQueuedAndTheSyncGoesOn() {
        app.logInNewUser();
        // A RecoveryTest with no sleep data is queued on its own.
        c.providesOfflineData().add(new RecoveryTest());

        // The sync would wait for the item to be sent for ever
        synchronize();
        // After the sync returns, the item is still the one entry left in the queue.
        assertEquals(1, c.providesOfflineData().getList().size());
    }

    @Test
    public void rebuildReplacesTheRangeWithTheServerRowsAndKeepsOtherDaysAndUsers() {
        app.logInNewUser();
        // Stored while the first user is logged in; that user is then logged out and a second one
        // logged in, and the row must survive the rebuild.
        db.storeWorkouts(List.of(workout(now, "another-users"))).toBlocking().first();
        c.userRepository().logoutUserManually();
        app.logInNewUser();
        // The only workout on the server for the second user; its uuid comes from the server's
        // response.
        String onServer = MorpheusSDK.getInstance().sendMorpheusWorkout(workout(now, null)).toBlocking().first().body().uuid;
        // Thirty days back, outside the six-day range, so the rebuild must leave this row alone.
        Date lastMonth = new Date(now.getTime() - 30 * TimeUtils.DAY_IN_MILI_SECONDS);
        List<MorpheusWorkout> local = new ArrayList<>();
        local.add(workout(now, "gone-from-server"));
        local.add(workout(lastMonth, "last-month"));
        db.storeWorkouts(local).toBlocking().first();

        // Rebuilds the same range the sync uses, with a 30-second limit.
        List<Workout> rebuilt = workouts.readAndRebuildWorkoutsData(weekAgo, now).timeout(30, TimeUnit.SECONDS).blockingFirst();

        // Only the server's row is left in range; "gone-from-server" is replaced rather than kept.
        assertEquals(1, rebuilt.size());
        assertEquals(onServer, rebuilt.get(0).uuid);
        // getDatesRange with equal bounds reads that single day, where only the last-month row
        // must remain.
        List<Workout> kept = db.getWorkoutsInDataRange(workouts.getDatesRange(lastMonth, lastMonth)).toBlocking().first();
        assertEquals(1, kept.size());
        assertEquals("last-month", kept.get(0).uuid);
        // Counts rows straight from the workout table with a raw where clause: the first user's
        // row must still be there, exactly once.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "workout", "uuid = 'another-users'"));
    }
}
