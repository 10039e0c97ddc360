/*
 * Started service that keeps a workout in the foreground and warns the user when the app's task is
 * swiped away. onStartCommand branches on the intent action: the start action builds a
 * notification for the workout type and calls startForeground, and the stop action drops the
 * foreground state and stops the service. When the task is removed, sendNotification posts a
 * separate auto-cancelling notice whose tap or action reopens NavActivity.
 */
package com.bribeno.morpheusmobile.data.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.navigation.NavActivity;

public class WorkoutResumeService extends Service {

    public static final String TAG = WorkoutResumeService.class.getSimpleName();
    /**
     * Intent extra holding the workout type string shown in the foreground notification; a missing
     * extra passes null to the builder.
     */
    public static final String WORKOUT_TYPE_KEY = "Type";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, so it is driven only through start
        // intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // When the system restarts a START_STICKY service it can deliver a null intent, and this
        // case does nothing and stays sticky.
        if (intent == null) {
            return Service.START_STICKY;
        }

        // The null and empty checks guard getAction(), and an unknown action falls through to
        // return START_STICKY without any effect.
        if (intent != null && intent.getAction() != null && !intent.getAction().isEmpty() &&
                intent.getAction().equals("start_foreground_service_workout")) {
            Log.d(TAG, "Received Start Foreground Workout Service Intent ");

            String workoutType = intent.getStringExtra(WORKOUT_TYPE_KEY);

            Intent notificationIntent = new Intent(getApplicationContext(), NavActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing NavActivity forward instead of stacking
            // a new copy.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later targets.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            // The channel MorpheusServiceChannel must already exist on Android 8 and later for the
            // notification to show.
            Notification notification = NotificationBuilderKt.notificationWorkoutBuilder(
                    R.drawable.ic_launcher, pendingIntent,
                    getApplicationContext(),
                    "MorpheusServiceChannel",
                    workoutType
                    );

            // Id 101 keeps this notification apart from the id 0 notice posted in
            // sendNotification, so neither replaces the other.
            startForeground(
                    101,
                    notification
            );
        } else if (intent != null && intent.getAction() != null && !intent.getAction().isEmpty() &&
                intent.getAction().equals("stop_foreground_service_workout")) {
            Log.d(TAG, "Received Stop Foreground Workout ServiceIntent");
            // Passing true removes the foreground notification, and stopSelf then ends the
            // service.
            stopForeground(true);
            stopSelf();
        }

        // START_STICKY asks the system to recreate the service after it is killed, which is why a
        // null intent is handled above.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Runs when the user removes the app's task while this service is running; it only posts a
        // notice and does not stop the service.
        sendNotification();
    }

    /**
     * The suppression covers the channel-less Notification.Builder constructor used before Android
     * 8.
     */
    @SuppressWarnings("deprecation")
    private void sendNotification() {

        // On Android 8 and later the channel's sound applies and setSound is ignored, so this URI
        // only matters on older versions.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(getApplicationContext(), NavActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The version check picks the constructor that takes a channel id on Android 8 and later.
        Notification notification = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(getApplicationContext(), "MorpheusServiceChannel")
                : new Notification.Builder(getApplicationContext()))
                .setContentTitle(getApplicationContext().getString(R.string.train_interrupted_text))
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setSound(defaultSoundUri)
                .addAction(R.drawable.ic_launcher,
                        getApplicationContext().getString(R.string.resume_label),
                        pendingIntent)
                .setAutoCancel(true).build();
        // Auto-cancel dismisses the notice when its body is tapped, but tapping the Resume action
        // does not clear it by itself.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager notificationManager = (NotificationManager) getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 is reused, so a second task removal replaces the earlier notice rather than adding
        // another.
        notificationManager.notify(0, notification);
    }
}
