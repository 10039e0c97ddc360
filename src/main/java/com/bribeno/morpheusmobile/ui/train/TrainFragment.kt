/*
 * Two streams drive the workout. Band callbacks are posted to the UI thread and only update the
 * latest pulse and the gauge. SynchronizedPausableTimer ticks arrive in notifyNewTime, which
 * credits zone time, advances the interval and, on each new whole second, records a sample through
 * addSecond. The training held by the activity-scoped WorkoutLiveViewModel is the shared record:
 * this fragment writes its workout figures and lists directly, and keepLiveData saves them on
 * start, pause, interval end, finish and every tenth second, which is what onViewCreated restores.
 * Pager pages are reached as the pager's children and refreshed in place through filters, since
 * the pager builds and copies them as it lays them out.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Dialog
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import com.github.mikephil.charting.data.Entry
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.databinding.FragmentTrainBinding
import com.bribeno.morpheusmobile.databinding.IntervalPauseDialogBinding
import com.bribeno.morpheusmobile.databinding.TrainPauseDialogBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.train.customview.ChartView
import com.bribeno.morpheusmobile.ui.train.customview.IntervalCompletionDialog
import com.bribeno.morpheusmobile.ui.train.customview.LiveView
import com.bribeno.morpheusmobile.ui.train.customview.RangeCallback
import com.bribeno.morpheusmobile.ui.train.customview.ZoneSemiCircleView
import com.bribeno.morpheusmobile.ui.train.customview.ZoneView
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel
import com.bribeno.morpheusmobile.util.CaloriesCalculator
import com.bribeno.morpheusmobile.util.CancelListener
import com.bribeno.morpheusmobile.util.SynchronizedPausableTimer
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheusmobile.util.sound.SoundInterval
import com.bribeno.morpheusmobile.util.sound.SoundIntervalChinese
import com.bribeno.morpheusmobile.util.zonegoal.ZoneGoal
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.HRData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutHrData
import com.bribeno.morpheussdk.data.models.morpheus.RepsWorkout
import com.bribeno.morpheussdk.data.models.morpheus.RestDurationWorkout
import com.bribeno.morpheussdk.data.models.morpheus.WorkDurationWorkout
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import com.bribeno.morpheussdk.listeners.BluetoothBatteryLevelListener
import com.bribeno.morpheussdk.listeners.BluetoothHRDataListener
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Date
import java.util.Locale

/**
 * The live workout. It connects to the heart-rate band (device type 200), shows the pulse on the
 * gauge and the zone, time and chart pages, counts duration, calories and the time in each zone,
 * runs a chosen interval (work, rest, reps, with its sounds), pauses and resumes, keeps a snapshot
 * for an interrupted workout, and finishes into the RPE screen.
 */
class TrainFragment : BaseFragment(), SynchronizedPausableTimer.TimerCallback, MorpheusBluetoothListener,
    BluetoothHRDataListener, BluetoothBatteryLevelListener, RangeCallback, CallBackLoad, CallBackStartInterval,
    IntervalCompleteCallBack {

    /**
     * Null outside the view's life. Band, network and timer callbacks can arrive after
     * onDestroyView, so they check _binding before touching views, as the binding getter would
     * throw.
     */
    private var _binding: FragmentTrainBinding? = null

    /** Valid between onCreateView and onDestroyView. */
    val binding get() = _binding!!

    /**
     * Scoped to the activity, so the training record outlives this fragment and is found again
     * when the screen is rebuilt.
     */
    val workoutLiveViewModel: WorkoutLiveViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()

    /** Maximal HR of the user: the gauge and charts run from half of it up to it. */
    var userMaxHr = DEFAULT_MAX_HR

    /** True when today's zone came from the default zone because no recovery check was made. */
    var isSkipRecoveryStep = false

    /**
     * Built in onViewCreated before restoreStartedWorkout presets its counted time and before any
     * startTrain; its ticks come back through notifyNewTime.
     */
    private lateinit var timer: SynchronizedPausableTimer
    /**
     * Null when the constructor threw; addSecond then adds nothing, so calories stay at their
     * restored value.
     */
    private var caloriesCalculator: CaloriesCalculator? = null
    private var isStrengthTypeWorkout = false
    /**
     * True from startTrain until finishTrain; it decides whether a lost band pauses the workout or
     * just disables the start button.
     */
    private var workoutStarted = false
    /**
     * True between pauseTrain and resumeTrain; notifyNewTime drops every tick meanwhile, so
     * neither zone times nor samples grow.
     */
    private var isPaused = false
    private var isConnected = false
    /**
     * Most recent positive pulse, 0 until the first one. Each recorded second uses this value;
     * while it is 0, currentZone gives 0 and addSecond records no sample.
     */
    private var lastHr = 0
    /**
     * Wall-clock milliseconds of the last pulse, also reset on connect and on resume so the
     * silence timeout counts from those moments.
     */
    private var lastHrReceivedTime = 0L
    /**
     * Starts at -1 so the first tick at second 0 already counts as new; a restore sets it to the
     * saved duration so that second is not recorded twice.
     */
    private var lastSecond = -1
    /**
     * Kept as a double so fractions add up across seconds: 0.4 per second becomes 4 after ten
     * seconds, while workout.calories holds the truncated Int.
     */
    private var calories = 0.0
    /**
     * Sum and count of pulses since the last chart bar; both reset each time CHART_SAMPLING_TIME
     * pulse seconds have been gathered.
     */
    private var chartSampleSum = 0
    private var chartSampleCount = 0
    /**
     * Milliseconds spent in zones 1, 2 and 3 at indexes 0, 1 and 2, credited by each tick's delta
     * and copied to the workout as whole seconds.
     */
    private val lastInZoneTime = LongArray(3)
    /**
     * 0 means no lost-connection notification is up; notifyConnected and onDestroyView cancel it
     * by this id.
     */
    private var disconnectNotificationId = 0
    private var pauseDialog: Dialog? = null
    /**
     * Set while syncRange steps page ranges, so range callbacks raised during that stepping return
     * at once.
     */
    private var rangeSyncing = false
    /**
     * False until the day's zones are settled; zone pages added before then get their content from
     * the zone refresh instead of initPage.
     */
    private var zonesReady = false
    /**
     * At most one alert tone plays: playSound releases the previous player first, and completion
     * releases it too.
     */
    private var player: MediaPlayer? = null

    // The running interval: its phase, time left in the phase and whether its target was reached.
    private var zoneInterval: ZoneInterval? = null
    /**
     * The record of the running interval, kept in the training list and the track view model;
     * finishInterval writes its end and clears it.
     */
    private var intervalWorkout: ZoneIntervalWorkout? = null
    /**
     * False during the start countdown and after finishInterval; only while true does tickInterval
     * spend phase time.
     */
    private var isIntervalRunning = false
    private var isWorkPhase = true
    private var phaseLeftMillis = 0L
    /**
     * Above 0 while the start countdown runs; tickInterval spends it before any phase time.
     */
    private var countDownLeftMillis = 0L
    /**
     * Makes the zone-target tone play once per phase; beginPhase clears it.
     */
    private var targetReached = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTrainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An interrupted workout (the app was closed during it) comes back through Home's resume.
        if (workoutLiveViewModel.training == null) {
            // Runs only when the activity holds no training yet; a view rebuilt while the training
            // is still held continues that record untouched.
            if (workoutLiveViewModel.interruptedDataAvailable()) workoutLiveViewModel.restoreInterruptedData()
            else workoutLiveViewModel.resetTraining()
        }
        val training = workoutLiveViewModel.training!!
        training.chartSamplingTime = CHART_SAMPLING_TIME
        val workoutType = workoutLiveViewModel.workoutDataRepository.workoutType
        // Strength workouts take no zones: setupZones marks zones ready at once, currentZone gives
        // 0 and the interval entry stays hidden. A missing workout type counts as not strength.
        isStrengthTypeWorkout = workoutType != null &&
                WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(training.workout, workoutType).equals("strength", true)
        // A missing, non-numeric or non-positive max_hr keeps 190: "185" gives 185, while "0" or
        // "abc" keep 190.
        workoutLiveViewModel.getUserData()?.profile?.max_hr?.toIntOrNull()?.takeIf { it > 0 }?.let { userMaxHr = it }
        // A profile without weight or birthday gives no calories (as in the band import).
        caloriesCalculator = runCatching { CaloriesCalculator(workoutLiveViewModel.getUserData()) }.getOrNull()

        // The timer exists before restoreStartedWorkout presets it, and setupUI installs the page
        // listener before zones are applied. connectDevice runs last, so a restored workout is
        // already marked started when the band connects.
        timer = SynchronizedPausableTimer(this)
        // Cleared in onDestroyView, so the screen stays on only while this view exists.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupUI()
        setupZones()
        restoreStartedWorkout()
        connectDevice()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ticks and pulses stop before _binding is dropped; the training itself stays in the view
        // model, neither finished nor paused.
        timer.stop()
        stopSound()
        pauseDialog?.dismiss()
        MorpheusSDK.getInstance().enableHRDataReceiving(null)
        if (disconnectNotificationId != 0) (activity as? NavActivity)?.cancelNotification(disconnectNotificationId)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        _binding = null
    }

    private fun setupUI() {
        binding.trainGauge.setStrengthTyp(isStrengthTypeWorkout)
        // Thresholds stay 0 until applyZones passes the real ones.
        binding.trainGauge.setRecommendedPulse(0, 0, userMaxHr)
        binding.trainGaugeBpm.text = getString(R.string.train_bpm)
        binding.trainGaugePulse.text = "0"
        // Pages are made when the pager lays them out (and the loop makes copies of its end pages),
        // so each page gets its content as it is added.
        binding.mViewPagerContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Each page is filled as the pager adds it, the loop's copies included.
            override fun onChildViewAdded(parent: View?, child: View?) {
                child?.let { initPage(it) }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
        binding.mViewPagerContainer.adapter = CustomViewPagerAdapter(requireContext(), isStrengthTypeWorkout, this)
        // The high limit keeps the pages attached as children, so pages() reaches them for every
        // update.
        binding.mViewPagerContainer.offscreenPageLimit = 6
        binding.mPagerIndicator.setViewPager(binding.mViewPagerContainer)
        // Intervals run on heart-rate zones, so strength workouts get no interval entry.
        binding.mLinearInterval.visibility = if (isStrengthTypeWorkout) GONE else VISIBLE
        binding.mLinearIntervalPlay.visibility = GONE
        binding.mLinearWorkOutCountDown.visibility = GONE
        binding.mLinearWorkOutComplete.visibility = GONE
        binding.mTextBatteryLevel.visibility = GONE
        binding.trainPauseBtn.visibility = GONE
        // Disabled until notifyConnected enables it.
        showStartButton(false)

        binding.mTrainConnectButton.setOnClickListener { showDeviceList() }
        binding.trainStartBtn.setOnClickListener { startTrain() }
        binding.trainPauseBtn.setOnClickListener { pauseTrain(getString(R.string.train_paused_text)) }
        binding.mLinearInterval.setOnClickListener {
            IntervalBottomSheet().also { it.setCallBack(this) }.show(childFragmentManager, "Intervals")
        }
        binding.mLinearIntervalPlay.setOnClickListener { showIntervalPauseDialog() }
        binding.mTrainZoomButton.setOnClickListener {
            // Every live and chart page steps its own range; the range callbacks then bring the
            // copies in line through syncRange.
            pages().forEach { (it as? LiveView)?.changeRange() ?: (it as? ChartView)?.changeRange() }
        }
        binding.mButtonYes.setOnClickListener { callBackContinue() }
        binding.mButtonNo.setOnClickListener { callBackEnd() }
    }

    private fun pages() = binding.mViewPagerContainer.children

    private fun initPage(page: View) {
        // Charts span from half the maximum up to it: with 190 that is 95.0 to 190.
        val minHr = userMaxHr * 0.5
        when (page) {
            is ZoneSemiCircleView -> if (zonesReady) page.updateTheContent(workoutLiveViewModel, userMaxHr)
            is ZoneView -> page.updateTheContent(workoutLiveViewModel)
            is LiveView -> page.updateTheContent(workoutLiveViewModel, minHr, userMaxHr, 0, isStrengthTypeWorkout)
            is ChartView -> page.updateTheContent(workoutLiveViewModel, minHr, userMaxHr, 0, isStrengthTypeWorkout)
        }
    }

    /** The zones of today: the confirmed daily zone when there is one, else the default one. */
    private fun setupZones() {
        val workout = workoutLiveViewModel.training!!.workout
        val dailyZone = trackViewModel.trackData?.getCurrentDailyZone()
        // Strength workouts use no zones, so nothing is fetched.
        if (isStrengthTypeWorkout) {
            zonesReady = true
        } else if (workout.training_threshold > 0 && workout.overload_threshold > 0) {
            // Thresholds already on the workout, as after a restore, are used as they are.
            applyZones()
        } else if (dailyZone != null && dailyZone.training_threshold > 0) {
            // The confirmed daily zone is copied onto the workout so the zones stay with the saved
            // training; its max value, when positive, also replaces userMaxHr for the gauge and
            // chart span.
            workout.training_threshold = dailyZone.training_threshold
            workout.overload_threshold = dailyZone.overload_threshold
            dailyZone.max_value?.takeIf { it > 0 }?.let { userMaxHr = it }
            applyZones()
        } else {
            (activity as NavActivity).showProgress(true)
            // Neither source has zones, so today's default zone is fetched. On success the
            // response goes to ZoneResponseHandler and the zone pages are refreshed. On failure
            // the progress is hidden and applyZones runs with the thresholds as they are, so zero
            // thresholds keep currentZone at 0.
            val handler = ZoneResponseHandler(this)
            workoutLiveViewModel.workoutDataRepository.getDefaultDailyZone(Date(), workoutLiveViewModel.getUserData()?.pk ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (_binding == null) return@subscribe
                    // The answer can arrive after the view is gone, hence the binding check just
                    // above.
                    handler.invoke(response)
                    zonesReady = true
                    updateZoneSemiCircleViewOnSkipZone()
                }, { error ->
                    Log.d(TAG, "Default zone error: ${error.message}")
                    (activity as? NavActivity)?.showProgress(false)
                    // Even without a default zone the screen goes on: zones count as ready and the
                    // pages refresh.
                    if (_binding != null) applyZones()
                })
        }
    }

    private fun applyZones() {
        // Set first, so pages added from here on fill their zone content in initPage.
        zonesReady = true
        val workout = workoutLiveViewModel.training!!.workout
        binding.trainGauge.setRecommendedPulse(workout.training_threshold, workout.overload_threshold, userMaxHr)
        updateTheFirstViewPager()
        updateTheChartFourthViewPage()
    }

    private fun updateTheFirstViewPager() {
        // The filter's matches are cast to ZoneSemiCircleView, so it must let only those pages
        // through.
        pages().filter(UpdateTheFirstViewPagerZoneFilter1).forEach {
            (it as ZoneSemiCircleView).updateTheContent(workoutLiveViewModel, userMaxHr)
        }
    }

    /** After the default zone arrived (no recovery check today), the pages take its zones. */
    private fun updateZoneSemiCircleViewOnSkipZone() {
        // Same cast rule as in updateTheFirstViewPager.
        pages().filter(UpdateZoneSemiCircleViewOnSkipZoneFilter1).forEach {
            (it as ZoneSemiCircleView).updateTheContent(workoutLiveViewModel, userMaxHr)
        }
        updateTheChartFourthViewPage()
    }

    private fun updateFirstViewPagerZone(seconds: Int) {
        // On each displayed second the zone gauges get the current zone and the zone times in
        // milliseconds.
        pages().filter(UpdateFirstViewPagerZoneFilter1).forEach {
            (it as ZoneSemiCircleView).updateTheGaugeView(currentZone(), seconds, lastInZoneTime)
        }
        pages().filterIsInstance<ZoneView>().forEach { it.updateTheContent(workoutLiveViewModel) }
    }

    private fun updateTheChartFourthViewPage() {
        // Strength and zone workouts use different filters; whichever is chosen must pass only
        // ChartView pages, as they are cast.
        val filter = if (isStrengthTypeWorkout) UpdateTheChartFourthViewPageChartFilter1 else UpdateTheChartFourthViewPageChartFilter2
        val minHr = userMaxHr * 0.5
        pages().filter(filter).forEach {
            (it as ChartView).updateTheContent(workoutLiveViewModel, minHr, userMaxHr, 0, isStrengthTypeWorkout)
        }
        // Live pages are found by type and get the same span.
        pages().filterIsInstance<LiveView>().forEach {
            it.updateTheContent(workoutLiveViewModel, minHr, userMaxHr, 0, isStrengthTypeWorkout)
        }
    }

    private fun updateAndAddChartFourthPageBarData(chartSample: Int?, liveSample: Entry) {
        val filter = if (isStrengthTypeWorkout) UpdateAndAddChartFourthPageBarDataChartFilter1 else UpdateAndAddChartFourthPageBarDataChartFilter2
        // Bars are added only on seconds that close a bar; the live point is added on every
        // recorded second.
        chartSample?.let { sample ->
            pages().filter(filter).forEach { (it as ChartView).addBarData(sample, isStrengthTypeWorkout) }
        }
        pages().filterIsInstance<LiveView>().forEach { it.addBarData(liveSample, isStrengthTypeWorkout) }
    }

    /** The charts show the interval's target band while it runs, and the day's zones otherwise. */
    private fun updateLiveChartRecommendedModelFourthPage() {
        val filter = if (isStrengthTypeWorkout) UpdateLiveChartRecommendedModelFourthPageChartFilter1 else UpdateLiveChartRecommendedModelFourthPageChartFilter2
        // Called from beginPhase and finishInterval so the charts switch bands along with the
        // phase.
        pages().filter(filter).forEach { (it as ChartView).updateRecommendedModel(workoutLiveViewModel) }
        pages().filterIsInstance<LiveView>().forEach { it.updateRecommendedModel(workoutLiveViewModel) }
    }

    /** 1 blue, 2 green, 3 red, 0 before any pulse or without zones. */
    private fun currentZone(): Int {
        val workout = workoutLiveViewModel.training?.workout ?: return 0
        // Without training, pulse or thresholds the zone is 0 and no zone time is credited.
        if (lastHr <= 0 || isStrengthTypeWorkout || workout.training_threshold <= 0) return 0
        // With thresholds 120 and 150: pulse 110 gives 1, 135 gives 2, and 150 itself gives 3.
        return when {
            lastHr < workout.training_threshold -> 1
            lastHr < workout.overload_threshold -> 2
            else -> 3
        }
    }

    // ---------------------------------------------------------------- connection

    private fun connectDevice() {
        val baseActivity = activity as NavActivity
        // A band that is already connected skips the reconnect and goes straight to
        // notifyConnected.
        if (MorpheusSDK.getInstance().isBluetoothDeviceConnected) {
            notifyConnected()
        } else if (!baseActivity.reconnectToBluetoothDeviceByType(BluetoothDevices.WORKOUT_DEVICE, this)) {
            // No reconnect could be started, so the connect overlay offers the device list.
            binding.mFrameConnectLayout.visibility = VISIBLE
        }
    }

    private fun showDeviceList() {
        // The overlay comes back through notifyDeviceListCanceled if the list closes while still
        // disconnected.
        binding.mFrameConnectLayout.visibility = GONE
        (activity as NavActivity).showDevicesListForType(BluetoothDevices.WORKOUT_DEVICE, this, binding.trainMainLayout)
    }

    override fun notifyConnected() {
        Log.d(TAG, "notifyConnected")
        // A call after the screen is gone is ignored, leaving isConnected as it was.
        val navActivity = activity as? NavActivity ?: return
        if (_binding == null) return
        isConnected = true
        // The silence timeout counts from the connection, not from an older pulse.
        lastHrReceivedTime = System.currentTimeMillis()
        navActivity.showReconnect(false)
        navActivity.showProgress(false)
        binding.mFrameConnectLayout.visibility = GONE
        workoutLiveViewModel.setDeviceName(navActivity.getConnectedDeviceNameByType(BluetoothDevices.WORKOUT_DEVICE))
        workoutLiveViewModel.training?.lastConnectedDeviceAddress =
            navActivity.getBluetoothDeviceAddress(BluetoothDevices.WORKOUT_DEVICE)
        // Pulses now arrive in notifyHRData and the battery level in notifyBatteryLevel.
        MorpheusSDK.getInstance().enableHRDataReceiving(this)
        MorpheusSDK.getInstance().getBatteryLevel(this)
        // A lost-connection notice from an earlier drop is taken down.
        if (disconnectNotificationId != 0) {
            navActivity.cancelNotification(disconnectNotificationId)
            disconnectNotificationId = 0
        }
        // Before the start the start button becomes usable; after it, the pause dialog's resume is
        // enabled instead.
        if (!workoutStarted) showStartButton(true)
        (pauseDialog as? TrainPauseDialog)?.setConnected(true)
    }

    override fun notifyDisconnected(showFindBt: Boolean) {
        Log.d(TAG, "notifyDisconnected")
        // Cleared before the view check, so a pause dialog built later starts disconnected.
        isConnected = false
        if (_binding == null) return
        binding.mTextBatteryLevel.visibility = GONE
        if (workoutStarted) {
            // A running workout is paused with the lost-connection text; an already paused one
            // keeps its dialog, whose resume is now disabled.
            if (!isPaused) pauseTrain(getString(R.string.notification_lost_connection))
            (pauseDialog as? TrainPauseDialog)?.setConnected(false)
            disconnectNotificationId = (activity as NavActivity).makeAlarmVibrationNotification()
        } else {
            // Before the start there is nothing to pause, so the start button is disabled and the
            // connect overlay returns.
            showStartButton(false)
            binding.mFrameConnectLayout.visibility = VISIBLE
        }
    }

    override fun notifyTimeout() {
        Toast.makeText(activity, R.string.bt_unable_connect_device, Toast.LENGTH_LONG).show()
        (activity as? NavActivity)?.showProgress(false)
        // The overlay is shown again only before the start.
        if (_binding != null && !workoutStarted) binding.mFrameConnectLayout.visibility = VISIBLE
    }

    override fun notifyClosed() {
    }

    /**
     * A chosen device shows a reconnecting progress; cancelling it goes back to the device list.
     */
    override fun notifyDeviceSelected(deviceName: String?) {
        (activity as NavActivity).showCustomProgress(true, getString(R.string.reconnecting_label), object : CancelListener {
            override fun onCancelClick() {
                (activity as? NavActivity)?.showProgress(false)
                showDeviceList()
            }
        })
    }

    override fun notifyDeviceListCanceled() {
        // Nothing is shown when the list closes after a connection was made.
        if (_binding != null && !isConnected) binding.mFrameConnectLayout.visibility = VISIBLE
    }

    override fun notifyBatteryLevel(level: Int) {
        // Posted to the UI thread; a level of 0 or less leaves the label hidden.
        activity?.runOnUiThread {
            if (_binding != null && level > 0) {
                binding.mTextBatteryLevel.setBatteryLevel(level)
                binding.mTextBatteryLevel.visibility = VISIBLE
            }
        }
    }

    override fun notifyHRData(hrData: HRData?) {
        val hr = hrData?.hr ?: return
        activity?.runOnUiThread {
            // Only the latest pulse is kept; samples are taken per second on timer ticks, so of
            // several pulses in one second only the last counts.
            if (_binding == null || hr <= 0) return@runOnUiThread
            lastHr = hr
            // Keeps the silence timeout from pausing the workout.
            lastHrReceivedTime = System.currentTimeMillis()
            binding.trainGauge.setCurrentPulse(hr)
            binding.trainGaugePulse.text = hr.toString()
        }
    }

    // ---------------------------------------------------------------- workout

    fun isWorkoutStarted(): Boolean = workoutStarted

    private fun showStartButton(enabled: Boolean) {
        // Once the workout has started the whole start area is hidden, whatever enabled is.
        binding.mFrameStartButtonContainer.visibility = if (workoutStarted) GONE else VISIBLE
        binding.trainStartBtn.isEnabled = enabled
        // While disabled before the start the button is dimmed to 0.4 and the cover is shown.
        binding.trainOneDimmView.alpha = if (workoutStarted || enabled) 1f else 0.4f
        binding.trainTwoDimmView.visibility = if (workoutStarted || enabled) GONE else VISIBLE
    }

    /** A workout that was already running (resumed after an interruption) goes on from its time. */
    private fun restoreStartedWorkout() {
        val training = workoutLiveViewModel.training!!
        // A workout that never started has nothing to restore.
        if (training.workout.started <= 0) return
        // The saved duration is whole seconds as text: "125" presets the timer to 125000 ms and
        // lastSecond to 125.
        val seconds = training.workout.duration?.toLongOrNull() ?: 0L
        timer.setTimeCounted(seconds * 1000)
        lastSecond = seconds.toInt()
        // Zone times are saved in seconds and kept here in milliseconds.
        lastInZoneTime[0] = (training.workout.time_in_zone_recovery ?: 0) * 1000L
        lastInZoneTime[1] = (training.workout.time_in_zone_train ?: 0) * 1000L
        lastInZoneTime[2] = (training.workout.time_in_zone_overload ?: 0) * 1000L
        // Only the Int was saved, so fractions of a calorie are lost across a restore.
        calories = (training.workout.calories ?: 0).toDouble()
        // Only an interval still marked loaded resumes.
        training.currentZoneInterval?.takeIf { training.isIntervalLoaded }?.let { restoreInterval(it) }
        // Shows the saved figures before the first tick arrives.
        showValues(seconds.toInt())
        // startTrain keeps the saved start time, since it is already set.
        startTrain()
        // The workout is restarted, then paused right away when the snapshot was paused, which
        // brings up the pause dialog.
        if (workoutLiveViewModel.isPausedWorkout()) pauseTrain(getString(R.string.train_paused_text))
    }

    private fun startTrain() {
        val training = workoutLiveViewModel.training ?: return
        // Set once, in epoch seconds; pulse timestamps are this start plus elapsed seconds, so a
        // restored workout keeps one timeline.
        if (training.workout.started <= 0) {
            training.workout.started = System.currentTimeMillis() / 1000
            training.workout.date = TimeUtils.getMainDateFormatString(Date())
        }
        workoutStarted = true
        isPaused = false
        // With workoutStarted now true this hides the start area.
        showStartButton(true)
        binding.trainPauseBtn.visibility = VISIBLE
        val workoutType = workoutLiveViewModel.workoutDataRepository.workoutType
        // Home resumes an interrupted workout only when its snapshot has a type.
        training.workout.type = workoutType?.let {
            WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(training.workout, it)
        } ?: ""
        (activity as NavActivity).startWorkout(training.workout.type)
        // A restored workout's timer continues from the preset counted time.
        timer.start()
        // Saved at once so an interruption right after the start can be resumed.
        workoutLiveViewModel.keepLiveData()
    }

    private fun pauseTrain(message: String) {
        // Before the start there is nothing to pause.
        if (!workoutStarted) return
        isPaused = true
        timer.pause()
        workoutLiveViewModel.setPausedWorkout(true)
        workoutLiveViewModel.keepLiveData()
        // Only one pause dialog at a time; one already showing keeps its own message.
        if (pauseDialog?.isShowing != true) {
            pauseDialog = TrainPauseDialog(message).also { it.show() }
        }
    }

    private fun resumeTrain() {
        isPaused = false
        // Without this reset the silence during the pause would trip the timeout on the first tick
        // and pause again.
        lastHrReceivedTime = System.currentTimeMillis()
        workoutLiveViewModel.setPausedWorkout(false)
        timer.resume()
    }

    /**
     * Finishes the workout and opens the rating (RPE) screen; before the start it leaves the
     * screen for the workout type choice.
     */
    fun finishTrain() {
        // These tear-down steps run whether or not the workout started.
        timer.stop()
        pauseDialog?.dismiss()
        MorpheusSDK.getInstance().enableHRDataReceiving(null)
        val navActivity = activity as NavActivity
        navActivity.endBluetoothConnection()
        // Nothing was recorded, so the screen returns to the type choice.
        if (!workoutStarted) {
            navActivity.switchFragment(WorkoutTypeFragment())
            return
        }
        // A running interval is closed first so its record gets its end time and reps.
        if (isIntervalRunning) finishInterval()
        navActivity.endWorkout()
        // Elapsed time is the last recorded second: a duration of "600" gives 600000 ms.
        val elapsedMillis = (workoutLiveViewModel.training?.workout?.duration?.toLongOrNull() ?: 0L) * 1000
        // Cleared before the final snapshot, which is saved as finished and not paused.
        workoutStarted = false
        workoutLiveViewModel.setPausedWorkout(false)
        workoutLiveViewModel.keepLiveData()
        navActivity.switchFragment(RpeFragment().apply {
            arguments = Bundle().apply { putLong("FinishTimeStamp", elapsedMillis) }
        })
    }

    override fun notifyNewTime(timeSec: Int?, timeMillis: Long, delta: Long) {
        // Ticks count only while started, not paused and with a view.
        if (_binding == null || !workoutStarted || isPaused) return
        // More than 10000 ms without a pulse pauses the workout; this tick's time goes to no zone.
        if (System.currentTimeMillis() - lastHrReceivedTime > NO_DATA_TIMEOUT) {
            pauseTrain(getString(R.string.notification_lost_connection))
            disconnectNotificationId = (activity as NavActivity).makeAlarmVibrationNotification()
            return
        }
        val zone = currentZone()
        // Zone time grows by the tick's delta in ms, finer than the one-second samples.
        if (zone > 0) lastInZoneTime[zone - 1] += delta
        tickInterval(delta)
        // A tick without a second count still credits zones and the interval.
        val seconds = timeSec ?: return
        // Several ticks within one second record it once; a second the timer skips is never
        // recorded.
        if (seconds != lastSecond) {
            lastSecond = seconds
            addSecond(seconds)
        }
    }

    /** Records the pulse of one more second and shows the figures. */
    private fun addSecond(seconds: Int) {
        val training = workoutLiveViewModel.training ?: return
        val workout = training.workout
        // Without any pulse yet only the duration and the zone times advance.
        if (lastHr > 0) {
            // Timestamp in epoch seconds: the start plus elapsed seconds.
            training.heartRates = training.heartRates + MorpheusWorkoutHrData(lastHr, workout.started + seconds)
            training.numberOfObservations++
            training.totalHr += lastHr
            // The average runs over seconds with a pulse, not over the whole duration.
            workout.avg_hr = training.totalHr / training.numberOfObservations
            if (lastHr > (workout.max_hr ?: 0)) workout.max_hr = lastHr
            // With a maximum of 190 this counts seconds above 171.0, so 172 and up.
            if (lastHr > userMaxHr * 0.9) workout.time_above_90 = (workout.time_above_90 ?: 0) + 1
            if (lastHr < 100) workout.time_bellow_100 = (workout.time_bellow_100 ?: 0) + 1
            // Without a calculator nothing is added.
            calories += caloriesCalculator?.calculate(lastHr, 1) ?: 0.0
            workout.calories = calories.toInt()

            val liveSample = Entry(seconds.toFloat(), lastHr.toFloat())
            training.liveChartData = training.liveChartData + liveSample
            chartSampleSum += lastHr
            chartSampleCount++
            var chartSample: Int? = null
            // A bar averages CHART_SAMPLING_TIME pulse seconds: ten seconds summing 1300 give a
            // bar of 130. Seconds without a pulse do not count, so a bar can span more time.
            if (chartSampleCount >= CHART_SAMPLING_TIME) {
                chartSample = chartSampleSum / chartSampleCount
                training.chartData = training.chartData + chartSample
                chartSampleSum = 0
                chartSampleCount = 0
            }
            updateAndAddChartFourthPageBarData(chartSample, liveSample)
        }
        workout.duration = seconds.toString()
        // Milliseconds are truncated to whole seconds: 59999 ms becomes 59.
        workout.time_in_zone_recovery = (lastInZoneTime[0] / 1000).toInt()
        workout.time_in_zone_train = (lastInZoneTime[1] / 1000).toInt()
        workout.time_in_zone_overload = (lastInZoneTime[2] / 1000).toInt()
        showValues(seconds)
        // Snapshots at seconds 0, 10, 20 and so on.
        if (seconds % KEEP_DATA_PERIOD == 0) workoutLiveViewModel.keepLiveData()
    }

    private fun showValues(seconds: Int) {
        val workout = workoutLiveViewModel.training?.workout ?: return
        binding.trainDurationVal.text = TimeUtils.convertSecondsToTimeString(seconds)
        binding.trainAvgHrVal.text = (workout.avg_hr ?: 0).toString()
        binding.trainMaxHrVal.text = (workout.max_hr ?: 0).toString()
        binding.trainCaloriesVal.text = (workout.calories ?: 0).toString()
        // Strength workouts have no zone pages to update.
        if (!isStrengthTypeWorkout) updateFirstViewPagerZone(seconds)
    }

    override fun notifyPause() {
    }

    override fun notifyUnpause() {
    }

    // ---------------------------------------------------------------- chart ranges

    override fun rangeChangedLive(rangeCount: Int) = syncRange(rangeCount) { it as? LiveView }

    override fun rangeChangedChart(rangeCount: Int) = syncRange(rangeCount) { it as? ChartView }

    /** The pager keeps copies of its end pages; a range change on one page is made on its copies. */
    private fun syncRange(rangeCount: Int, page: (View) -> Any?) {
        // Re-entry guard: if a changeRange below calls back here, that call returns at once.
        if (rangeSyncing || _binding == null) return
        rangeSyncing = true
        pages().mapNotNull(page).forEach {
            val live = it as? LiveView
            val chart = it as? ChartView
            // Each page is stepped until it shows the requested range; a page reporting -1 is not
            // stepped.
            while ((live?.fetchRangeCount() ?: chart!!.fetchRangeCount()) !in listOf(rangeCount, -1)) {
                live?.changeRange() ?: chart!!.changeRange()
            }
        }
        rangeSyncing = false
    }

    // ---------------------------------------------------------------- intervals

    /** The interval chosen in the interval sheets: its description is shown before it starts. */
    override fun callBackCloseDialog(bundle: Bundle?) {
        // No bundle or no interval in it means nothing was chosen.
        val selected = bundle?.getParcelable<ZoneInterval>("ZoneInterValSelected") ?: return
        trackViewModel.storeIntervalOnLoad(selected)
        // Kept as the chosen interval; it starts only when the description sheet calls
        // startIntervalCounter.
        zoneInterval = selected
        IntervalDescriptionBottomSheet().also {
            it.setZoneInterval(selected)
            it.setCallback(this)
        }.show(childFragmentManager, "Interval description")
    }

    override fun startIntervalCounter() {
        val interval = zoneInterval ?: return
        val training = workoutLiveViewModel.training ?: return
        if (!workoutStarted) {
            // Without a band the device list opens and the interval waits in zoneInterval until
            // startIntervalCounter is called again.
            if (!isConnected) {
                showDeviceList()
                return
            }
            // An interval started before the workout starts the workout too.
            startTrain()
        }
        training.currentZoneInterval = interval
        training.isIntervalLoaded = true
        // Work of 2 min 30 s gives 150000 ms; missing parts count as 0.
        training.workTime = durationMillis(interval.workDuration?.defaultData?.min, interval.workDuration?.defaultData?.sec)
        // Steady states have no rest and a single rep.
        training.restTime = if (isSteadyState(interval)) 0 else
            durationMillis(interval.restDuration?.defaultData?.min, interval.restDuration?.defaultData?.sec)
        // Missing reps count as 1.
        training.reps = if (isSteadyState(interval)) 1 else interval.reps?.defaultData ?: 1
        training.counterReps = 0
        training.isWorkTimeCompleted = false
        intervalWorkout = ZoneIntervalWorkout(
            null, interval.title,
            WorkDurationWorkout(interval.workDuration?.defaultData),
            RestDurationWorkout(interval.restDuration?.defaultData),
            RepsWorkout(training.reps),
            (System.currentTimeMillis() / 1000).toString(), null, 1, 0, 0, interval.zone_Title
        ).also {
            // Added to the training list and stored with the elapsed workout time in ms; before
            // any recorded second, lastSecond -1 becomes 0.
            training.interValWorkoutList.add(it)
            trackViewModel.storedIntervalWorkout(it, (lastSecond.coerceAtLeast(0)) * 1000)
        }
        // A 3 s countdown precedes the first work phase; isIntervalRunning stays false until it
        // ends.
        countDownLeftMillis = COUNT_DOWN_MILLIS
        binding.mLinearWorkOutCountDown.visibility = VISIBLE
        binding.countGuage.startAnimation(android.view.animation.AnimationUtils.loadAnimation(requireContext(), R.anim.progress_animation))
        playSound(interval.soundNameCountDown)
        showInterval()
    }

    /** An interval running when the workout was interrupted goes on in the phase it was in. */
    private fun restoreInterval(interval: ZoneInterval) {
        val training = workoutLiveViewModel.training!!
        zoneInterval = interval
        // Without a record still marked running nothing resumes, though zoneInterval stays set.
        intervalWorkout = training.interValWorkoutList.lastOrNull { it.intervalRunning == 1 } ?: return
        isWorkPhase = !training.isWorkTimeCompleted
        // The phase restarts with its full length, so time already spent in it before the
        // interruption is not kept; no countdown runs.
        phaseLeftMillis = if (isWorkPhase) training.workTime else training.restTime
        beginPhase(isWorkPhase)
    }

    private fun tickInterval(delta: Long) {
        if (countDownLeftMillis > 0) {
            // Shown rounded up and never below 1: 2600 ms left shows 3, 500 shows 1.
            countDownLeftMillis -= delta
            binding.mTextViewCountDown.text = ((countDownLeftMillis + 999) / 1000).coerceAtLeast(1).toString()
            if (countDownLeftMillis <= 0) {
                binding.countGuage.clearAnimation()
                binding.mLinearWorkOutCountDown.visibility = GONE
                // Countdown over: the first work phase gets the full work time, and the rest of
                // this tick's delta is not carried into it.
                phaseLeftMillis = workoutLiveViewModel.training!!.workTime
                beginPhase(true)
            }
            return
        }
        // Outside a running interval ticks do nothing here.
        if (!isIntervalRunning) return
        val interval = zoneInterval ?: return
        phaseLeftMillis -= delta
        // Targets follow the phase; hrMirnRestTarget is the rest minimum.
        val low = if (isWorkPhase) interval.hrMinWorkTarget else interval.hrMirnRestTarget
        val high = if (isWorkPhase) interval.hrMaxWorkTarget else interval.hrMaxRestTarget
        // The range is inclusive: with 130..150 a pulse of 150 plays the target tone, once per
        // phase.
        if (!targetReached && low != null && high != null && lastHr in low..high) {
            targetReached = true
            playSound(interval.soundNameZoneTarget)
        }
        if (phaseLeftMillis <= 0) {
            val training = workoutLiveViewModel.training!!
            // Work ends into rest when there is rest; a rep counts when rest ends, or when work
            // ends with no rest. With 3 reps of work and rest, the third rep ends only after its
            // rest.
            if (isWorkPhase && training.restTime > 0) {
                training.isWorkTimeCompleted = true
                phaseLeftMillis = training.restTime
                beginPhase(false)
            } else {
                training.counterReps++
                intervalWorkout?.repsCompleted = training.counterReps
                // Last rep done: the interval closes and the completion dialog asks whether to go
                // on.
                if (training.counterReps >= training.reps) {
                    finishInterval()
                    binding.mLinearWorkOutComplete.visibility = VISIBLE
                    binding.mTextViewComplete.text = getString(R.string.train_interval_complete_text)
                    IntervalCompletionDialog().also { it.setIntervalCompleteCallBack(this) }
                        .show(childFragmentManager, "Interval complete")
                    // Returns before showInterval, as the interval panel is hidden by now.
                    return
                }
                // The next rep starts with a work phase.
                training.isWorkTimeCompleted = false
                phaseLeftMillis = training.workTime
                beginPhase(true)
            }
        }
        // The panel is refreshed on every tick while an interval runs.
        showInterval()
    }

    private fun beginPhase(work: Boolean) {
        val interval = zoneInterval ?: return
        // A missing target reaches the gauge as -1, the same value that clears it.
        isIntervalRunning = true
        isWorkPhase = work
        // Reset so this phase can play its own target tone.
        targetReached = false
        if (work) {
            binding.trainGauge.setMinMaxGoalTarget(interval.hrMinWorkTarget ?: -1, interval.hrMaxWorkTarget ?: -1)
            playSound(interval.soundNameWork)
        } else {
            binding.trainGauge.setMinMaxGoalTarget(interval.hrMirnRestTarget ?: -1, interval.hrMaxRestTarget ?: -1)
            playSound(interval.soundNameRest)
        }
        // The charts switch to this phase's band.
        updateLiveChartRecommendedModelFourthPage()
        showInterval()
    }

    private fun showInterval() {
        val training = workoutLiveViewModel.training ?: return
        val interval = zoneInterval ?: return
        binding.mLinearInterval.visibility = GONE
        binding.mLinearIntervalPlay.visibility = VISIBLE
        binding.mImageViewIntervalPlayTitle.text = interval.title
        // The rep shown is the one in progress, capped at the total: with 0 of 3 done it reads
        // 1/3.
        binding.mTextViewReps.text = "${(training.counterReps + 1).coerceAtMost(training.reps)}/${training.reps}"
        binding.mTextViewRepsLabel.text = getString(R.string.label_select_reps)
        binding.mTextViewWorkTimeLabel.text = getString(if (isWorkPhase) R.string.label_work_time else R.string.train_rest_label)
        // Seconds left, rounded up: 1200 ms shows 2 seconds.
        binding.mTextViewWorkTime.text = TimeUtils.convertSecondsToMMSSFormat(((phaseLeftMillis.coerceAtLeast(0) + 999) / 1000).toInt())
    }

    /** Ends the running interval (all reps done, or stopped early) and stores how far it got. */
    private fun finishInterval() {
        val training = workoutLiveViewModel.training ?: return
        // Also cancels a countdown that is still running.
        isIntervalRunning = false
        countDownLeftMillis = 0
        training.isIntervalLoaded = false
        training.currentZoneInterval = null
        // The record is completed and stored even when the view is already gone.
        intervalWorkout?.let {
            // Epoch seconds, as the result page reads a steady state's span from them.
            it.endTime = (System.currentTimeMillis() / 1000).toString()
            it.repsCompleted = training.counterReps
            it.intervalRunning = 0
            trackViewModel.updateIntervalWorkout(it)
        }
        intervalWorkout = null
        // Everything below only resets views.
        if (_binding == null) return
        binding.mLinearWorkOutCountDown.visibility = GONE
        // -1 for both bounds removes the target band.
        binding.trainGauge.setMinMaxGoalTarget(-1, -1)
        binding.mLinearIntervalPlay.visibility = GONE
        binding.mLinearInterval.visibility = VISIBLE
        updateLiveChartRecommendedModelFourthPage()
        // Saved so a restore does not resume the finished interval.
        workoutLiveViewModel.keepLiveData()
    }

    override fun callBackContinue() {
        // Continue only hides the notice; the workout goes on.
        binding.mLinearWorkOutComplete.visibility = GONE
    }

    override fun callBackEnd() {
        binding.mLinearWorkOutComplete.visibility = GONE
        // End finishes the whole workout into the RPE screen.
        finishTrain()
    }

    private fun showIntervalPauseDialog() {
        val dialogBinding = IntervalPauseDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireContext(), R.style.mydialog)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.trainDialogText.text = zoneInterval?.title
        // Resume only closes the dialog; this dialog does not pause the timer, so the interval
        // kept running.
        dialogBinding.intervalResumeBtn.setOnClickListener { dialog.dismiss() }
        dialogBinding.intervalFinishBtn.setOnClickListener {
            dialog.dismiss()
            // Finish ends only the interval; the workout continues.
            finishInterval()
        }
        dialog.show()
    }

    private fun isSteadyState(interval: ZoneInterval): Boolean {
        // A steady state is found by its title in the device language; a title stored in the other
        // language does not match.
        val zh = Locale.getDefault().language == "zh"
        return listOf(ZoneGoal.SteadyStateZone1, ZoneGoal.SteadyStateZone2)
            .any { interval.title == if (zh) it.china else it.english }
    }

    /**
     * 3 min 5 s gives 185000 ms; nulls count as 0.
     */
    private fun durationMillis(min: Int?, sec: Int?) = ((min ?: 0) * 60L + (sec ?: 0)) * 1000L

    /** Plays an alert tone by the name the alert settings stored (e.g. "Bell x2" is mp3/bellx2.mp3). */
    private fun playSound(soundTitle: String?) {
        // Spaces are removed and the name is matched case-insensitively against the English, then
        // the Chinese sound names; no match plays nothing.
        val key = soundTitle?.replace(" ", "") ?: return
        val soundName = SoundInterval.values().firstOrNull { it.name.equals(key, true) }?.soundName
            ?: SoundIntervalChinese.values().firstOrNull { it.name.equals(key, true) }?.soundName ?: return
        // Only one tone at a time.
        stopSound()
        try {
            // The descriptor is closed when the block ends, after prepare and start.
            requireContext().assets.openFd("mp3/$soundName.mp3").use { fd ->
                player = MediaPlayer().apply {
                    setDataSource(fd.fileDescriptor, fd.startOffset, fd.length)
                    setOnCompletionListener { stopSound() }
                    prepare()
                    start()
                }
            }
        } catch (e: Exception) {
            // A missing or unplayable file is only logged.
            Log.d(TAG, "Sound $soundName: ${e.message}")
        }
    }

    private fun stopSound() {
        player?.release()
        player = null
    }

    /** train_pause_dialog: resume, finish, or connect the band again after it was lost. */
    private inner class TrainPauseDialog(message: String) : Dialog(requireContext(), R.style.mydialog) {
        private val dialogBinding = TrainPauseDialogBinding.inflate(layoutInflater)

        init {
            setContentView(dialogBinding.root)
            // Not cancelable, so the user must resume, finish or reconnect.
            setCancelable(false)
            dialogBinding.trainDialogText.text = message
            dialogBinding.trainResumeBtn.setOnClickListener {
                dismiss()
                // Resume is enabled only while connected, through setConnected.
                resumeTrain()
            }
            dialogBinding.trainFinishBtn.setOnClickListener {
                dismiss()
                finishTrain()
            }
            // Opens the list over the dialog; a new connection enables resume again through
            // notifyConnected.
            dialogBinding.trainConnectBtn.setOnClickListener { showDeviceList() }
            // Starts in the current connection state.
            setConnected(isConnected)
        }

        fun setConnected(connected: Boolean) {
            dialogBinding.trainResumeBtn.isEnabled = connected
            dialogBinding.trainConnectBtn.visibility = if (connected) GONE else VISIBLE
        }
    }

    companion object {
        const val TAG = "TrainFragment"
        /**
         * Used when the profile has no usable max_hr.
         */
        private const val DEFAULT_MAX_HR = 190
        /** Seconds of pulse averaged into one bar of the chart page. */
        private const val CHART_SAMPLING_TIME = 10
        /** Seconds between two snapshots kept for an interrupted workout. */
        private const val KEEP_DATA_PERIOD = 10
        /** A band silent this long (ms) during the workout counts as lost. */
        private const val NO_DATA_TIMEOUT = 10000L
        /**
         * Length of the countdown before an interval's first work phase.
         */
        private const val COUNT_DOWN_MILLIS = 3000L
    }
}
