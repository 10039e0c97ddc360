/*
 * Hosts the sleep flow in fragments. It opens on SleepQuestionFragment, and the fragments call
 * back into setAlarm, endSleep and setShowAlarmScreen to move between screens. setAlarm schedules
 * an exact wake-up broadcast, registers sleepAlarmReceiver for it and starts the session in
 * SleepViewModel; onDestroy later unregisters that receiver. The view model's sleepDataSentEvent
 * ends the flow: it closes to the home screen on success, or offers retry or cancel on failure.
 * Every exit to another screen sets an OK result that carries a NavActivity intent, then finishes.
 */
package com.bribeno.morpheusmobile.ui.sleep

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.receiver.SleepAlarmReceiver
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.common.WakeLocker
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel
import com.bribeno.morpheusmobile.util.TimeUtils

class SleepActivity : BaseActivity(), AdapterView.OnItemClickListener {

    /**
     * Created through viewModels(), so fragments that use activityViewModels() get this same
     * instance.
     */
    private val sleepViewModel: SleepViewModel by viewModels()
    /**
     * One instance is kept so that the registration in setAlarm and the unregistration in
     * onDestroy refer to the same receiver.
     */
    private val sleepAlarmReceiver = SleepAlarmReceiver()
    /**
     * Set from outside through setShowAlarmScreen and consumed once, on the next onResume.
     */
    private var showAlarmScreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the activity appear over the lock screen and dismiss the keyguard, so the sleep
        // screens stay reachable while the phone is locked.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )

        // Turns the screen on when the activity comes up and keeps it from timing out while it is
        // shown.
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        setContentView(R.layout.activity_nav)
        component().inject(sleepViewModel)
        // Runs on every onCreate, including recreation after a configuration change, while the
        // view model itself survives that recreation.
        sleepViewModel.resetData()

        // If getContentIfNotHandled returns null, the block is skipped. Otherwise progress is
        // hidden and the status picks the outcome: SUCCESS closes to home, while FAILED and
        // NO_INTERNET each show the retry dialog with their own message.
        sleepViewModel.sleepDataSentEvent.observe(this, {
            it.getContentIfNotHandled()?.let { result ->
                showProgress(false)
                when (result) {
                    DataSendStatus.SUCCESS -> closeScreen()
                    DataSendStatus.FAILED -> showErrorDialog(getString(R.string.data_send_error))
                    DataSendStatus.NO_INTERNET -> showErrorDialog(getString(R.string.sleep_data_send_error))
                }
            }
        })

        switchFragment(SleepQuestionFragment())
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before switching, so the wake-up screen appears once per
        // setShowAlarmScreen(true) and not on every later resume.
        if (showAlarmScreen) {
            showAlarmScreen = false

            AlarmSetFragment().apply {
                arguments = Bundle().apply {
                    // WAKE_UP=true marks this entry apart from SleepMainFragment's, which switches
                    // to AlarmSetFragment with no arguments.
                    putBoolean(AlarmSetFragment.WAKE_UP, true)
                }
                switchFragment(this)
            }
        }
    }


    override fun onBackPressed() {
        Log.d(TAG, "onBackPressed")
        // Back finishes from the question screen. It is swallowed on the main sleep and morning
        // report screens, so back cannot leave them. On any other fragment it falls through to the
        // default handling.
        when (supportFragmentManager.findFragmentById(R.id.content_frame)) {
            is SleepQuestionFragment -> finish()
            is SleepMainFragment -> return
            is MorningReportFragment -> return
            else -> super.onBackPressed()
        }
    }

    override fun onStop() {
        super.onStop()
        WakeLocker.release()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws IllegalArgumentException when setAlarm never registered the
        // receiver, for example when the user leaves from the question screen; that case is only
        // logged.
        try {
            unregisterReceiver(sleepAlarmReceiver)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "sleepAlarmReceiver was not registered")
        }
    }

    /**
     * Called from SleepMainFragment on an upward swipe.
     */
    fun endSleep() {
        switchFragment(MorningReportFragment())
    }

    /**
     * Maps a navigation-list position to a NavActivity screen, returns it as an OK result (-1 is
     * RESULT_OK) and finishes; a position with no branch does nothing.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (position) {
            0 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.HOME_SCREEN))
                finish()
            }
            1 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.TRAIN_SCREEN))
                finish()
            }
            2 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.SYNC_SCREEN))
                finish()
            }
            4 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.SETTINGS_SCREEN))
                finish()
            }
            5 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.SHARE))
                finish()
                Log.d(TAG, "Sleep activity click share button")
            }
            6 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.LEARNING_CENTER))
                finish()
                Log.d(TAG, "Learning center open")
            }
            7 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.CHALLENGES))
                finish()
                Log.d(TAG, "challenges open")
            }
            8 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.SUPPORT))
                finish()
            }
            9 -> {
                setResult(-1, NavActivity.createIntent(this, NavActivity.LOGOUT))
                finish()
            }
        }
    }

    /**
     * On Android 12 and later, if exact alarms are not allowed, this opens the system page for
     * granting them and returns false without scheduling. Otherwise it schedules the alarm,
     * registers the receiver, starts the session and returns true.
     */
    fun setAlarm(alarmTimeInMillis: Long): Boolean {
        // Request code 0 with the same action yields a matching PendingIntent on each call, so a
        // later call replaces the earlier alarm rather than adding a second one.
        val alarmIntent: PendingIntent = Intent("sleep_alarm_receiver").setPackage(packageName).let { intent ->
            PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }

        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ContextCompat.getSystemService(this, AlarmManager::class.java)?.let {
                when {
                    !it.canScheduleExactAlarms() -> {
                        Intent().also { intent ->
                            intent.action = Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
                            startActivity(intent)
                        }
                        return false
                    }
                    else -> {
                        // RTC_WAKEUP with allow-while-idle fires at the wall-clock time even in
                        // Doze and wakes the device.
                        it.setExactAndAllowWhileIdle(
                            AlarmManager.RTC_WAKEUP,
                            alarmTimeInMillis,
                            alarmIntent
                        )
                    }
                }
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmTimeInMillis,
                alarmIntent
            )
        }
        // RECEIVER_NOT_EXPORTED accepts only broadcasts from this app, which matches the
        // package-scoped alarm intent.
        IntentFilter("sleep_alarm_receiver").also {
            ContextCompat.registerReceiver(this, sleepAlarmReceiver, it, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        Log.d(
            TAG, "Alarm set on:${TimeUtils.convertToDateAndTime(alarmTimeInMillis)}"+
                    " current time:${TimeUtils.convertToDateAndTime(System.currentTimeMillis())}")
        // Runs only once an alarm has been scheduled.
        sleepViewModel.startSleep()
        return true
    }

    /**
     * Only stores the flag; the alarm screen is shown on the next onResume.
     */
    fun setShowAlarmScreen(showAlarmScreen: Boolean) {
        Log.d(TAG, "setShowAlarmScreen: $showAlarmScreen")
        this.showAlarmScreen = showAlarmScreen
    }

    /**
     * Reached on a successful send and on cancel in the error dialog; both return the home screen
     * as the result.
     */
    private fun closeScreen() {
        showProgress(false)
        setResult(-1, NavActivity.createIntent(this, NavActivity.HOME_SCREEN))
        finish()
    }

    private fun showErrorDialog(text: String) {
        val builder = MorpheusAlertDialog(this, text)
        builder.setNegativeButton(R.string.cancel_label) { dialog, _ ->
            dialog.dismiss()
            closeScreen()
        }
        // Retry shows progress and resends. The outcome arrives again through sleepDataSentEvent,
        // which hides progress and may reopen this dialog.
        builder.setPositiveButton(R.string.retry_label) {  dialog, _  ->
            dialog.dismiss()
            showProgress(true)
            sleepViewModel.sendSleepData()
        }
        builder.show()
    }

    companion object {
        private const val TAG = "SleepActivity"
    }
}
