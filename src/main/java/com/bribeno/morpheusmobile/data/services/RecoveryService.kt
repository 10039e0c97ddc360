/*
 * Runs the recovery phase as a foreground service that shows the recovery notification while it
 * lives. The start action builds a tap intent that reopens NavActivity and gets a notification
 * from notificationRecoveryBuilder. That call also stores the builder used by later
 * updateRecoveryNotification calls. The service is then promoted to the foreground. The stop
 * action removes the notification and ends the service. Every path returns START_NOT_STICKY, so
 * the system does not recreate the service after killing it.
 */
package com.bribeno.morpheusmobile.data.services

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.navigation.NavActivity

class RecoveryService : Service() {
    companion object {
        val TAG = RecoveryService::class.java.simpleName
    }

    override fun onStartCommand(
        intent: Intent,
        flags: Int,
        startId: Int,
    ): Int =
        when {
            intent.action == "start_foreground_service_recovery" -> {
                val openIntent =
                    Intent(applicationContext, NavActivity::class.java).apply {
                        // Single-top plus clear-top brings an existing NavActivity forward instead
                        // of stacking a new one.
                        addFlags(
                            Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }

                val pendingIntent: PendingIntent =
                    PendingIntent.getActivity(
                        this,
                        0,
                        openIntent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )

                val notification =
                    notificationRecoveryBuilder(
                        R.drawable.ic_launcher,
                        pendingIntent,
                        this,
                        NOTIFICATION_CHANNEL_ID,
                    )

                // Android 14 and later are given the health foreground service type here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    startForeground(
                        SERVICE_RECOVERY_NOTIFICATION_ID,
                        notification!!,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_HEALTH,
                    )
                } else {
                    startForeground(SERVICE_RECOVERY_NOTIFICATION_ID, notification)
                }

                START_NOT_STICKY
            }
            intent.action == "stop_foreground_service_recovery" -> {
                stopForeground(true)
                stopSelf()
                START_NOT_STICKY
            }
            else -> START_NOT_STICKY
        }

    override fun onBind(intent: Intent): IBinder? = null
}
