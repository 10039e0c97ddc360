/*
 * Builds and refreshes the two ongoing notifications for the workout and recovery phases. Register
 * the channel first. A builder function then stores its NotificationCompat.Builder in a top-level
 * variable and returns the first built notification. The update functions later change that stored
 * builder's title and re-post it through the shared manager under a fixed id. Both builders and
 * the manager start null, so an update does nothing until the matching builder function has run.
 */
package com.bribeno.morpheusmobile.data.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context

import androidx.core.app.NotificationCompat

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.util.TimeUtils

const val NOTIFICATION_CHANNEL_ID = "MorpheusServiceChannel"

const val SERVICE_WORKOUT_NOTIFICATION_ID = 101
const val SERVICE_RECOVERY_NOTIFICATION_ID = 201

/**
 * Shared by every function here. The channel and builder functions reassign it from their context,
 * and the update functions post through it.
 */
var manager: NotificationManager? = null
var notificationWorkoutBuilder: NotificationCompat.Builder? = null
var notificationRecoveryBuilder: NotificationCompat.Builder? = null

fun createNotificationChannel(
    channelID: String,
    context: Context,
    name: String,
) {
    val channel =
        NotificationChannel(
            channelID,
            name,
            NotificationManager.IMPORTANCE_HIGH,
        )
    manager = context.getSystemService(NotificationManager::class.java)
    // Removes the channel's sound while its importance stays high.
    channel.setSound(null, null)
    manager?.createNotificationChannel(channel)
}

fun notificationWorkoutBuilder(
    iconId: Int,
    pendingIntent: PendingIntent,
    context: Context,
    CHANNEL_ID: String,
    type: String,
): Notification? {
    manager = context.getSystemService(NotificationManager::class.java)

    // The first workout title shows the type and zero elapsed time, formatted by the hour-minute
    // converter.
    val text =
        String.format(
            context.getString(R.string.notification_workout_text),
            type,
            TimeUtils.convertSecondsToHHMMFormat(0),
        )

    notificationWorkoutBuilder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconId)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.DecoratedCustomViewStyle(),
            )
            .setContentTitle(
                text,
            )

    return notificationWorkoutBuilder?.build()
}

fun notificationRecoveryBuilder(
    iconId: Int,
    pendingIntent: PendingIntent,
    context: Context,
    CHANNEL_ID: String,
): Notification? {
    manager = context.getSystemService(NotificationManager::class.java)

    // The first recovery title formats 150 seconds with the minute-second converter, and later
    // updates replace it.
    val text =
        String.format(
            context.getString(R.string.notification_recovery_text),
            TimeUtils.convertSecondsToMMSSFormat(150),
        )

    notificationRecoveryBuilder =
        NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(iconId)
            .setOnlyAlertOnce(true)
            .setContentIntent(pendingIntent)
            .setStyle(
                NotificationCompat.DecoratedCustomViewStyle(),
            )
            .setContentTitle(
                text,
            )

    return notificationRecoveryBuilder?.build()
}

/**
 * Only the title changes and the other builder settings are kept. Posting under the workout id
 * replaces the notification already shown.
 */
fun updateWorkoutNotification(text: String) {
    notificationWorkoutBuilder?.setContentTitle(text)
    notificationWorkoutBuilder?.let { manager?.notify(SERVICE_WORKOUT_NOTIFICATION_ID, it.build()) }
}

// Updates the recovery notification. If allowAlert is true, this one update is allowed
// to alert with sound and vibration again
fun updateRecoveryNotification(timeText: String, allowAlert: Boolean = false) {
    if(allowAlert) notificationRecoveryBuilder?.setOnlyAlertOnce(false)
    notificationRecoveryBuilder?.setContentTitle(timeText)
    notificationRecoveryBuilder?.let { manager?.notify(SERVICE_RECOVERY_NOTIFICATION_ID, it.build()) }
    // The flag persists on the stored builder, so resetting it after notify keeps later updates
    // with allowAlert false silent.
    if(allowAlert) notificationRecoveryBuilder?.setOnlyAlertOnce(true)
}
