/*
 * Base class for the app's fragments. It publishes a lifecycle observable backed by a
 * BehaviorSubject, logs each view creation, and asks the host BaseActivity to check for updates
 * when the fragment is one of six screen types. It also clears ButterKnife bindings on destroy.
 * Subclasses pass a battery reading to checkBatteryLevel, which updates the band flags held on the
 * Battery model. On entering a new band it posts a system notification that opens the splash
 * screen.
 */
package com.bribeno.morpheusmobile.ui.common

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.core.app.NotificationCompat
import androidx.fragment.app.Fragment

import butterknife.ButterKnife

import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.Battery
import com.bribeno.morpheusmobile.data.services.NOTIFICATION_CHANNEL_ID
import com.bribeno.morpheusmobile.ui.SplashActivity
import com.bribeno.morpheusmobile.ui.menu.MenuFragment
import com.bribeno.morpheusmobile.ui.navigation.HomeFragment
import com.bribeno.morpheusmobile.ui.settings.MenuWebContentFragment
import com.bribeno.morpheusmobile.ui.settings.SettingsFragment
import com.bribeno.morpheusmobile.ui.sleep.SleepQuestionFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutTypeFragment

import rx.Observable
import rx.android.lifecycle.LifecycleEvent
import rx.subjects.BehaviorSubject

open class BaseFragment : Fragment() {
    /**
     * A BehaviorSubject hands each new subscriber the most recent event before any later ones.
     */
    private val lifecycleSubject = BehaviorSubject.create<LifecycleEvent>()

    // The database error dialog. We don't show multiple dialogs at the same
    // time.
    private var dbErrorDialog: MorpheusAlertDialog? = null

    /**
     * Exposes the lifecycle subject of this fragment as an observable.
     */
    fun lifecycle(): Observable<LifecycleEvent> {
        // Wrapping with asObservable keeps callers from pushing events into the subject.
        return lifecycleSubject.asObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(TAG, " onViewCreated: " + javaClass.simpleName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The is checks also match subclasses of these six fragments; the host must be a
        // BaseActivity or the cast throws.
        if (activity != null && (this is HomeFragment || this is WorkoutTypeFragment
                        || this is MenuFragment || this is MenuWebContentFragment
                        || this is SettingsFragment || this is SleepQuestionFragment )) {
            (activity as BaseActivity).checkUpdateAvailability()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view references ButterKnife bound into this fragment.
        ButterKnife.reset(this)
    }


    private fun showDbErrorAppDialog() {
        // Once created, the dialog stays in the field, so later calls neither rebuild nor reshow
        // it.
        if (dbErrorDialog == null) {
            dbErrorDialog = MorpheusAlertDialog(activity as Activity, getString(R.string.database_locked_error))

            dbErrorDialog!!.setPositiveButton(R.string.ok_label) { dialog, _ ->
                dialog.dismiss()
                // Confirming closes the whole host activity, not only the dialog.
                requireActivity().finish()
            }

            dbErrorDialog!!.show()
        }
    }

    /**
     * Bands are 25..49 (reported as 50), 10..24 (as 20) and below 10, negatives included (as 10).
     * Entering a band whose flag is unset notifies and clears the other flags. A level of 50 and
     * above clears all three. The passed instance is mutated and returned.
     */
    protected fun checkBatteryLevel(battery: Battery, level: Int, textId: Int): Battery {
        // Example: a first reading of 30 sets level50 and notifies 50. A later 28 matches no
        // branch and stays silent. Then 15 notifies 20 and clears level50, so a return to 30
        // notifies 50 again.
        if (level in 25..49 && !battery.level50) {
            battery.level50 = true
            battery.level10 = false
            battery.level20 = false

            sendBatteryNotification(50, textId)
        } else if (level in 10..24 && !battery.level20) {
            battery.level20 = true
            battery.level10 = false
            battery.level50 = false

            sendBatteryNotification(20, textId)
        } else if (level < 10 && !battery.level10) {
            battery.level10 = true
            battery.level50 = false
            battery.level20 = false

            sendBatteryNotification(10, textId)
        } else if (level >= 50) {
            battery.level10 = false
            battery.level20 = false
            battery.level50 = false
        }

        return battery
    }

    private fun sendBatteryNotification(level: Int, textId: Int) {
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val intent = Intent(activity, SplashActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP clears activities above an existing SplashActivity and reuses
        // it rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls;
        // requireActivity throws if the fragment is not attached.
        val pendingIntent = PendingIntent.getActivity(requireActivity(), 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // The string behind textId is a format whose argument receives the band number as text,
        // e.g. "20".
        val notification = NotificationCompat.Builder(requireActivity(), NOTIFICATION_CHANNEL_ID)
                .setContentTitle(String.format(getString(textId), level.toString()))
                .setSmallIcon(R.drawable.ic_launcher)
                .setSound(alarmSound)
                .setContentIntent(pendingIntent)
                .build()

        // Hide the notification after it's selected
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL

        val notificationManager = requireActivity().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The fixed id 0 means each battery notification replaces the previous one.
        notificationManager.notify(0, notification)
    }

    companion object {
        private const val TAG = "BaseFragment"
    }
}
