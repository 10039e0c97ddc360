/*
 * Runs a 150-second heart-rate recovery test on a Bluetooth device through MorpheusSDK, from
 * picking the device to uploading the result. After connecting, a once-a-second poll waits until
 * both HR and RR data arrive. The Start button then runs a stabilizing phase that averages HR
 * every 10 seconds, and starts the timed test once two averages agree. During the test every HR
 * packet is stored in RecoveryViewModel, and a watchdog treats 10 seconds without data as a
 * disconnect, offering a reconnect that resumes the timer. When the timer passes its last second,
 * recoveryTerminateSubject ends the test, and the view model's events drive the upload, the
 * dialogs and navigation.
 */
package com.bribeno.morpheusmobile.ui.recovery

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.instabug.library.Instabug
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.data.models.Battery
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.data.services.updateRecoveryNotification
import com.bribeno.morpheusmobile.databinding.FragmentRecoveryTestBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.recovery.RecoveryViewModel
import com.bribeno.morpheusmobile.util.CancelListener
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.SynchronizedPausableTimer
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.HRAndRRData
import com.bribeno.morpheussdk.listeners.BluetoothBatteryLevelListener
import com.bribeno.morpheussdk.listeners.BluetoothGetTimeListener
import com.bribeno.morpheussdk.listeners.BluetoothHRAndRRDataListener
import com.bribeno.morpheussdk.listeners.BluetoothSetTimeListener
import com.bribeno.morpheussdk.listeners.BluetoothSignalQualityListener
import com.bribeno.morpheussdk.listeners.BluetoothSoftwareVersionListener
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import rx.subjects.PublishSubject
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * Registered as the listener for timer ticks, connection changes and SDK data. The SDK callbacks
 * write shared fields that the one-second polls read on the main thread. notifyHRAndRRData and
 * notifySignalQuality are both synchronized on the fragment.
 */
class RecoveryFragment : BaseFragment(),
        SynchronizedPausableTimer.TimerCallback, MorpheusBluetoothListener, BluetoothHRAndRRDataListener, BluetoothSetTimeListener, BluetoothSignalQualityListener, BluetoothBatteryLevelListener, BluetoothSoftwareVersionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if used outside that
     * window.
     */
    private var _binding: FragmentRecoveryTestBinding? = null

    private val binding get() = _binding!!

    /**
     * Created in onViewCreated; stopped on disconnect, timeout, close and onDestroyView, and reset
     * by repeatRecoveryTest.
     */
    lateinit private var timer: SynchronizedPausableTimer

    /** Subscription that periodically checks whether HR and RR data are still received  */
    private var recoveryDataReceivedSubscription: Subscription? = null
    /**
     * Holds either the 10-second stabilizing interval or the 2-second delay before
     * startRecoveryTest; each assignment replaces the other.
     */
    private var testSubscription: Subscription? = null

    /**
     * Set once the connection poll sees fresh HR and RR. Only then is the HR label updated, and
     * notifyDisconnected uses it to tell a link that never delivered data from one that did.
     */
    private var dataAvailable = false
    /**
     * True from notifyConnected until the next disconnect or timeout.
     */
    private var isConnected = false

    /** Disconnection dialog that informs about lost bluetooth connection  */
    private var reconnectDialog: MorpheusAlertDialog? = null
    /**
     * Views whose background turns translucent when dimmed. They are filled in onViewCreated
     * before setupUI, because dimmScreen dereferences both arrays.
     */
    private var dimmBg: Array<View>? = null
    /**
     * Overlay views shown while dimmed and hidden otherwise.
     */
    private var dimmView: Array<View>? = null

    /** Current battery level of bluetooth device  */
    private var btDeviceBatteryLevel = 0
    /**
     * Set when the device reports error code 4. disconnectOnDemand then writes the device time
     * instead of reporting a disconnect, and notifyTimeSet clears the flag again.
     */
    private var timeIsNotSet = false
    /**
     * Latest HR text, fed to the HR label through a subscription bound to the fragment lifecycle.
     */
    private var hrTextSubject: BehaviorSubject<String>? = null
    private var noSignalFoundDialog: MorpheusAlertDialog? = null
    /**
     * Null until the running test receives HR. A non-null value marks an interrupted test, so
     * notifyConnected resumes the timer and notifyDisconnected offers the reconnect dialog.
     */
    private var lastHr: Int? = null
    private var lastReceivedHr: Int? = null
    /**
     * Wall-clock millis of the last HR above zero; zeroed on connect so the polls treat data as
     * stale until packets arrive.
     */
    private var lastHrReceivedTime: Long = 0
    /**
     * Updated only for non-empty RR lists, so HR arriving without RR still counts as missing data.
     */
    private var lastRrReceivedTime: Long = 0
    /**
     * Latest signal quality from the SDK; it is attached to each stored measurement, and 0 is used
     * when none has arrived.
     */
    private var lastSignalStrength: Int? = null
    /**
     * Stabilizing state. The HR sum and sample count of the current 10-second window give
     * currentTestAverage, and previousTestAverage keeps the previous window's result. A value of 0
     * means no window has finished yet.
     */
    private var previousTestAverage = 0
    private var currentTestAverage = 0
    private var totalTestHR = 0
    private var numberOfObservation = 0

    var alertDialog: MorpheusAlertDialog? = null
    /**
     * True while HR samples are averaged for stabilization. Each 10-second tick clears it and sets
     * it again only if another window is needed.
     */
    private var isTestMode = false
    /**
     * Set once the view model is told to end the test. Later disconnects then skip the reconnect
     * dialog, the alarm notification and showReconnect.
     */
    private var endRecoveryTest = false
    private val recoveryViewModel: RecoveryViewModel by activityViewModels()
    private val navViewModel: NavViewModel by activityViewModels()
    /**
     * Start of the warm-up period for rhythm 24 devices; -1 means not timing.
     */
    private var timeForRhythm: Long = -1
    /**
     * Reset to true by every disconnect, so the rhythm 24 warm-up applies again to the next
     * connection.
     */
    private var isConnectedFirst = true

    /**
     * True while the timed test runs. While it is set, the Start button cancels the test instead
     * of starting one.
     */
    private var isWorking = false

    /** Last connected BLE device name  */
    private var lastConnectedDeviceName: String? = null
    /**
     * Emits whether to end the test; only true values reach recoveryViewModel.endRecoveryTest.
     */
    internal var recoveryTerminateSubject = PublishSubject.create<Boolean>()
    /**
     * Id of the alarm notification raised by a disconnect during a test; 0 means none is pending.
     * notifyConnected and onDestroyView cancel it.
     */
    private var disconnectNotificationId = 0
    /**
     * Set when the user cancels a running test, so the timer's final tick emits false and the test
     * is not ended.
     */
    private var isTerminated = false

    /**
     * Makes the end-of-test notification and sound happen once per test.
     */
    var recoveryTestCompleted = false

    /**
     * Last second for which the notification was updated, so it changes once per second despite
     * millisecond ticks.
     */
    var lastSecond = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentRecoveryTestBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The dim arrays must be filled before setupUI, which calls dimmScreen right away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getActivity()?.invalidateOptionsMenu()
        setHasOptionsMenu(false)

        // enable rhythm sports mode
        MorpheusSDK.getInstance().setRhythmSportsMode(255)
        // Ticks arrive in notifyNewTime with milliseconds, which the countdown text uses.
        timer = SynchronizedPausableTimer(this)
        timer.setMillisPrecision()
        // init gauge, set time dependent on MAX_TIME value and initialize dimmBg and dimmView
        binding.recoveryTimeGauge.setMaxTime(MAX_TIME)
        // Shows the full 150 000 ms as the starting countdown.
        setLeftTime((MAX_TIME * 1000).toLong())
        dimmBg = arrayOf<View>(binding.recoveryOneDimmBg, binding.recoveryThreeDimmBg, binding.recoveryFiveDimmBg)
        dimmView = arrayOf<View>(binding.recoveryTwoDimmView, binding.recoveryFourDimmView)
        setupUI()
        setupReconnectDialog()
        bindData()
        setUpHRMConnectButton()
        // Keeps the screen on while the test screen is visible; onDestroyView clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Called When the view is destroyed. Clear subscription and endBluetoothConnection
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // clear subscription
        recoveryDataReceivedSubscription?.unsubscribe()
        testSubscription?.unsubscribe()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // end Bluetooth connection for BLE devices
        (activity as? BaseActivity)?.endBluetoothConnection()

        // Removes any pending disconnect alarm so it does not outlive the screen.
        if ((activity is NavActivity) && disconnectNotificationId != 0) {
            (activity as NavActivity).cancelNotification(disconnectNotificationId)
            disconnectNotificationId = 0
        }

        // stop recovery timer
        _binding = null
        timer.stop()
    }

    private fun setupUI() {
        dimmScreen(false)
        // Start button: during a test it marks the test as terminated and leaves through back
        // navigation; otherwise it starts HR stabilization.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.recoveryTestStartBtn))
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (isWorking) {
                        // Because isTerminated is set, the timer's end emission is false and an
                        // early exit does not end or submit the test.
                        isTerminated = true
                        activity?.onBackPressed()
                    } else {
                        isTestMode = true
                        startHrStabilizingTest()
                        dimmScreen(false)
                    }
                }

        // Seeded with "0", which the BehaviorSubject replays to the label subscription below.
        hrTextSubject = BehaviorSubject.create("0")
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), hrTextSubject!!)
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<String> {
                    override fun onCompleted() {
                        println("Completed")
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onNext(string: String) {
                        binding.recoveryHrText.text = string
                    }
                })

        // if bluetooth device is already connected, let user start the test manually
        if (MorpheusSDK.getInstance().isBluetoothDeviceConnected) {
            binding.recoveryBtDevicesBtn.visibility = GONE
            binding.recoveryTestStartBtn.visibility = VISIBLE

            dimmScreen(true)
        }

        // Each true value, from the final timer tick or from conitnueRecoveryTest, sets
        // endRecoveryTest and tells the view model to finish the test.
        recoveryTerminateSubject
                .filter { it }
                .subscribe { // End the recovery test
                    endRecoveryTest = true
                    recoveryViewModel.endRecoveryTest()
                }
    }

    /**
     * Dialog shown by notifyDisconnected. Reconnect shows a searching progress whose cancel
     * reopens the device list, then auto-connects to the stored recovery device with this fragment
     * as listener. Finish cancels the test.
     */
    private fun setupReconnectDialog() {
        // create dialog on connection lost
        val dialog = MorpheusAlertDialog(getActivity() as Activity, getString(R.string.train_m5_mode_info_message))
        dialog.setFirstButton(R.string.bt_dialog_reconnect_button_reconnect) { p1, _ ->
            p1.dismiss()
            if (activity != null) {
                (activity as NavActivity).showCustomProgress(true, "Searching for HR", object : CancelListener {
                    override fun onCancelClick() {
                        cancelTheConnectionAndOpenList()
                    }
                })
                (requireActivity() as BaseActivity).startAutoConnectBluetoothDevice(BluetoothDevices.RECOVERY_DEVICE, (requireActivity() as BaseActivity).getBluetoothDeviceName(BluetoothDevices.RECOVERY_DEVICE)!!, (requireActivity() as BaseActivity).getBluetoothDeviceAddress(BluetoothDevices.RECOVERY_DEVICE)!!, this, binding.recoveryMainLayout)
            }
        }
        dialog.setSecondButton(R.string.bt_dialog_reconnect_button_finish) { p1, _ ->
            p1.dismiss()
            cancelRecoveryTest()
        }
        reconnectDialog = dialog

        // Created without buttons; notifyDisconnected attaches its OK button each time before
        // showing it.
        noSignalFoundDialog = MorpheusAlertDialog(requireActivity() as Activity, getString(R.string.train_m5_mode_info_message))
    }

    /**
     * Binds the data to the recovery test.
     */
    private fun bindData() {
        // -1 is skipped, so only real percentages reach the activity's animation.
        recoveryViewModel.recoveryPercentage.observe(viewLifecycleOwner) { percentage ->
            if (percentage != null && percentage.toInt() != -1) {
                (requireActivity() as NavActivity).recoveryperncetageAnimation = percentage
            }
        }

        // Events use getContentIfNotHandled, so each is acted on only once. The progress is hidden
        // even when the event was already handled.
        recoveryViewModel.showRecoverySendErrorEvent.observe(viewLifecycleOwner) { event ->
            (requireActivity() as NavActivity).showProgress(false)
            val error = event.getContentIfNotHandled()
            if (error != null) {
                showRecoveryTestErrorDialog(error)
            }
        }

        recoveryViewModel.showRecoverySendCancelEvent.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            error?.let { showRecoveryTestCancelDialog(it) }
        }

        recoveryViewModel.showErrorMessageEvent.observe(viewLifecycleOwner) { event ->
            val error = event.getContentIfNotHandled()
            if (error != null) {
                (requireActivity() as NavActivity).showErrorToast(error)
            }
        }

        recoveryViewModel.makeSoundVibrationEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                (activity as? NavActivity)?.makeSoundVibration()
            }
        }

        recoveryViewModel.showTestFailedDialogEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                showTestFailedDialog()
            }
        }

        recoveryViewModel.endBTConnectionEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                (activity as? BaseActivity)?.endBluetoothConnection()
            }
        }

        recoveryViewModel.showRecoveryReportScreenEvent.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                callCompleteRecoveryTest()
            }
        }

        // A non-null flag opens the calculations screen. The next observer does the same for the
        // Track screen, with a reload.
        recoveryViewModel.showRecoveryCalculationsScreenEvent.observe(viewLifecycleOwner) { event ->
            (requireActivity() as NavActivity).showProgress(false)
            val scoreIsBad = event.getContentIfNotHandled()
            if (scoreIsBad != null) {
                (activity as? NavActivity)?.showRecoveryCalculations(scoreIsBad)
            }
        }

        recoveryViewModel.showTrackScreenEvent.observe(viewLifecycleOwner) { event ->
            (requireActivity() as NavActivity).showProgress(false)
            val scoreIsBad = event.getContentIfNotHandled()
            if (scoreIsBad != null) {
                navViewModel.goToTrackScreen(scoreIsBad, isReloadRequired = true)
            }
        }
    }

    /**
     * Runs when the view model signals the report screen. It ends the activity's test, clears the
     * temporary result and uploads. The result comes back through the error, cancel, calculations
     * or track events.
     */
    private fun callCompleteRecoveryTest() {
        (activity as? NavActivity)?.endRecoveryTest()
        recoveryViewModel.clearTemporaryRecovery()
        (requireActivity() as NavActivity).showProgress(true)
        recoveryViewModel.sendRecoveryTest()
    }

    /**
     * Set and show left time on recovery test screen
     * @param leftTime The left time to display.
     */
    private fun setLeftTime(leftTime: Long) {
        // Expects text with at least two colon-separated fields; the first fills the minutes view
        // and the second fills the seconds view.
        val time = TimeUtils.getRecoveryFormat(leftTime)
        // dropLastWhile removes empty fields left by a trailing colon.
        val s = time.split(Regex(":")).dropLastWhile { it.isEmpty() }.toTypedArray()

        // set time text
        binding.recoveryTimeMinText.text = s[0]
        binding.recoveryTimeSecText.text = s[1]
    }

    /**
     * Shown when the view model reports a failed test. Cancel leaves without saving; Repeat resets
     * the screen for another run.
     */
    private fun showTestFailedDialog() {
        val alertDialog = MorpheusAlertDialog(getActivity() as Activity, getString(R.string.recovery_result_error_text))
        alertDialog.setPositiveButton(R.string.cancel_label) { p1, _ ->
            p1.dismiss()
            cancelRecoveryTest()
        }
        alertDialog.setSecondButton(R.string.repeat_label) { p1, _ ->
            p1.dismiss()
            repeatRecoveryTest()
        }
        alertDialog.show()
    }

    /**
     * Shown when the device refuses test mode or the time cannot be set. Retry reopens the
     * recovery device list.
     */
    private fun showEnableTestModeFailedDialog(message: String) {
        val alertDialog = MorpheusAlertDialog(getActivity() as Activity, message)
        alertDialog.setPositiveButton(R.string.cancel_label) { p1, _ ->
            p1.dismiss()
            cancelRecoveryTest()
        }
        alertDialog.setSecondButton(R.string.retry_label) { p1, _ ->
            p1.dismiss()
            if (activity != null)
                (activity as BaseActivity).showDevicesListForType(BluetoothDevices.RECOVERY_DEVICE, this, binding.recoveryMainLayout)
        }
        alertDialog.show()
    }

    /**
     * Start the recovery test: start timer and connection checking.
     */
    fun startRecoveryTest() {
        // Drops the pending 2-second start delay or the stabilizing interval.
        if (testSubscription != null)
            testSubscription!!.unsubscribe()

        (activity as? NavActivity)?.startRecoveryTest()

        // start timer
        timer.start()

        binding.mTextBatteryLevel.visibility = GONE
        binding.recoveryTestStartBtn.text = getString(R.string.cancel_label)
        // Flipping the flag turns the Start button into a cancel button and makes
        // notifyHRAndRRData store measurements.
        isWorking = !isWorking

        // begin the connection checking
        checkConnectionData()
    }

    /**
     * Resets the averages, then compares the latest window average with the previous one every 10
     * seconds. Example: windows averaging 72 and then 74 start the test if 2 is within
     * ConstantData.TEST_TOLERANCE. Otherwise 74 becomes the previous average and a new window
     * begins.
     */
    private fun startHrStabilizingTest() {
        (getActivity() as NavActivity).showCustomProgress(true, getString(R.string.recovery_hr_stabilizing_text))
        previousTestAverage = 0
        currentTestAverage = 0
        totalTestHR = 0
        numberOfObservation = 0
        // Start test mode timer for every 10 seconds
        testSubscription = Observable.interval(10, 10, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Sampling stops while this tick decides; the else branch turns it back on.
                    isTestMode = false
                    // A previousTestAverage of 0 means only the first window has finished, so at
                    // least two windows are needed. If the screen is not resumed, sampling stays
                    // off and the same averages are checked again on the next tick.
                    if (previousTestAverage != 0 && Math.abs(currentTestAverage - previousTestAverage) <= ConstantData.TEST_TOLERANCE) {
                        if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                            testSubscription!!.unsubscribe()
                            (getActivity() as NavActivity).showCustomProgress(true, getString(R.string.recovery_start_test_text))
                            // Shows the start message for 2 seconds, then starts the timed test on
                            // the main thread.
                            testSubscription = Observable.timer(2, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .onBackpressureBuffer(1000)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        startRecoveryTest()
                                    }
                        }
                    } else {
                        previousTestAverage = currentTestAverage
                        currentTestAverage = 0
                        totalTestHR = 0
                        numberOfObservation = 0
                        isTestMode = true
                    }
                }
    }

    override fun notifyClosed() {
    }

    /**
     * Cancel recovery test, clear all temporary data and close screen
     */
    fun cancelRecoveryTest() {
        Log.d(TAG, "cancelRecoveryTest")
        binding.mTextBatteryLevel.visibility = GONE
        (activity as? NavActivity)?.endRecoveryTest()
        // Passing null stops HR delivery from the SDK before the connection ends and the screen
        // closes without saving.
        MorpheusSDK.getInstance().enableHRAndRRDataReceiving(null)
        if (activity != null) {
            (activity as BaseActivity).endBluetoothConnection()
        }
        closeScreenWithoutSave()
    }

    /**
     * Ends the test only when the timer has already stopped and HR was recorded; otherwise false
     * is emitted and filtered out.
     */
    fun conitnueRecoveryTest() {
        isTerminated = false
        recoveryTerminateSubject.onNext(!isWorking && lastHr != null)
    }

    /**
     * Repeat recovery
     * Clean subscription and time
     */
    private fun repeatRecoveryTest() {
        binding.recoveryBtDevicesBtn.visibility = GONE
        binding.recoveryTestStartBtn.visibility = VISIBLE
        binding.recoveryTestStartBtn.text = getString(R.string.start_label)

        dimmScreen(true)

        // reconnect to device
        if (MorpheusSDK.getInstance().isBluetoothDeviceConnected) {
            if (getActivity() != null) {
                (getActivity() as BaseActivity).reconnectToBluetoothDeviceByType(BluetoothDevices.RECOVERY_DEVICE, this)
            }
        }

        // clean all dynamic measurements collected from sdk
        recoveryViewModel.resetMeasurements()
        timer.reset()

        // reset gauge
        binding.recoveryTimeGauge.setCurrentTime(0)
        setLeftTime((MAX_TIME * 1000).toLong())
        // Back to null, so a later connection does not resume the discarded test.
        lastHr = null
    }

    /**
     * Stops the timer and returns to Track without a reload, asking it to recalculate recovery.
     */
    private fun closeScreenWithoutSave() {
        timer.stop()
        (getActivity() as NavActivity).showProgress(false)
        navViewModel.goToTrackScreen(isReloadRequired = false, recalculateRecovery = true)
    }

    /**
     * Entry point for data loss. While timeIsNotSet is set, the device time is written first and
     * the result arrives in notifyTimeSet; otherwise the loss is handled as a disconnect.
     */
    private fun disconnectOnDemand(showFindBt: Boolean) {
        Log.d(TAG, "disconnectOnDemand")
        // unsubscribe from check
        recoveryDataReceivedSubscription?.unsubscribe()
        if (timeIsNotSet) {
            if (getActivity() != null) {
                MorpheusSDK.getInstance().setDeviceTime(this)
            }
        } else {
            notifyDisconnected(showFindBt)
        }
    }

    /** Initialize subscription that checks whether bluetooth device is connected or not  */
    private fun checkConnectionData() {
        // unsubscribe from previous check
        recoveryDataReceivedSubscription?.unsubscribe()
        // Watchdog during the test: a gap of more than 10 000 ms in either HR or RR counts as a
        // disconnect. disconnectOnDemand unsubscribes this poll first, so it fires once.
        recoveryDataReceivedSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // if time delta between last received HR or RR data and current time is
                    // larger than 10 seconds
                    if (System.currentTimeMillis() - lastHrReceivedTime > 10000L || System.currentTimeMillis() - lastRrReceivedTime > 10000L) {
                        disconnectOnDemand(true)
                    }
                }
    }

    /**
     * Dim or undim parts of the screen
     * @param isDim Indicate dim or undim
     */
    private fun dimmScreen(isDim: Boolean) {
        // set visibility
        for (v in dimmView!!) {
            v.visibility = if (isDim) VISIBLE else GONE
        }

        // set background
        for (v in dimmBg!!) {
            v.setBackgroundColor(
                    resources.getColor(if (isDim) R.color.alpha_80 else R.color.transparent))
        }
    }

    /**
     * Request the firmware version; if the request could not be sent,
     * switch the device into test mode directly.
     */
    private fun getFirmwareVersion() {
        if (!MorpheusSDK.getInstance().getSoftwareVersion(this)) {
            setBluetoothInTestMode()
        }
    }

    /**
     * newTime counts whole seconds. Before the last second the notification shows the seconds
     * left; for example, newTime 100 gives 150 - 1 - 100 = 49. At second 149 it shows the end text
     * with sound once. A null tick or one at 150 stops the timer and emits !isTerminated.
     */
    override fun notifyNewTime(newTime: Int?, millisecondTime: Long, millisecondLastTickDelta: Long) {
        // set animating time
        if (newTime != null && newTime < MAX_TIME) {
            binding.recoveryTimeGauge.setCurrentTime(newTime)
            Log.d(TAG, "Notify new time $newTime")

            if (newTime != MAX_TIME - 1) {
                if (lastSecond != newTime) {
                    Log.d(TAG, "Change notification, next time")
                    val msgTpl = requireContext().getString(R.string.notification_recovery_text)
                    val message = String.format(msgTpl, TimeUtils.convertSecondsToMMSSFormat((MAX_TIME - 1 - newTime)))
                    updateRecoveryNotification(message)
                    lastSecond = newTime
                }
            } else if (!recoveryTestCompleted) {
                if (lastSecond != newTime) {
                    Log.d(TAG, "Change notification, test completed")
                    lastSecond = newTime
                    val message = getString(R.string.notification_recovery_end_text)
                    updateRecoveryNotification(message, true)
                    (activity as? NavActivity)?.makeSoundVibration()
                }
                recoveryTestCompleted = true
            }

            // set text time
            setLeftTime(MAX_TIME * 1000 - millisecondTime)
        } else {
            // A true emission ends the test through recoveryTerminateSubject. After a user cancel
            // the emission is false and nothing happens.
            timer.stop()
            isWorking = false
            recoveryTerminateSubject.onNext(!isTerminated)
        }
    }

    /**
     * Set the sync time for getting the device time and setting the device time.
     */
    fun setUpTheSyncTime() {
        getDeviceTime()
    }

    /**
     * Gets the device time compares it with System Time, if time is different sets
     * the device time to System Time
     */
    private fun getDeviceTime() {
        // The check passes when deviceTime is within 300 000 ms of the current time plus the zone
        // offset. For example, at an offset of +3 600 000 a device reading of now + 3 600 000
        // gives 0. Larger gaps call setDeviceTime(true).
        MorpheusSDK.getInstance().getDeviceTime(object : BluetoothGetTimeListener {
            override fun notifyTime(deviceTime: Long) {
                //technically, device time should be UTC so we have to take the local offset out of system time in order to compare
                val tz = TimeZone.getDefault()
                val systemTimeBias = tz.getOffset(System.currentTimeMillis()).toLong()
                if (Math.abs(System.currentTimeMillis() - deviceTime + systemTimeBias) > 1000 * 60 * 5) { // more than 5 mins difference
                    setDeviceTime(true)
                }
            }

            // On error the time is still written: for names starting with m5 when the code is -10,
            // and for names starting with m9 for any other code.
            override fun notifyError(errorCode: Int) {
                if (errorCode == -10) {
                    if (lastConnectedDeviceName != null && lastConnectedDeviceName!!.lowercase(Locale.getDefault()).startsWith("m5")) { // workaround for the Morpheus 5 devices
                        setDeviceTime(false)
                    }
                } else {
                    if (lastConnectedDeviceName != null && lastConnectedDeviceName!!.lowercase(Locale.getDefault()).startsWith("m9")) { // workaround for the Morpheus 9 devices
                        setDeviceTime(false)
                    }
                }
            }
        })
    }

    /**
     * @param timeWasChecked indicates whether time for bluetooth device was checked before
     * setting it according to current time zone settings
     */
    private fun setDeviceTime(timeWasChecked: Boolean) {
        // The listener ignores the result, so this path does not call notifyTimeSet.
        MorpheusSDK.getInstance().setDeviceTime { _ ->
        }
    }

    /**
     * Decides from the state what a lost link means. A running or stabilizing test stops and
     * offers reconnection. A link that never delivered data is dropped and another device can be
     * picked. Any other link reopens the device list unless the time is being set. dataAvailable
     * and isConnected are cleared in every case.
     */
    override fun notifyDisconnected(showFindBt: Boolean) {
        // Re-arms the rhythm 24 warm-up for the next connection.
        isConnectedFirst = true
        if (!endRecoveryTest) {
            (getActivity() as NavActivity).showReconnect(false)
        }
        // stop connection checking
        recoveryDataReceivedSubscription?.unsubscribe()

        //Disable test mode, reset test buttons
        binding.recoveryTestStartBtn.visibility = GONE
        binding.mTextBatteryLevel.visibility = GONE
        hrTextSubject?.onNext("0")

        // A non-null lastHr means HR arrived during the timed test.
        if (lastHr != null || isTestMode) {

            // Stop test mode timer
            if (testSubscription != null)
                testSubscription!!.unsubscribe()

            timer.stop()
            binding.recoveryTestStartBtn.text = getString(R.string.start_label)
            isWorking = false

            // if bluetooth connection had been lost during test
            // inform about it and provide ability to reconnect
            if (reconnectDialog != null && !reconnectDialog!!.isShowing && activity != null && !activity!!.isFinishing && !endRecoveryTest) {
                // Shown only when it is not already up, the activity is not finishing and the test
                // has not ended; otherwise the connect frame is shown.
                reconnectDialog!!.show()
                binding.mFrameConnectLayout.visibility = GONE
            } else {
                binding.mFrameConnectLayout.visibility = VISIBLE
            }

            // Allow phone to vibrate to signal that this has happened
            if (activity is NavActivity && !endRecoveryTest) {
                // The id is kept so notifyConnected or onDestroyView can cancel the alarm.
                disconnectNotificationId = (activity as NavActivity).makeAlarmVibrationNotification()
            }

        } else if (activity == null || activity!!.isFinishing) {
        } else if (isConnected && !dataAvailable) {
            (activity as? BaseActivity)?.endBluetoothConnection()
            // With showFindBt true, the no-signal dialog's OK opens the workout device list; with
            // false, the list opens directly.
            if (showFindBt == true) {
                noSignalFoundDialog?.setPositiveButton(R.string.ok_label) { p1, _ ->
                    p1.dismiss()
                    if (activity != null) {
                        (activity as? BaseActivity)?.showDevicesListForType(BluetoothDevices.WORKOUT_DEVICE, this, binding.recoveryMainLayout)
                    }
                }
                // If the dialog is already showing, the connect frame is revealed instead of
                // showing the dialog twice.
                if (noSignalFoundDialog != null) {
                    if (!noSignalFoundDialog!!.isShowing) {
                        noSignalFoundDialog!!.show()
                    } else {
                        binding.mFrameConnectLayout.visibility = VISIBLE
                    }
                } else {
                    Log.d(TAG, "Dialog is null")
                }
            } else {
                if (activity != null) {
                    (activity as? BaseActivity)?.showDevicesListForType(BluetoothDevices.WORKOUT_DEVICE, this, binding.recoveryMainLayout)
                }
            }
        } else if (!timeIsNotSet) {
            if (showFindBt == true) {
                noSignalFoundDialog?.setPositiveButton(R.string.ok_label) { p1, _ ->
                    p1.dismiss()
                    if (activity != null) {
                        (activity as? BaseActivity)?.showDevicesListForType(BluetoothDevices.WORKOUT_DEVICE, this, binding.recoveryMainLayout)
                    }
                }
                if (noSignalFoundDialog != null) {
                    if (!noSignalFoundDialog!!.isShowing) {
                        noSignalFoundDialog!!.show()
                    } else {
                        binding.mFrameConnectLayout.visibility = VISIBLE
                    }
                } else {
                    Log.d(TAG, "Dialog is null")
                }
            } else {
                if (activity != null) {
                    (activity as? BaseActivity)?.showDevicesListForType(BluetoothDevices.WORKOUT_DEVICE, this, binding.recoveryMainLayout)
                }
            }
        }
        dataAvailable = false
        isConnected = false
    }

    /** Called when the bluetooth device is connected:
     * - read the firmware version
     * - set flag isConnected to true
     * - poll every second whether HR and RR data are available
     */
    override fun notifyConnected() {
        // Reading the firmware leads to setBluetoothInTestMode, either from notifySoftwareVersion
        // or directly when the request cannot be sent, and that starts HR, signal and battery
        // delivery.
        Log.d(TAG, "notifyConnect()")
        Log.e(TAG, "notifyConnect()")
        lastConnectedDeviceName = (getActivity() as? BaseActivity)?.getRecentlyConnectedDeviceName()
        // Get device firmware
        getFirmwareVersion()

        recoveryDataReceivedSubscription?.unsubscribe()


        // Both timestamps are cleared so the poll waits for fresh packets. Data counts as
        // available once HR and RR are both at most 3000 ms old; after 40 000 ms without that, the
        // link is treated as lost.
        lastHrReceivedTime = 0
        lastRrReceivedTime = 0
        isConnected = true

        val timeOfConnectionChecking = System.currentTimeMillis()
        // polling every 1 second
        recoveryDataReceivedSubscription = Observable.interval(1, 1, TimeUnit.SECONDS)
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { // check whether connection had been lost
                            // While the device time is being fixed, the poll makes no decision.
                            if (!timeIsNotSet) {
                                if (System.currentTimeMillis() - lastHrReceivedTime <= MAX_DATA_AVABILITY_TIME && System.currentTimeMillis() - lastRrReceivedTime <= MAX_DATA_AVABILITY_TIME) {
                                    // unsubscribe from check
                                    recoveryDataReceivedSubscription?.unsubscribe()

                                    // give system to know that data available
                                    dataAvailable = true

                                    binding.recoveryBtDevicesBtn.visibility = GONE
                                    binding.recoveryTestStartBtn.visibility = VISIBLE

                                    dimmScreen(true)

                                    (getActivity() as NavActivity).showReconnect(false)

                                    // check if connection had been lost during recording
                                    if (lastHr != null) {
                                        // Resumes an interrupted test: the timer continues from
                                        // where it stopped, and lastHr is set to 0 so it stays
                                        // non-null.
                                        timer.start()
                                        binding.recoveryTestStartBtn.text = getString(R.string.cancel_label)
                                        isWorking = true
                                        dimmScreen(false)
                                        lastHr = 0

                                        // begin the connection checking
                                        checkConnectionData()
                                    }
                                } else if (System.currentTimeMillis() - timeOfConnectionChecking > 40000L) {
                                    // if data is not available during 40 sec
                                    // then we consider that bluetooth device had been disconnected
                                    disconnectOnDemand(true)
                                }

                                // get battery level, only if it is not set yet
                                if (btDeviceBatteryLevel == 0) {
                                    // Requested on each tick while the stored level is still 0.
                                    MorpheusSDK.getInstance().getBatteryLevel { level ->
                                        btDeviceBatteryLevel = level
                                        startUpdateProcessing()
                                    }
                                }
                            }
                        }, {e ->
                    if (e.message != null)
                        Log.d(TAG, e.message!!)
                });

        // A new connection clears the alarm raised by the last disconnect.
        if ((getActivity() is NavActivity) && disconnectNotificationId != 0) {
            (getActivity() as NavActivity).cancelNotification(disconnectNotificationId)
            disconnectNotificationId = 0
        }
    }

    /** Show battery level of bluetooth device  */
    private fun startUpdateProcessing() {
        // set progress and icon for battery
        if (btDeviceBatteryLevel > 0) {
            // A level of 0 is treated as unknown and not shown; below 20 a low-battery
            // notification is also posted.
            binding.mTextBatteryLevel.setBatteryLevel(btDeviceBatteryLevel)
            binding.mTextBatteryLevel.visibility = VISIBLE

            // show message if battery level is lower than 20%
            if (btDeviceBatteryLevel < 20) {
                showBatteryToLowError()
            }
        }
    }

    /**
     * Posts a high-importance notification with the level in its text, under the MORPHEUS channel,
     * which is created on each call. The notification uses a random id, which is returned.
     * Exceptions from notify are logged, not thrown.
     */
    fun showBatteryToLowError(): Int {
        val id = Random().nextInt()
        val msgTpl = getString(R.string.settings_update_battery_to_low_message)
        val message = String.format(msgTpl, btDeviceBatteryLevel)

        val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val intent = Intent()
        val pendingIntent = PendingIntent.getActivity(Instabug.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE)
        val description = "Morpheus Notifications"

        val importance = NotificationManager.IMPORTANCE_HIGH //Set the importance level
        val notificationChannel = NotificationChannel("MORPHEUS", description as CharSequence, importance)
        notificationChannel.description = "Morpheus Notifications Channel"
        notificationChannel.vibrationPattern = longArrayOf(100, 500, 500, 500)
        notificationChannel.enableVibration(true)
        notificationManager.createNotificationChannel(notificationChannel)

        //Build & show the notification
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(Instabug.getApplicationContext()!!, "MORPHEUS")
                .setVibrate(longArrayOf(100, 500, 500, 500))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.drawable.ic_launcher) //A resource for the small icon
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .addAction(R.drawable.ic_launcher, requireContext().getString(R.string.resume_label), pendingIntent)
                .setAutoCancel(true)
        Log.d("NotificationDebug", "Preparing to show notification")
        try { //To show a notification, call notify() on your NotificationManager, passing it the notification id and a Notification object
            notificationManager.notify(id, builder.build())
            Log.d("NotificationDebug", "Notification shown")
        } catch (e: Exception) {
            Log.e("NotificationDebug", "Error showing notification", e)
        }

        return id
    }

    /**
     * A failed connection attempt gets the same reset as a disconnect, without dialogs, and leaves
     * the connect frame visible for another try.
     */
    override fun notifyTimeout() {
        Toast.makeText(getActivity(), R.string.bt_unable_connect_device, Toast.LENGTH_LONG).show()

        binding.mFrameConnectLayout.visibility = VISIBLE

        // hide button Start
        binding.recoveryTestStartBtn.visibility = GONE
        timer.stop()
        binding.recoveryTestStartBtn.text = getString(R.string.start_label)
        isWorking = false
        dataAvailable = false
        isConnected = false
    }

    /**
     * Shows a searching progress; cancel stops the polls and reopens the list.
     */
    override fun notifyDeviceSelected(deviceName: String?) {
        (getActivity() as NavActivity).showCustomProgress(true, "Searching for HR", object : CancelListener {
            override fun onCancelClick() {
                cancelTheConnectionAndOpenList()
            }
        })
    }

    override fun notifyDeviceListCanceled() {
        binding.mFrameConnectLayout.visibility = VISIBLE
    }

    /**
     * Synchronized with notifySignalQuality, so lastSignalStrength is not written while a
     * measurement is being built.
     */
    @Synchronized
    override fun notifyHRAndRRData(data: HRAndRRData?) {
        Log.d(TAG, "notifyHR:" + data?.hr?.toString())
        val hr = data?.hr
        val rrIntervals = data?.rrIntervals

        // If test is currently working
        if (isWorking) {
            // set latest hr
            lastHr = hr
        }

        // If test is starting for stabilizing HR
        if (isTestMode) {
            // Integer average of the window; for example, 70, 75 and 74 give 219 / 3 = 73. Expects
            // a non-null hr while stabilizing.
            totalTestHR += hr!!
            numberOfObservation++
            currentTestAverage = totalTestHR / numberOfObservation
        }

        // update timestamp when last HR had been received
        // if it is valid
        if (hr != null && hr > 0) {
            lastReceivedHr = hr

            var name = (activity as? BaseActivity)?.getBluetoothDeviceName(BluetoothDevices.RECOVERY_DEVICE)
            // For names containing "rhythm 24", HR refreshes lastHrReceivedTime only after more
            // than 3 whole seconds have passed since the first packet after connecting. With
            // integer division that means at least 4000 ms; for example, 3999 ms gives 3 and does
            // not pass.
            if (name != null && !name.isEmpty() && name.lowercase(Locale.getDefault()).contains("rhythm 24")) {  // Workaround for rhythm 24 devices: ignore the first 3 seconds after connection
                if (isConnectedFirst) {
                    if (timeForRhythm == (-1).toLong()) {
                        timeForRhythm = System.currentTimeMillis()
                    }
                    if ((System.currentTimeMillis() - timeForRhythm) / 1000 > 3) {
                        isConnectedFirst = false
                        timeForRhythm = -1
                        lastHrReceivedTime = System.currentTimeMillis()
                    }
                } else {
                    lastHrReceivedTime = System.currentTimeMillis()
                }
            } else {
                lastHrReceivedTime = System.currentTimeMillis()
            }
        }

        // If hr data is available, set data to the text views
        if (dataAvailable) {
            // The label updates only after the connection poll has confirmed data.
            hrTextSubject?.onNext(hr?.toString())
        }

        Log.d(TAG, "notifyRRIntervals: ;rr values:" + rrIntervals?.toString() + " signal: " + lastSignalStrength)

        // if hr received in recovery mode
        if (isWorking) {
            // add current dynamic measurement to viewmodel
            recoveryViewModel.setDeviceName((activity as? BaseActivity)?.getConnectedDeviceNameByType(BluetoothDevices.RECOVERY_DEVICE))
            // Each stored sample holds HR (0 if none), the RR list, the last signal quality and
            // epoch seconds.
            recoveryViewModel.addMeasurement(lastHr ?: 0, rrIntervals
                    ?: emptyList(), lastSignalStrength ?: 0, System.currentTimeMillis() / 1000)
        }

        // Only a non-empty RR list refreshes the RR timestamp checked by both polls.
        if (rrIntervals?.size ?: 0 > 0) {
            // update timestamp when last RR intervals had been received
            // if it is valid
            lastRrReceivedTime = System.currentTimeMillis()
        }
    }

    /**
     * Code -10 shows the incompatible-device dialog, and codes 2 and 3 show the test-mode failure
     * with the train-mode text. Code 4 marks the time as unset and calls
     * disconnectOnDemand(false), which writes the device time. Other codes are only logged.
     */
    override fun notifyError(errorCode: Int) {
        Log.d(TAG, "FD09 response code: $errorCode")
        if (errorCode == -10) {
            if (getActivity() != null) {
                (getActivity() as? BaseActivity)?.showReconnect(true)
                (getActivity() as? BaseActivity)?.showIncompatibleDeviceDialog(BluetoothDevices.RECOVERY_DEVICE)
            }
        } else if (errorCode == 2 || errorCode == 3) {
            var message = getString(R.string.recovery_enable_test_mode_failed)
            message = getString(R.string.recovery_enable_test_mode_failed_due_train_mode)
            showEnableTestModeFailedDialog(message)
        } else if (errorCode == 4) {
            // try again
            timeIsNotSet = true
            disconnectOnDemand(false)
        }
    }

    @Synchronized
    override fun notifySignalQuality(signalStrength: Int) {
        lastSignalStrength = signalStrength
    }

    /**
     * Merges the new level into the stored Battery through checkBatteryLevel, starting from a new
     * Battery when none is stored.
     */
    override fun notifyBatteryLevel(level: Int) {
        Log.d(TAG, "notifyBatteryLevel(): $level")

        // check it
        recoveryViewModel.setLastBatteryLevel(checkBatteryLevel(recoveryViewModel.getLastBatteryLevel()
                ?: Battery(), level, R.string.bt_battery_level_message))
    }

    /**
     * Acts only after a write started by disconnectOnDemand. Success retries the firmware read and
     * test mode; failure shows the test-mode dialog.
     */
    override fun notifyTimeSet(result: Boolean) {
        if (timeIsNotSet) {
            timeIsNotSet = false
            if (result) {
                // success
                getFirmwareVersion()
            } else {
                // show appropriate dialog
                val message = getString(R.string.recovery_enable_test_mode_failed)
                showEnableTestModeFailedDialog(message)
            }
        }
    }

    /**
     * Test mode is enabled first, whatever the version. The firmware is recorded with the device
     * name and today's formatted date only when both are known.
     */
    override fun notifySoftwareVersion(version: String?) {
        // return back to test mode
        setBluetoothInTestMode()

        if (version != null) {
            val deviceName = (activity as? BaseActivity)?.getConnectedDeviceNameByType(BluetoothDevices.RECOVERY_DEVICE)
            if (deviceName != null) {
                Log.d(TAG, "Read software version: " + version + " " + deviceName)
                val build = TimeUtils.getMainDateFormatString(Date(System.currentTimeMillis()))
                navViewModel.setDeviceFirmware(version, deviceName, build)
            }
        }
    }

    /**
     * Registers this fragment for HR and RR, signal quality and battery callbacks;
     * notifyHRAndRRData gets no data before this runs.
     */
    private fun setBluetoothInTestMode() {
        // set listeners
        MorpheusSDK.getInstance().enableRecoveryTest(this)
        MorpheusSDK.getInstance().enableSignalQualityReceiving(this)
        MorpheusSDK.getInstance().getBatteryLevel(this)
    }

    /**
     * The connect frame is visible from the start; tapping reconnect hides it and opens the
     * recovery device list.
     */
    fun setUpHRMConnectButton() {
        binding.mFrameConnectLayout.visibility = VISIBLE

        binding.mReconnectBtn.setOnClickListener {
            binding.mFrameConnectLayout.visibility = GONE
            (getActivity() as BaseActivity).showDevicesListForType(BluetoothDevices.RECOVERY_DEVICE, this, binding.recoveryMainLayout)
        }
    }

    /**
     * Stops both polls before reopening the list, so their ticks do not act on the abandoned
     * connection.
     */
    fun cancelTheConnectionAndOpenList() {
        // unsubscribe from previous check
        recoveryDataReceivedSubscription?.unsubscribe()
        testSubscription?.unsubscribe()
        (getActivity() as BaseActivity).showDevicesListForType(BluetoothDevices.RECOVERY_DEVICE, this, binding.recoveryMainLayout)
    }

    /** Show error Dialog on exceptions from server  */
    private fun showRecoveryTestErrorDialog(stringId: Int) {
        // Retry resends the stored test with the progress shown; Cancel returns to Track without a
        // reload.
        val dialog = MorphThemeAlertDialog(requireActivity() as Activity, getString(stringId))
        dialog.setNegativeButton(R.string.cancel_label) { p, _ ->
            p.dismiss()
            navViewModel.goToTrackScreen(isReloadRequired = false, recalculateRecovery = true)
        }
        dialog.setPositiveButton(R.string.retry_label) { p, _ ->
            p.dismiss()
            (requireActivity() as NavActivity).showProgress(true)
            recoveryViewModel.sendRecoveryTest()
        }
        dialog.showDialog()
    }

    /** Show error Dialog on cancel operation exceptions from server  */
    private fun showRecoveryTestCancelDialog(stringId: Int) {
        val dialog = MorphThemeAlertDialog(requireActivity() as Activity, getString(stringId))
        dialog.setPositiveButton(R.string.ok_label) { p, _ ->
            p.dismiss()
            navViewModel.goToTrackScreen(isReloadRequired = false, recalculateRecovery = true)
        }
        dialog.showDialog()
    }

    override fun notifyUnpause() {
        //Do nothing
    }

    override fun notifyPause() {
        //Do nothing
    }

    companion object {
        private const val TAG = "RecoveryFragment"
        /**
         * Test length in seconds; the countdown starts at 150 000 ms.
         */
        private const val MAX_TIME = 150

        /** Maximal time interval between two neighbour HR data packets  */
        private const val MAX_DATA_AVABILITY_TIME: Long = 3000
    }
}
