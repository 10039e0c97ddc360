/*
 * Lets the user pick a wake-up time or sleep with no alarm, and in wake-up mode plays the alarm
 * with a rising volume and a stop button. onViewCreated reads the WAKE_UP argument, then setupUI
 * wires the switch and button through lifecycle-bound Rx streams and loads the stored time from
 * SleepViewModel into the time picker. notifyAlarmState chooses the visible layout, and
 * submitAlarm acts on the button press and hands control back to SleepActivity. The ringtone and
 * the volume-ramp subscription are shared state that both submitAlarm and onDestroyView stop.
 */
package com.bribeno.morpheusmobile.ui.sleep

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.FragmentSleepAlarmBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.viewmodels.sleep.SleepViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.Subscriptions

class AlarmSetFragment : BaseFragment() {
    companion object {
        /**
         * Argument key whose true value opens the screen in ringing mode.
         */
        val WAKE_UP = "wake_up"
    }

    private val sleepViewModel: SleepViewModel by activityViewModels()
    private lateinit var binding: FragmentSleepAlarmBinding
    /**
     * When true, notifyAlarmState takes the wake-up branch whatever the switch reports.
     */
    private var stateWakeUp: Boolean = false
    /**
     * Read by submitAlarm to decide between scheduling an alarm and starting sleep, and rewritten
     * on every notifyAlarmState call as the inverse of its argument.
     */
    private var alarmEnabled = true
    /**
     * Assigned only in the wake-up branch, which is why every stop path checks isInitialized
     * first.
     */
    private lateinit var alarmSound: Ringtone

    /**
     * Starts as an empty subscription, so unsubscribe can be called before any volume ramp exists.
     */
    private var mAlarmSubscription: Subscription = Subscriptions.empty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSleepAlarmBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        // Must run before setupUI because notifyAlarmState reads stateWakeUp.
        arguments?.let { stateWakeUp = it.getBoolean(WAKE_UP, false) }

        setupUI()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stops the volume ramp and the ringtone when the view goes away.
        mAlarmSubscription.unsubscribe()
        if (::alarmSound.isInitialized && alarmSound.isPlaying) alarmSound.stop()
    }

    private fun setupUI() {
        // alarmEnabled starts true, so this passes false and shows the set-time layout unless the
        // screen is in wake-up mode.
        notifyAlarmState(!alarmEnabled)

        // The switch's checked value is passed as stateNoAlarm, so a checked switch means sleeping
        // without an alarm.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.stateChange(binding.sleepAlarmSwitchBtn))
            .map { binding.sleepAlarmSwitchBtn.isChecked }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe { notifyAlarmState(it) }
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.sleepAlarmSetButton))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                submitAlarm()
            }

        val cal = Calendar.getInstance()
        // Only the hour and minute of the parsed stored time are copied into the picker.
        cal.time = TimeUtils.getDateFromAmPmString(sleepViewModel.alarmSetTime)

        binding.sleepAlarmTime.currentHour = cal.get(Calendar.HOUR_OF_DAY)
        binding.sleepAlarmTime.currentMinute = cal.get(Calendar.MINUTE)
    }

    private fun notifyAlarmState(stateNoAlarm: Boolean) {
        alarmEnabled = !stateNoAlarm

        when {
            stateWakeUp -> {
                binding.sleepAlarmNoneLayout.visibility = View.GONE
                binding.sleepAlarmSetLayout.visibility = View.GONE
                binding.sleepAlarmWakeupLayout.visibility = View.VISIBLE
                binding.sleepAlarmSwitchBtn.isEnabled = false
                binding.sleepAlarmSetButton.text = getString(R.string.sleep_alarm_stop_label)
                binding.sleepAlarmSetButton.visibility = View.VISIBLE

                // Play alarm audio
                try {
                    // Falls back from the alarm sound to the notification sound and then to the
                    // ringtone, so a device with no alarm sound still rings.
                    var notification: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)
                    if(notification == null) {
                        notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                        if (notification == null) {
                            notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
                        }
                    }

                    alarmSound = RingtoneManager.getRingtone(requireContext(), notification)
                    // Uses the alarm usage so playback follows the alarm stream, whose volume the
                    // ramp below changes.
                    alarmSound.audioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ALARM).build()

                    // Increase alarm volume gradually
                    val audioManager: AudioManager = requireActivity().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Increase volume by 10% every 2 seconds
                    val increaseVolumeByStep = (0.1f * audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)).coerceAtLeast(1f)
                    // Playback starts at half the maximum, with integer division, so a maximum of
                    // 7 starts at 3.
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM)/2, 0)
                    alarmSound.play()
                    mAlarmSubscription =
                        Observable.interval(2000, 2000, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                // getStreamVolume returns whole steps and the sum is truncated, so
                                // with maximum 7 the step of 0.7 is raised to 1 and volume goes 3,
                                // 4, 5, 6, 7; with maximum 15 a step of 1.5 still moves one level
                                // per tick.
                                val currAlarmVol: Float = audioManager.getStreamVolume(AudioManager.STREAM_ALARM) + increaseVolumeByStep
                                audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currAlarmVol.toInt(), 0)
                            }
                } catch (e: Exception) {
                    // A failure is only printed; the wake-up layout stays visible with no sound.
                    println("alarm play error:" + e.message)
                }
            }
            stateNoAlarm -> {
                binding.sleepAlarmNoneLayout.visibility = View.VISIBLE
                binding.sleepAlarmSetLayout.visibility = View.GONE
                binding.sleepAlarmSetButton.text = getString(R.string.sleep_alarm_start_label)
            }
            else -> {
                binding.sleepAlarmNoneLayout.visibility = View.GONE
                binding.sleepAlarmSetLayout.visibility = View.VISIBLE
                binding.sleepAlarmSetButton.text = getString(R.string.sleep_alarm_set_label)
            }
        }
    }

    /**
     * Stops a ringing alarm, schedules a new one, or starts sleep with no alarm, then returns to
     * the main screen. Without the exact-alarm permission it stays on this screen.
     */
    private fun submitAlarm() {
        if (stateWakeUp) {
            // Stop alarm
            if (::alarmSound.isInitialized && alarmSound.isPlaying) alarmSound.stop()
            mAlarmSubscription.unsubscribe()

            // After stopping, the stored alarm time becomes the current time.
            sleepViewModel.alarmSetTime = TimeUtils.convertToAmPm(System.currentTimeMillis())
        }
        else if (alarmEnabled) {
            // Saves the picked time in the view model's AM/PM form.
            sleepViewModel.alarmSetTime = TimeUtils.convertToAmPm("${binding.sleepAlarmTime.currentHour}:${binding.sleepAlarmTime.currentMinute}")

            val cal = Calendar.getInstance()
            cal.time = Date()
            cal[Calendar.HOUR_OF_DAY] = binding.sleepAlarmTime.currentHour
            cal[Calendar.MINUTE] = binding.sleepAlarmTime.currentMinute
            cal[Calendar.SECOND] = 0

            // Compares whole minutes: at 07:30:40 a picked 07:30 is not in the future, so the
            // alarm moves to the next day.
            if (cal.timeInMillis / 60000 <= System.currentTimeMillis() / 60000) {
                cal.add(Calendar.DAY_OF_YEAR, 1)
            }

            // A false result leaves the user on this screen without switching fragments.
            if (!(activity as SleepActivity).setAlarm(cal.timeInMillis)) return
        }
        else {
            // With the alarm switched off, sleep starts immediately and no alarm is scheduled.
            sleepViewModel.startSleep()
        }

        (activity as SleepActivity).switchFragment(SleepMainFragment())
    }
}
