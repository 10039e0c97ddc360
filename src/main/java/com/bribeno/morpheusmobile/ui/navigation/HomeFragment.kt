/*
 * Drives the home screen: it inflates the layout, builds chart wrappers over the chart views,
 * subscribes to the activity-scoped TrackViewModel and pushes what that model publishes into
 * gauges, labels, charts and dialogs. onViewCreated runs setupUI, setupCharts, bindData and the
 * click wiring in that order, so the chart fields that bindData's observers dereference with !!
 * already exist. Four track sections (recovery, HRV, activity, sleep) share one expanding panel; a
 * tap hides the other three chart layouts, records the section in currentTrackOption and either
 * swaps content in place or animates the panel height. Every average label is recomputed from
 * trackViewModel.trackData over a window of N days ending at homePageSelectedDate, and is written
 * only when its section is current and its tab is checked. Chart swipes and list scrolling ask the
 * view model for the next page, while observers reset each chart, re-add all points and hand a
 * date cursor back to the model.
 */
package com.bribeno.morpheusmobile.ui.navigation

import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import android.widget.AbsListView
import android.widget.Button
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.compactcalendarview.CalenderBottomSheet
import com.bribeno.morpheusmobile.compactcalendarview.CalenderCallback
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.data.models.HrvScore
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.screens.ClassWeeklyHRCombineBottomData
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.DialogToShow
import com.bribeno.morpheusmobile.data.screens.FragmentToShow
import com.bribeno.morpheusmobile.data.screens.ShowAppUpdate
import com.bribeno.morpheusmobile.data.screens.ShowCustomProgressSignal
import com.bribeno.morpheusmobile.data.screens.ShowDialogSignal
import com.bribeno.morpheusmobile.data.screens.ShowErrorMessageSignal
import com.bribeno.morpheusmobile.data.screens.ShowFirmwareUpdate
import com.bribeno.morpheusmobile.data.screens.ShowFragmentSignal
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.data.screens.ShowRecoveryCalculationsSignal
import com.bribeno.morpheusmobile.data.screens.ShowRecoveryReCalculationsSignal
import com.bribeno.morpheusmobile.data.screens.WorkoutDeleteSignal
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.databinding.HrProfilesDialogBinding
import com.bribeno.morpheusmobile.databinding.RecoveryNotesDialogBinding
import com.bribeno.morpheusmobile.rx.ReactiveUIObservables
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.adapters.RecoveryNotesListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.ChartBackground
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertEditDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart
import com.bribeno.morpheusmobile.ui.common.WeeklyHRChart
import com.bribeno.morpheusmobile.ui.rangeview.RangeView
import com.bribeno.morpheusmobile.ui.recovery.RecoveryReportFragment
import com.bribeno.morpheusmobile.ui.train.CallBackConfirmation
import com.bribeno.morpheusmobile.ui.train.CallBackHistoryItemListener
import com.bribeno.morpheusmobile.ui.train.RpeFragment
import com.bribeno.morpheusmobile.ui.train.TrainFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutHistoryFragment
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusActivity
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutData
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWeeklyWorkoutResult
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import rx.Subscription
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.Subscriptions

/**
 * Home screen with four mutually exclusive track sections (recovery, HRV, activity, sleep) sharing
 * one expanding panel, plus a separate training panel.
 *
 * Implements the delete listener so HrHistoryListAdapter can report item deletions back to this
 * fragment.
 */
class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    /**
     * TAG is the tag for this fragment's Log.d calls, while the Log.e calls use their own literal
     * tags. DEVICE_NAME_KEY is a public constant holding the string key "device_name".
     */
    companion object {
        val DEVICE_NAME_KEY = "device_name"
        private val TAG = "HomeFragment"
    }

    /**
     * lateinit and assigned in onCreateView; every method here reaches the views through it, so
     * none of them may run before onCreateView has stored it.
     */
    private lateinit var binding: FragmentHomeBinding
    private var hrProfilesDialogBinding: HrProfilesDialogBinding? = null
    private var recoveryNotesDialogBinding: RecoveryNotesDialogBinding? = null

    /**
     * Created lazily by setUpAnimation and reused afterwards; each reuse calls setFreshValue
     * again, so the instance always targets the latest three weekly gauges and totals.
     */
    private var animation: ArcAngleAnimation? = null
    /**
     * Built once in setupUI with its date and month callbacks, shown from the calendar row click,
     * and dismissed in onDestroyView while still added.
     */
    private var calnderBottomSheet: CalenderBottomSheet? = null
    /**
     * Filled once by the global layout listener in setupCharts from binding.homeChart's measured
     * size, and zero until that first layout pass; setupHRHistoryUI reads the width for its popup,
     * which is why it runs from that listener.
     */
    private var chartLayoutHeight: Int = 0
    private var chartLayoutWidth: Int = 0
    /**
     * Chart layout of the section tapped last.
     */
    // Made visible whenever the training section animates open.
    private var currentChartLayout: RelativeLayout? = null
    /**
     * Null until the first tap, so the first tap on an open panel always takes the
     * show-without-animation branch.
     * While this is null, none of the range updates change the average label.
     */
    private var currentTrackOption: TrackOption? = null
    /**
     * Read by enterRecoveryTest() to pick the next step: true routes to the after-synchronization
     * dialogs, false to the first no-sleep prompt or straight to the recovery report. The property
     * and the method share a name; Kotlin tells them apart by whether parentheses follow.
     */
    private var enterRecoveryTest: Boolean = false
    /**
     * Popup built in setupHRHistoryUI; it is dismissed when the profile or zones tab is picked and
     * when a workout result is opened.
     */
    private var hrHistoryDialog: PopupWindow? = null
    /**
     * False until the first onResume completes, so the staleness check in onResume is skipped on
     * the resume that follows creation and runs only when the user comes back to the screen.
     */
    private var isScreenCalled: Boolean = false
    /**
     * Chart wrappers assigned in setupCharts. The LiveData observers in bindData call them with
     * !!, so they must be set before any chart data is delivered; the range and swipe-end
     * listeners registered on them call back into this fragment.
     */
    private var mActivityCaloriesChart: LineBarChart? = null
    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    /**
     * lateinit; setupCharts assigns it, and setUptheWeeklyHRTrainZone uses it without a null
     * check.
     */
    lateinit var mAvgHrProfileChart: WeeklyHRChart
    private var mAvgHrZonesChart: ChartBackground? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mHrvChart: LineBarChart? = null
    private var mRecoveryChart: RecoveryChart? = null
    private var mSleepHoursChart: SleepHoursChart? = null
    /**
     * Held in a field so the button lambdas can dismiss it; each showRetryDialog call replaces it
     * with a new dialog.
     */
    private var morphThemeRetryDialog: MorphThemeAlertDialog? = null
    /**
     * ListView from a separately inflated recovery_notes_dialog layout; it shares
     * recoveryNotesListAdapter with the list inside the binding, and the notes scroll listener
     * reads its adapter count.
     */
    private var recoveryNotesHistoryDialogList: ListView? = null
    /**
     * Bottom sheet created in setupUI and shown by openBottomSheetForHistory; observers feed it
     * workout pages, remove deleted rows and drop its loading footer when the model reports no
     * more records.
     */
    private var workoutHistoryFragment: WorkoutHistoryFragment? = null

    // 15 minutes in milliseconds
    private val FIFTEEN_MILLI_SECOND_THRESHOLD = 900000L

    /**
     * Pattern MM/dd/yyyy with no time fields, so two Dates on the same calendar day format to
     * equal strings; used for the today check and to parse the calendar row label back into a
     * Date.
     */
    private val dateFormatForDDMMYY = SimpleDateFormat(
        "MM/dd/yyyy",
        Locale.getDefault()
    )

    /**
     * Created at the end of setupUI; the global layout listener in setupCharts attaches it to the
     * HR history list.
     */
    private var hrHistoryListAdapter: HrHistoryListAdapter? = null

    /**
     * activityViewModels scopes the model to the host activity, so its state, such as
     * homePageSelectedDate, trackData and the paging cursors, is shared with other fragments of
     * that activity and outlives this fragment's view.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()

    /**
     * Shared by two ListViews (see setupRecoveryNotesUI); recoveryNotesListData appends pages to
     * it, and its last item's date becomes the notes paging cursor.
     */
    private var recoveryNotesListAdapter: RecoveryNotesListAdapter? = null

    /**
     * Starts as Subscriptions.empty(); onDestroy unsubscribes it when it is still subscribed.
     */
    private var mDataSubscription: Subscription = Subscriptions.empty()


    /**
     * Reading trackViewModel here resolves the activityViewModels delegate during onCreate, which
     * needs the fragment attached to its activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e(
            "TrackViewModel----",
            ""+(trackViewModel == null)
        )
    }

    /**
     * Inflates the layout without a parent and keeps the binding; attaching the root to the
     * container is left to the fragment manager.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHomeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Order matters: setupUI creates the adapters and bottom sheet and fixes homePageSelectedDate,
     * setupCharts builds the chart fields and makes recovery the default section, and only then
     * does bindData attach observers that use both. updateTheDynamicUI(false) sizes the top area
     * as if the test button were hidden until recoveryViewStateValue reports otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupCharts()
        bindData()
        setUpClickEvents()

        updateTheDynamicUI(false)

        (requireActivity() as NavActivity).tutorialOnboardingList()
    }

    /**
     * Wires the four track sections and the training header. The four section handlers follow one
     * pattern; the training header has its own panel and leaves currentTrackOption alone.
     */
    private fun setUpClickEvents() {
        // Tapping recovery: if the shared panel is open (taller than 10 px) on another section,
        // the content is swapped in place without animation; if the panel is closed, or recovery
        // is tapped again while current, animateHeightForChart toggles it. Example: with the panel
        // open on HRV, a tap on recovery swaps the content; a second tap on recovery collapses the
        // panel.
        binding.mTrackRecoverySection.setOnClickListener {


            // Hides the other three sections' chart layouts and clears their selected state, so
            // only one section ever looks active.
            binding.trackHrvChartLayout.visibility = View.GONE
            binding.trackActivityChartLayout.visibility = View.GONE
            binding.trackSleepChartLayout.visibility = View.GONE
            binding.mTrackHRVSection.isSelected = false
            binding.mTrackActivitySection.isSelected = false
            binding.mTrackSleepSection.isSelected = false


            // Set before the height animation because animateHeightForChart's update listener
            // makes currentChartLayout visible on every frame above zero height.
            currentChartLayout = binding.trackRecoveryChartLayout

            // The 10 px threshold counts a panel at or near zero height as closed, so a tap during
            // the last frames of a collapse opens it again.
            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.RECOVERY) {
                binding.mTrackRecoverySection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE

            } else {
                binding.mExpandingContent.animateHeightForChart(
                    binding.mTrackRecoverySection
                )
            }



            // currentTrackOption must be updated before the range call, because
            // updateTheRecoveryRange writes the average label only when the current option is
            // RECOVERY; false aims the chart at the selected day rather than at a month's last
            // entry.
            currentTrackOption = TrackOption.RECOVERY
            findAndUpdateRecoveryChart(trackViewModel.homePageSelectedDate, false)
            updateTheRecoveryRange(7)

            // Any exception from changeRangeValue is caught and dropped, so the tap handler still
            // completes.
            try {
                mRecoveryChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        // HRV tap: the same swap-or-toggle rule as recovery, with the 10 px panel threshold and
        // the HRV option.
        binding.mTrackHRVSection.setOnClickListener {

            binding.trackRecoveryChartLayout.visibility = View.GONE
            binding.trackActivityChartLayout.visibility = View.GONE
            binding.trackSleepChartLayout.visibility = View.GONE
            binding.mTrackRecoverySection.isSelected = false
            binding.mTrackActivitySection.isSelected = false
            binding.mTrackSleepSection.isSelected = false

            currentChartLayout = binding.trackHrvChartLayout

            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.HRV) {
                binding.mTrackHRVSection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE
            } else {
                binding.mExpandingContent.animateHeightForChart(binding.mTrackHRVSection)
            }

            // Both HRV charts are re-aimed, but only updateTheHRVRange runs here; it writes the
            // label only when the main HRV tab is checked, and the average-HR tab gets its label
            // when it is picked in trackChartSelected.
            currentTrackOption = TrackOption.HRV
            findAndUpdateHRVChart(trackViewModel.homePageSelectedDate, false)
            findAndUpdateHRVAvgChart(trackViewModel.homePageSelectedDate, false)

            updateTheHRVRange(7)

            try {
                mHrvAvgHrChart?.changeRangeValue(0)
                mHrvChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        // Activity tap: the same swap-or-toggle rule; the steps, miles and calories charts all
        // live in the activity chart layout.
        binding.mTrackActivitySection.setOnClickListener {


            binding.trackRecoveryChartLayout.visibility = View.GONE
            binding.trackHrvChartLayout.visibility = View.GONE
            binding.trackSleepChartLayout.visibility = View.GONE
            binding.mTrackRecoverySection.isSelected = false
            binding.mTrackHRVSection.isSelected = false
            binding.mTrackSleepSection.isSelected = false

            currentChartLayout = binding.trackActivityChartLayout

            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.ACTIVITY) {
                binding.mTrackActivitySection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE
            } else {
                binding.mExpandingContent.animateHeightForChart(
                    binding.mTrackActivitySection
                )
            }

            // All three activity charts are re-aimed at the selected date, while only the steps
            // average is recomputed, and it shows only when the steps tab is checked.
            currentTrackOption = TrackOption.ACTIVITY
            findAndUpdateActivityStepsChart(trackViewModel.homePageSelectedDate, false)
            findAndUpdateActivityMilesChart(trackViewModel.homePageSelectedDate, false)
            findAndUpdateActivityCalChart(trackViewModel.homePageSelectedDate, false)


            updateTheActivityStepsRange(7)

            try {
                mActivityStepsChart?.changeRangeValue(0)
                mActivityMilesChart?.changeRangeValue(0)
                mActivityCaloriesChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        // Sleep tap: the same swap-or-toggle rule, with a single sleep chart.
        binding.mTrackSleepSection.setOnClickListener {


            binding.trackRecoveryChartLayout.visibility = View.GONE
            binding.trackHrvChartLayout.visibility = View.GONE
            binding.trackActivityChartLayout.visibility = View.GONE
            binding.mTrackRecoverySection.isSelected = false
            binding.mTrackHRVSection.isSelected = false
            binding.mTrackActivitySection.isSelected = false

            currentChartLayout = binding.trackSleepChartLayout

            if (binding.mExpandingContent.height > 10 && currentTrackOption != TrackOption.SLEEP) {
                binding.mTrackSleepSection.isSelected = true
                currentChartLayout?.visibility = View.VISIBLE
            } else {
                binding.mExpandingContent.animateHeightForChart(
                    binding.mTrackSleepSection
                )
            }

            // Sets SLEEP before updateTheSleepHrsRange(7), whose label write checks for SLEEP;
            // range 7 covers the selected day and the six before it.
            currentTrackOption = TrackOption.SLEEP
            findAndUpdateSleepChart(trackViewModel.homePageSelectedDate, false)

            updateTheSleepHrsRange(7)

            try {
                mSleepHoursChart?.changeRangeValue(0)
            } catch (e: Exception) {

            }
        }

        // The training header toggles its own middle panel and does not touch the four sections'
        // selection or currentTrackOption, but currentChartLayout now points at the average-HR
        // layout until a section is tapped again.
        binding.mLinearExpandSectionTraining.setOnClickListener {
            currentChartLayout = binding.trackAvghrChartLayout
            currentChartLayout?.visibility = View.VISIBLE
            binding.mExpandingContentMiddle.animateHeightForChartTraining()
        }
    }




    /**
     * Colors the 2 px stroke of the recovery section's background. The background must be a
     * StateListDrawable whose first child is a GradientDrawable, or the casts throw
     * ClassCastException. Bands: 0 or less is white, 40 to 80 inclusive is amber, above 80 is
     * green, and anything between 0 and 40 is red. Example: 35 gives red, 80 gives amber, 80.5
     * gives green.
     */
    private fun setupTheBorderColorForRecoverySelection(percentValue: Float) {
        val stateList = binding.mTrackRecoverySection.background as StateListDrawable
        val state = stateList.constantState as DrawableContainer.DrawableContainerState
        val curDrawable = state.children[0] as GradientDrawable
        if(percentValue <= 0.0f)
        {
                curDrawable.setStroke(
                    2, ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
        }
        else if (percentValue >= 40.0f && percentValue <= 80.0f) {
            curDrawable.setStroke(
                2, ContextCompat.getColor(
                    requireActivity(),
                    R.color.recovery_gauge_amber_zone
                )
            )
        } else if (percentValue > 80.0f) {
            curDrawable.setStroke(
                2, ContextCompat.getColor(
                    requireActivity(),
                    R.color.recovery_gauge_green_zone
                )
            )
        } else {
            curDrawable.setStroke(
                2, ContextCompat.getColor(
                    requireActivity(),
                    R.color.recovery_gauge_red_zone
                )
            )
        }
    }

    /**
     * Animates the three weekly gauges from 0 to their totals in seconds over 2000 ms. One
     * Animation instance is started on all three views, and its applyTransformation updates all
     * three gauges on each frame.
     */
    private fun setUpAnimation(
        weekTrainTime: Int,
        weekRecoveryTime: Int,
        weekOverloadTime: Int
    ) {
        // Both branches pass the same arguments, so a reused instance is simply retargeted to the
        // current gauges and totals.
        if (animation == null) {
            animation = ArcAngleAnimation()
            animation!!.setFreshValue(
                binding.mWeeklyTrain, 0, weekTrainTime,
                binding.mWeeklyRecovery, 0, weekRecoveryTime,
                binding.mWeeklyOverload, 0, weekOverloadTime
            )
        } else {

            animation!!.setFreshValue(
                binding.mWeeklyTrain, 0, weekTrainTime,
                binding.mWeeklyRecovery, 0, weekRecoveryTime,
                binding.mWeeklyOverload, 0, weekOverloadTime
            )
        }

        animation?.duration = 2000
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Clearing the animation from all three views at the end releases them from the shared
            // instance.
            override fun onAnimationEnd(animation: Animation?) {
                binding.mWeeklyTrain.clearAnimation()
                binding.mWeeklyRecovery.clearAnimation()
                binding.mWeeklyOverload.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        // Starting an animation on a view replaces any that is running there; afterwards
        // isLoadSliderAnim is cleared, so later weekly updates set the gauges without this fill
        // animation.
        binding.mWeeklyTrain.startAnimation(animation)
        binding.mWeeklyRecovery.startAnimation(animation)
        binding.mWeeklyOverload.startAnimation(animation)
        (requireActivity() as NavActivity).isLoadSliderAnim = false

    }


    /**
     * Reloads stale data when the user returns, restarts the gauge spinner, and asks for the app
     * version check and the Health Connect check.
     */
    override fun onResume() {
        super.onResume()
        if (isScreenCalled && trackViewModel.isApiCalledCompleted) {
            Log.e("isScreenCalled----", "${isScreenCalled}-----${trackViewModel.isApiCalledCompleted}")
            // Reload the home page when the last load is older than the threshold
            val lastCall: Long? = MorpheusApplication.lastCalledHomePage
            if (lastCall != null) {
                if (lastCall != -1L)
                    // Example with a last load at time T: resuming at T plus 600,000 ms (10
                    // minutes) skips the reload, while resuming at T plus 960,000 ms (16 minutes)
                    // reaches 900,000 and calls callHomePageFromHomePage. A null timestamp or -1
                    // skips the reload.
                    if (System.currentTimeMillis() - MorpheusApplication.lastCalledHomePage!! >= FIFTEEN_MILLI_SECOND_THRESHOLD) {
                        (requireActivity() as NavActivity).callHomePageFromHomePage()
                    }
            }
            Log.e("TimeDiff HomePage ----", "${isScreenCalled}-----${System.currentTimeMillis() - MorpheusApplication.lastCalledHomePage!!}")
        }
        // Set only after the check, so the very first resume never reloads.
        isScreenCalled = true
        // Start rotation animation
        val animation = AnimationUtils.loadAnimation(requireActivity() as Context, R.anim.progress_animation)
        // The rotation animation restarts on each resume; onDestroyView clears it.
        binding.recoveryGaugeHome.startAnimation(animation)

        // The answer comes back asynchronously as a ShowAppUpdate signal, handled in the
        // trackScreenSignal observer, which opens the update dialog.
        checkNewerAppVersion()

        // Failures from the Health Connect check are printed and swallowed, so onResume always
        // completes.
        try {
            (requireActivity() as NavActivity).checkHealthConnect()
        }catch (e : Exception){
            e.printStackTrace()
        }

    }


    /**
     * Dismisses the calendar sheet while it is still added, so it does not stay on screen after
     * this view is gone, and stops the gauge animation started in onResume.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        if (calnderBottomSheet != null && calnderBottomSheet!!.isAdded)
            calnderBottomSheet!!.dismiss()

        binding.recoveryGaugeHome.clearAnimation()

    }
    /**
     * Ends the Rx subscription if it is still active and releases the chart listeners registered
     * in setupCharts.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mDataSubscription != null) {
            if (!mDataSubscription!!.isUnsubscribed)
                mDataSubscription!!.unsubscribe()
        }
        unRegisterChartListeners()
    }

    /**
     * Null-safe calls leave any chart that was never created untouched.
     */
    private fun unRegisterChartListeners() {
        mActivityStepsChart?.unregisterListener()
        mRecoveryChart?.unregisterListener()
        mSleepHoursChart?.unregisterListener()
        mHrvChart?.unregisterListener()
        mHrvAvgHrChart?.unregisterListener()
        mActivityCaloriesChart?.unregisterListener()

    }

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed and
     * added again by the next onViewCreated. One-shot channels are reset to null after handling or
     * read through getContentIfNotHandled, so a value that is still stored is not acted on twice
     * when the observers reattach.
     */
    private fun bindData() {
        // Null values are ignored; non-null weekly zone data refreshes the three gauges and the
        // weekly HR profile chart.
        trackViewModel.updatedtheWeeklyZoneHomePage.observe(viewLifecycleOwner) {
            it ?: return@observe
            setUptheWeeklyHRTrainZone(it)
        }
        // A true value recomputes every seven-day average; each update method still writes the
        // label only for the current section and the checked tab.
        trackViewModel.updateScreenAverage.observe(viewLifecycleOwner) {
            if (it) {
                updateTheAverageContent()
            }
        }

        // Pushes fresh events into the calendar only while it is added, then writes null so the
        // same true is not replayed.
        trackViewModel.trackUpdateCalenderEVent.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                if (calnderBottomSheet?.isAdded == true) {
                    calnderBottomSheet?.updateEvents(trackViewModel.trackData)
                }
            }
            trackViewModel.trackUpdateCalenderEVent.value = null
        }

        // Dispatches by signal type, and only the first matching branch runs. The value is cleared
        // through _trackScreenSignal at the end, so each signal is handled once.
        trackViewModel.trackScreenSignal.observe(viewLifecycleOwner, {
            it ?: return@observe
            if (it is ShowRecoveryReCalculationsSignal) {
                Log.e("Show Progress1---", "" + it.show)
                (activity as? NavActivity)?.showRecoveryReCalculations(it.show)
            } else if (it is ShowRecoveryCalculationsSignal) {
                Log.e("Show Progress2---", "" + it.show)
                (activity as? NavActivity)?.showRecoveryCalculations(it.show)
            } else if (it is ShowCustomProgressSignal) {
                Log.e("Show Progress3---", "" + it.show)
                (activity as? NavActivity)?.showCustomProgress(it.show, it.message)
            } else if (it is ShowProgressSignal) {
                Log.e("Show Progress4---", "" + it.show)
                (activity as? NavActivity)?.showProgress(it.show)
            } else if (it is ShowDialogSignal) {
                // Only RESUME_WORKOUT opens a dialog; other values are ignored.
                when (it.dialog) {
                    DialogToShow.RESUME_WORKOUT -> {
                        showRestoreWorkoutDialog()
                    }
                    else -> {
                    }
                }
            } else if (it is ShowFragmentSignal) {
                Log.d(TAG, "Bind data, observe ${it.fragment.name}")
                (activity as? NavActivity)?.also { navActivity ->
                    when (it.fragment) {
                        FragmentToShow.TRAIN_FRAGMENT -> {
                            navActivity.switchFragment(TrainFragment())
                        }
                        FragmentToShow.RPE_FRAGMENT -> {
                            navActivity.switchFragment(RpeFragment())
                        }
                    }
                }
            } else if (it is ShowErrorMessageSignal) {
                showRetryDialog()
            } else if (it is WorkoutDeleteSignal) {
                // status and position are required here (!!). On success the row is removed from
                // the history sheet when it is visible, and always from the popup adapter; on
                // failure the message, if any, is shown as a toast. Progress is hidden in both
                // cases, matching the showProgress(true) in the two delete paths.
                if (it.status!!) {
                    if (workoutHistoryFragment?.isAdded == true) {
                        if (workoutHistoryFragment!!.isVisible) {
                            workoutHistoryFragment?.removeItemAtPosition(it.position!!)
                        }
                    }
                    hrHistoryListAdapter?.removeItemAtPosition(it.position!!)
                } else {
                    it.message?.also { it1 ->
                        Toast.makeText(
                            requireContext(),
                            it1, Toast.LENGTH_LONG
                        ).show()
                    }
                }
                (activity as NavActivity).showProgress(false)
            } else if (it is ShowFirmwareUpdate) {
                if (it.status) {
                    (activity as? NavActivity)?.startSettingsActivity(it.deviceName)
                }
            } else if (it is ShowAppUpdate) {
                if (it.status) {
                    showNewAppVersionInfo()
                }
            }
            trackViewModel._trackScreenSignal.value = null
        })

        // Rebuilds the sleep chart from scratch: resetData, then every pair is added with first as
        // a timestamp in milliseconds and second as the value, passing the list size each time.
        // The first element's timestamp becomes the paging cursor. Example: points at t1, t2 and
        // t3 give setNextSleepDate(t1); an empty list gives setNextSleepDate(0); null only clears
        // the chart.
        trackViewModel.sleepHoursChartData.observe(viewLifecycleOwner, {
            mSleepHoursChart!!.resetData()
            if (it != null) {
                var lastSleepDate: Long = 0
                var firstDateSet = true
                it.forEach { value ->
                    if (firstDateSet) {
                        lastSleepDate = value.first.toLong()
                        firstDateSet = false
                    }
                    mSleepHoursChart!!.addBarChartData(
                        value.first.toLong(),
                        value.second.toFloat(),
                        false,
                        it.size
                    )
                }
                Log.d(TAG, "Last sleep date: ${Date(lastSleepDate)}")
                trackViewModel.setNextSleepDate(lastSleepDate)
            }
        })

        // The same rebuild for the HRV chart; the first point's timestamp goes to setNextHrDate,
        // and both HRV charts page from it through loadNextHrData.
        trackViewModel.hrvChartData.observe(viewLifecycleOwner, {
            mHrvChart!!.resetData()
            if (it != null) {
                var lastSleepDate: Long = 0
                var firstDateSet = true
                it.forEach { value ->
                    if (firstDateSet) {
                        lastSleepDate = value.first.toLong()
                        firstDateSet = false
                    }
                    mHrvChart!!.addBarChartData(
                        value.first.toLong(),
                        value.second.toFloat(),
                        false,
                        it.size
                    )
                }
                Log.d(TAG, "Last HRV date: ${Date(lastSleepDate)}")
                trackViewModel.setNextHrDate(lastSleepDate)
            }
        })

        // A month value re-aims all seven charts with the month flag set, so each one shows the
        // last entry of that month instead of the selected day.
        trackViewModel.changeMothValue.observe(viewLifecycleOwner, {
            findAndUpdateSleepChart(it, true)
            findAndUpdateHRVChart(it, true)
            findAndUpdateHRVAvgChart(it, true)
            findAndUpdateActivityStepsChart(it, true)
            findAndUpdateActivityMilesChart(it, true)
            findAndUpdateActivityCalChart(it, true)
            findAndUpdateRecoveryChart(it, true)
        })

        // The same rebuild for the recovery chart; its first timestamp becomes the recovery paging
        // cursor.
        trackViewModel.recoveryChartData.observe(viewLifecycleOwner, {
            mRecoveryChart!!.resetData()
            if (it != null) {
                var lastSleepDate: Long = 0
                var firstDateSet = true
                it.forEach { value ->
                    if (firstDateSet) {
                        lastSleepDate = value.first.toLong()
                        firstDateSet = false
                    }
                    mRecoveryChart!!.addBarChartData(
                        value.first.toLong(),
                        value.second.toFloat(),
                        false,
                        it.size
                    )
                }
                Log.d(TAG, "Last recovery date: ${Date(lastSleepDate)}")
                trackViewModel.setNextRecoveryDate(lastSleepDate)
            }
        })

        // Null or empty pages are ignored. Otherwise the page is appended, and the last item of
        // the whole adapter list, converted by Utils.changeDateFormatToMilliSeconds, becomes the
        // cursor for the next notes page.
        trackViewModel.recoveryNotesListData.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                recoveryNotesListAdapter?.addNewItems(it)
                recoveryNotesListAdapter?.let { adapter ->
                    if (adapter.allItem.isNotEmpty()) {
                        trackViewModel.setNextRecoveryNotesDate(
                            Utils.changeDateFormatToMilliSeconds(
                                recoveryNotesListAdapter?.run {
                                    this.allItem?.last()?.date
                                }!!
                            )
                        )
                    }
                }
            }
        })

        // Handles each recovery note update once. SUCCESS rebuilds the track data with the
        // activity's skip flags and clears its reload-with-profile flag; NO_INTERNET and FAILED
        // hide progress and show an error dialog that can retry with the same recovery object.
        // FAILED prefers the server message and falls back to a fixed string.
        trackViewModel.recoveryUpdateStatus.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.also { itt ->
                when (itt.status) {
                    DataSendStatus.SUCCESS -> {
                        trackViewModel.rebuildData(
                            (requireActivity() as NavActivity).garminAccessDialogSkipped,
                            (requireActivity() as NavActivity).fitBitAccessDialogSkipped,
                            true,
                            true
                        )
                        (requireActivity() as NavActivity).isReloadRequiredWithProfile = false
                    }
                    DataSendStatus.NO_INTERNET -> {
                        ((activity as? NavActivity)?.apply { showProgress(false) })
                        val message = getString(R.string.result_data_send_error)
                        showRecoveryNoteUpdateErrorDialog(message, itt.recovery)
                    }
                    DataSendStatus.FAILED -> {
                        ((activity as? NavActivity)?.apply { showProgress(false) })
                        val message = itt?.message ?: getString(R.string.data_send_error)
                        showRecoveryNoteUpdateErrorDialog(message, itt.recovery)
                    }
                    else -> {
                    }
                }
            }
        }

        // HRV average-HR points are rebuilt without setting a cursor; the HRV chart's cursor
        // drives paging for both charts.
        trackViewModel.hrvAvgChartData.observe(viewLifecycleOwner, {
            mHrvAvgHrChart!!.resetData()
            it?.forEach { value ->
                mHrvAvgHrChart!!.addBarChartData(
                    value.first.toLong(),
                    value.second.toFloat(),
                    false,
                    it.size
                )
            }
        })

        // Miles are rebuilt without a cursor; the steps observer sets the activity cursor that all
        // three activity charts use.
        trackViewModel.activityMilesChartData.observe(viewLifecycleOwner, {
            mActivityMilesChart!!.resetData()
            it?.forEach { value ->
                mActivityMilesChart!!.addBarChartData(
                    value.first.toLong(),
                    value.second.toFloat(),
                    false,
                    it.size
                )
            }
        })

        // Steps rebuild; the first point's timestamp becomes the activity cursor shared by the
        // steps, miles and calories swipe listeners.
        trackViewModel.activityStepsChartData.observe(viewLifecycleOwner, {
            mActivityStepsChart!!.resetData()
            if (it != null) {
                var lastSleepDate: Long = 0
                var firstDateSet = true
                it.forEach { value ->
                    if (firstDateSet) {
                        lastSleepDate = value.first.toLong()
                        firstDateSet = false
                    }
                    mActivityStepsChart!!.addBarChartData(
                        value.first.toLong(),
                        value.second.toFloat(),
                        false,
                        it.size
                    )
                }
                Log.d(TAG, "Last activity date: ${Date(lastSleepDate)}")
                trackViewModel.setNextActivityDate(lastSleepDate)
            }
        })

        // Calories rebuild, with no cursor set here.
        trackViewModel.activityCaloriesChartData.observe(viewLifecycleOwner, {
            mActivityCaloriesChart!!.resetData()
            it?.forEach { value ->
                mActivityCaloriesChart!!.addBarChartData(
                    value.first.toLong(),
                    value.second.toFloat(),
                    false,
                    it.size
                )
            }
        })

        // A Triple sets the three time-in-zone values; null clears the chart.
        trackViewModel.avgHrZonesChartTimeData.observe(viewLifecycleOwner, {
            it?.let { v ->
                mAvgHrZonesChart?.setData(
                    v.first.toFloat(),
                    v.second.toFloat(),
                    v.third.toFloat()
                )
            } ?: mAvgHrZonesChart?.resetData()
        })

        // Training zone boundaries arrive as a Triple, are converted to Int, and then the chart is
        // shown.
        trackViewModel.avgHrZonesChartTrainingData.observe(viewLifecycleOwner, {
            mAvgHrZonesChart?.apply {
                setTrainingZones(it.first.toInt(), it.second.toInt(), it.third.toInt())
                showChart()
            }
        })

        // Merges a new page of workouts into the popup adapter, sorts the merged list newest first
        // and refreshes the adapter. The history sheet, when visible, gets only the new page
        // sorted the same way; otherwise it gets the merged list without its last element. The
        // date of the last element of that trimmed list becomes the next workout cursor. Example:
        // five merged workouts give four to show, and the fourth one's date becomes the cursor;
        // with one merged workout the trimmed list is empty, last() throws, and the catch leaves
        // the cursor unchanged.
        trackViewModel._historyWorkoutsListData.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                val list = hrHistoryListAdapter?.addAndGetAllItems(it)
                var listToShow: List<MorpheusWorkout>? = null
                try {
                    if (list != null) {
                        list.sortByDescending { workout -> workout?.date }
                    }
                    list?.let { res ->
                        hrHistoryListAdapter?.updateAdapter(res)
                    }

                    // The cast assumes dropLast's result is a List<MorpheusWorkout>; any failure
                    // here is caught below.
                    listToShow = list?.dropLast(1) as List<MorpheusWorkout>
                    workoutHistoryFragment?.apply {
                        if (isAdded && isVisible) {
                            // Casts the incoming page to ArrayList and sorts it in place, so the
                            // page object held by the LiveData is reordered as well.
                            val l = it as ArrayList<MorpheusWorkout>
                            l.sortByDescending { workout -> workout.date }
                            setUpData(l)
                        } else {
                            setUpData(listToShow!!)
                        }
                    }
                    trackViewModel.setNextWorkoutDate(Utils.changeDateFormatToMilliSeconds(
                        listToShow!!.last().date!!
                    ))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        })

        // When the model reports no further records, the loading footer is removed only while the
        // history sheet is added and visible.
        trackViewModel._historyWorkoutsListDataNoRecords.observe(viewLifecycleOwner, {
            if (it) {
                workoutHistoryFragment?.apply {
                    if (isAdded) {
                        if (isVisible)
                            workoutHistoryFragment?.removeLoadingFooter()
                    }
                }
            }
        })

        // Null, empty or non-positive HRV values show "--"; a non-empty value must parse as an
        // Int, or toInt throws.
        trackViewModel.currentHrvValue.observe(viewLifecycleOwner, {
            if (it.isNullOrEmpty() || it.toInt() <= 0)
                binding.mTextViewHRVValue.text = "--"
            else binding.mTextViewHRVValue.text = it
        })

        // Sleep shows "--" for null, empty, "0:00" or "0:0"; steps show "--" for null, empty or a
        // non-positive integer.
        trackViewModel.currentStepsSleepValue.observe(viewLifecycleOwner, {
            if (it.sleepValue.isNullOrEmpty() || it.sleepValue == "0:00" || it.sleepValue == "0:0")
                binding.mTextViewSleepValue.text = "--"
            else binding.mTextViewSleepValue.text = it.sleepValue

            if (it.stepValue.isNullOrEmpty() || it.stepValue.toInt() <= 0)
                binding.mTextViewActivityValue.text = "--"
            else binding.mTextViewActivityValue.text = it.stepValue
        })

        // Applies the recovery state: it animates the test button in or out, fills the gauge text,
        // colors and change label, then resizes the top area for the button state. Example: a
        // gauge of 65 with isTestSkip gives "65%*", adds an asterisk to the HRV label, and makes
        // the border, text and icon amber.
        trackViewModel.recoveryViewStateValue.observe(viewLifecycleOwner, {
            if (it.showTestButton) {
                // Grows the button from 0 to 40 dp; the collapse runs only if the button is taller
                // than 10 px, so an already hidden button is not animated down from 40 dp again.
                binding.mButtonRecoveryTest.animateHeightFromTo(
                    0,
                    convertDpToPix(40)
                )
            } else if (!it.showTestButton) {
                if (binding.mButtonRecoveryTest.height > 10) {
                    binding.mButtonRecoveryTest.animateHeightFromTo(
                        convertDpToPix(40),
                        0
                    )
                }
            }
            // After an offline recovery the value shows "--" in white, and the gauge colors,
            // change label and daily zone check are skipped.
            if (it.doneOfflineRecovery) {
                binding.mTextViewRecoveryValue.text = "--"
                binding.mTextViewRecoveryValue.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
            } else {
                // Positive values color the border, text and icon by band; zero or below resets
                // all of them to white, matching the white band in
                // setupTheBorderColorForRecoverySelection.
                if (it.recoveryGaugeValue > 0) {
                    setupTheBorderColorForRecoverySelection(it.recoveryGaugeValue.toFloat())
                    if (it.isTestSkip) {
                        binding.mTextViewRecoveryValue.text = "${it.recoveryGaugeValue}%*"
                        updateForHRVValue()
                    } else {
                        binding.mTextViewRecoveryValue.text = "${it.recoveryGaugeValue}%"
                    }
                    binding.mTextViewRecoveryValue.setTextColor(getColor(it.recoveryGaugeValue.toFloat()))
                    binding.mTextViewRecovery.setTextColor(getColor(it.recoveryGaugeValue.toFloat()))
                    binding.mRecoveryIcon.setColorFilter(
                        getColor(it.recoveryGaugeValue.toFloat()),
                        PorterDuff.Mode.SRC_IN
                    )
                } else {
                    setupTheBorderColorForRecoverySelection(0f)
                    binding.mTextViewRecoveryValue.text = "--"
                    binding.mTextViewRecoveryValue.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white
                        )
                    )
                    binding.mTextViewRecovery.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white
                        )
                    )
                    binding.mRecoveryIcon.setColorFilter(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.white
                        ), PorterDuff.Mode.SRC_IN
                    )
                }

                if (!it.recoveryChangeLabel.isNullOrEmpty()) {
                    binding.mTextViewRecoveryPercentageValue.text = it.recoveryChangeLabel
                    binding.mTextViewRecoveryPercentageValue.visibility = View.VISIBLE
                } else {
                    binding.mTextViewRecoveryPercentageValue.visibility = View.GONE
                }
                // Asks the model to check daily zones; its answer comes back through
                // setDailyZoneEvent below.
                trackViewModel.checkDailyZones()
            }
            // Runs for every state, offline or not, so the top area always matches the test
            // button.
            updateTheDynamicUI(it.showTestButton)
        })

        // The event is consumed once. When a recovery device name is known, setHRZones is called
        // once for each of isM5Device and isM9Device that accepts it; the name is required (!!)
        // once the let block runs.
        trackViewModel.setDailyZoneEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.also { itt ->
                // The null log is also reached when an M9 zone could not be handed to the activity
                (activity as? NavActivity)?.getBluetoothDeviceName(BluetoothDevices.RECOVERY_DEVICE)?.let { deviceName ->
                    if (Utils.isM5Device(deviceName!!)) {
                        Log.d(TAG, "Set zone into device name: ${deviceName}")
                        (activity as? NavActivity)?.setHRZones(itt, BluetoothDevices.RECOVERY_DEVICE)
                    }
                    if (Utils.isM9Device(deviceName!!)) {
                        Log.d(TAG, "Set zone into device name: ${deviceName}")
                        (activity as? NavActivity)?.setHRZones(itt, BluetoothDevices.RECOVERY_DEVICE)
                    } else {
                        Log.d(TAG, "Recovery device is not M5")
                    }
                } ?: run {
                    Log.d(TAG, "Recovery device is null")
                }
            }
        })

    }

    /**
     * Parses created as epoch milliseconds and formats it with TimeUtils.convertToAmPm;
     * non-numeric input throws NumberFormatException.
     */
    private fun checkForTime(created: String): String {
        return TimeUtils.convertToAmPm(created.toLong())
    }

    /**
     * Appends "*" to the HRV label when it holds a value, mirroring the asterisk on a skipped-test
     * recovery percentage; "--" and empty labels are left alone.
     */
    private fun updateForHRVValue() {
        if(!binding.mTextViewHRVValue.text.isNullOrEmpty() && binding.mTextViewHRVValue.text.toString() != "--") {
            val resultingHRVData = binding.mTextViewHRVValue.text.toString().trim() + '*'
            binding.mTextViewHRVValue.text = resultingHRVData
        }
    }

    /**
     * Offers a retry after a load error. Retry sets the activity's recoveryperncetageAnimation to
     * -1 before asking it to reload the home page, then dismisses; cancel only dismisses.
     */
    private fun showRetryDialog() {
        morphThemeRetryDialog = MorphThemeAlertDialog(
            requireActivity(),
            getString(R.string.data_send_error_client),
            false
        )
        morphThemeRetryDialog?.setPositiveButton(R.string.retry_label) { _, _ ->
            (requireActivity() as NavActivity).recoveryperncetageAnimation = -1
            (requireActivity() as NavActivity).callHomePageFromHomePage()
            morphThemeRetryDialog?.dismiss()
        }
        morphThemeRetryDialog?.setNegativeButton(R.string.cancel_label) { _, _ ->
            morphThemeRetryDialog?.dismiss()
        }
        morphThemeRetryDialog?.showDialog()
    }

    /**
     * Fills the weekly train, recovery and overload gauges and the seven-day workout chart. It
     * returns early when the fragment is not added, because the code below needs requireActivity.
     */
    private fun setUptheWeeklyHRTrainZone(classWeeklyHRCombineBottomData: ClassWeeklyHRCombineBottomData) {

        if (!isAdded) {
            return
        }

        Log.e("Content--Changed---", "")
        val morphWeekTrainTarget = classWeeklyHRCombineBottomData.morphWeekTrainTarget

        var weeklyTrainTimeInSec = 0
        var recoveryTimeInSec = 0
        var overloadTimeInSec = 0

        // The dim overlay covers the weekly section when there is no target or the target is not
        // visible. Each zone that exists updates its gauge and records its total duration in
        // seconds for the fill animation; a missing zone leaves its gauge alone and its total at
        // 0.
        if (morphWeekTrainTarget != null) {
            if(!morphWeekTrainTarget.isVisibleTrainTarget) {
                binding.mDimFrameContainer?.visibility = View.VISIBLE
            } else {
                binding.mDimFrameContainer?.visibility = View.GONE
            }
            if (morphWeekTrainTarget.zones != null && morphWeekTrainTarget.zones.train != null) {
                binding.mWeeklyTrain.updateTheContent(
                    morphWeekTrainTarget.zones.train.total_zone_workout_duration.toFloat(),
                    morphWeekTrainTarget.zones.train.recommended_low.toFloat(),
                    morphWeekTrainTarget.zones.train.recommended_high.toFloat(),
                    morphWeekTrainTarget.zones.train.min_range.toFloat(),
                    morphWeekTrainTarget.zones.train.max_range.toFloat(),
                    isAnimation = (requireActivity() as NavActivity).isLoadSliderAnim
                )
                weeklyTrainTimeInSec = morphWeekTrainTarget.zones.train.total_zone_workout_duration
            }

            if (morphWeekTrainTarget.zones != null && morphWeekTrainTarget.zones.recovery != null) {
                binding.mWeeklyRecovery.updateTheContent(
                    morphWeekTrainTarget.zones.recovery.total_zone_workout_duration.toFloat(),
                    morphWeekTrainTarget.zones.recovery.recommended_low.toFloat(),
                    morphWeekTrainTarget.zones.recovery.recommended_high.toFloat(),
                    morphWeekTrainTarget.zones.recovery.min_range.toFloat(),
                    morphWeekTrainTarget.zones.recovery.max_range.toFloat(),
                    isAnimation = (requireActivity() as NavActivity).isLoadSliderAnim
                )
                recoveryTimeInSec = morphWeekTrainTarget.zones.recovery.total_zone_workout_duration
            }

            if (morphWeekTrainTarget.zones != null && morphWeekTrainTarget.zones.overload != null) {
                binding.mWeeklyOverload.updateTheContent(
                    morphWeekTrainTarget.zones.overload.total_zone_workout_duration.toFloat(),
                    morphWeekTrainTarget.zones.overload.recommended_low.toFloat(),
                    morphWeekTrainTarget.zones.overload.recommended_high.toFloat(),
                    morphWeekTrainTarget.zones.overload.min_range.toFloat(),
                    morphWeekTrainTarget.zones.overload.max_range.toFloat(),
                    isAnimation = (requireActivity() as NavActivity).isLoadSliderAnim
                )
                overloadTimeInSec = morphWeekTrainTarget.zones.overload.total_zone_workout_duration
            }

            // The fill animation runs only while isLoadSliderAnim is true; setUpAnimation clears
            // that flag, so later updates set values without animating.
            if ((requireActivity() as NavActivity).isLoadSliderAnim) {
                setUpAnimation(
                    weeklyTrainTimeInSec,
                    recoveryTimeInSec,
                    overloadTimeInSec
                )
            }
        } else {
            binding.mDimFrameContainer?.visibility = View.VISIBLE
        }

        // Builds exactly seven chart entries, for the six days before the selected date and the
        // selected date itself, matching entries by their date string. Only the last seven
        // received entries are searched, while the Y maximum comes from all of them. Example:
        // workouts on two days lasting 3600 and 1800 seconds give a total of 5400 and a count of
        // 2, so 2700 seconds is passed to convertSecondsToHHMMFormat.
        val morphWeeklyWorkout = classWeeklyHRCombineBottomData.morphWeeklyWorkout
        if (morphWeeklyWorkout != null && morphWeeklyWorkout.isNotEmpty()) {
            val totalWeeklyWorkoutData = ArrayList<MorpheusWeeklyWorkoutResult>()
            var totalDuration = 0
            var workoutCount = 0

            mAvgHrProfileChart.resetData()
            val findMinMaxTarget = findMinMaxValue(morphWeeklyWorkout)
            mAvgHrProfileChart.setMinMaxYValue(0f, findMinMaxTarget.second.toFloat())
            mAvgHrProfileChart.initChart()
            val data = morphWeeklyWorkout.takeLast(7)
            // day 0 maps to six days back and day 6 to the selected date, so entries are added
            // oldest first.
            for (day in 0..6) {
                var matchedTrackingData: MorpheusWeeklyWorkoutResult? = null

                for (trackingData in data) {

                    val date: String =
                        getCalculatedDate(day = 6 - day, trackViewModel.homePageSelectedDate!!)
                    if (compareDate(trackingData.date!!, date)) {
                        matchedTrackingData = trackingData
                        break
                    }
                }
                val dateAAvailable =
                    getCalculatedDate(day = 6 - day, trackViewModel.homePageSelectedDate!!)
                if (matchedTrackingData != null) {
                    workoutCount += 1
                    // Adds the day's total workout duration in seconds.
                    val dayDuration = (matchedTrackingData.data.total_duration).toInt()
                    totalDuration += dayDuration

                    totalWeeklyWorkoutData.add(matchedTrackingData)
                } else {
                    // Days without a workout are filled with zero durations
                    val emptyWorkoutResult = MorpheusWeeklyWorkoutResult()
                    emptyWorkoutResult.date = dateAAvailable
                    emptyWorkoutResult.data = MorpheusWeeklyWorkoutData()
                    emptyWorkoutResult.data.total_duration = "0"
                    emptyWorkoutResult.data.total_time_in_zone_train = "0"
                    emptyWorkoutResult.data.total_time_in_strength = "0"
                    emptyWorkoutResult.data.total_time_in_zone_recovery = "0"
                    emptyWorkoutResult.data.total_time_in_zone_overload = "0"
                    totalWeeklyWorkoutData.add(emptyWorkoutResult)
                }
            }
            // A totalDuration above 0 implies at least one matched day, so workoutCount is never 0
            // here; a matched day with zero duration still counts toward the divisor.
            if (totalDuration > 0) {
                binding.mTextViewAvgContentForWeekly.text = (getString(R.string.avg_label)) + (TimeUtils.convertSecondsToHHMMFormat(totalDuration / workoutCount) + "hr")
            } else {
                binding.mTextViewAvgContentForWeekly.text = (getString(R.string.avg_label)) + (" 00:00hr")
            }
            // The label is made visible only while the profile tab is checked; otherwise its
            // visibility is left to trackChartSelected.
            if (binding.trackAvghrProfileChartBtn.isChecked) {
                binding.mTextViewAvgContentForWeekly.visibility = View.VISIBLE
            }
            mAvgHrProfileChart.setContentInChart(totalWeeklyWorkoutData)
        } else {
            // Without weekly data the label is hidden and the chart shows its no-data text.
            binding.mTextViewAvgContentForWeekly.visibility = View.GONE
            mAvgHrProfileChart.resetData()
            mAvgHrProfileChart.setNoDataText(getString(R.string.no_workout_data_label))
        }
    }

    /**
     * Returns selectedDate minus day days in TimeUtils' main date format, the same format as the
     * entry dates, so compareDate can match them as strings. Calendar.add carries across month and
     * year boundaries.
     */
    private fun getCalculatedDate(day: Int, selectedDate: Date): String {
        val cal = Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, -day)
        val minusDate = cal.time
        return TimeUtils.getMainDateFormatString(minusDate)
    }

    /**
     * The same day arithmetic as getCalculatedDate, but it returns the Date itself.
     */
    private fun getDate(day: Int, selectedDate: Date): Date {
        val cal = Calendar.getInstance()
        cal.time = selectedDate
        cal.add(Calendar.DAY_OF_YEAR, -day)
        return cal.time
    }

    /**
     * Plain string equality, so both sides must come from the same date format.
     */
    private fun compareDate(selectedDate: String, updatedDate: String): Boolean {
        return selectedDate == updatedDate
    }

    /**
     * Returns 0 as the minimum and, as the maximum, the largest total_duration rounded up past the
     * next 1800-second step. Example: 4000 gives 4000 / 1800 = 2, then 3 × 1800 = 5400; an exact
     * 3600 also gives 5400; an empty list or all zeros give 1800. Each total_duration must parse
     * as an Int.
     */
    private fun findMinMaxValue(weeklyTrainGraphContent: List<MorpheusWeeklyWorkoutResult>): Pair<Int, Int> {
        var maxValue = 0
        for (weeklyTrainGraphContentData in weeklyTrainGraphContent) {
            val dataValue = weeklyTrainGraphContentData.data.total_duration.toInt()
            if (maxValue == 0 || dataValue > maxValue) {
                maxValue = dataValue
            }
        }
        // Round the maximum up to the next half hour
        val remInt = maxValue / 1800
        val finalRemInt = (remInt * 1800) + 1800
        return Pair(0, finalRemInt)
    }

    /**
     * Sizes the top section and its pieces from the screen height. Example with density 2, 1600 px
     * from getScreenHeight and the button hidden: height (1600 + 80) × 0.37 = 621, top 621 − 50 =
     * 571, dividers 571 × 0.08 = 45, and strips (571 − 45) / 2 = 263 each.
     */
    private fun updateTheDynamicUI(showTestButton: Boolean) {
        val dynamicHeight = getDynamicHeightForTopSection(showTestButton)
        binding.mLinearDynamicHeight.layoutParams.height = dynamicHeight
        val updatedHeightForTop = dynamicHeight - convertDpToPix(25)
        val updatedSeprtorHeight = updatedHeightForTop * 0.08
        binding.mDividerTopSection.layoutParams.height = updatedSeprtorHeight.toInt()
        binding.mDividerTopSection1.layoutParams.height = updatedSeprtorHeight.toInt()
        // Reads the divider height assigned just above, so the divider must be set first.
        val mergedHeight = updatedHeightForTop - binding.mDividerTopSection1.layoutParams.height
        val updatedStripHeight = mergedHeight / 2
        binding.mLinearTopTopSection.layoutParams.height = updatedStripHeight
        binding.mLinearTopBottomSection.layoutParams.height = updatedStripHeight
        // Changing layoutParams.height in place does not trigger a layout pass by itself, so
        // requestLayout applies the new heights.
        binding.mLinearDynamicHeight.requestLayout()
    }

    /**
     * Animates the receiver's height over 250 ms, writing the layout params on each frame; a frame
     * at 0 sets GONE and any other value sets VISIBLE, so animating to 0 ends hidden.
     */
    fun View.animateHeightFromTo(valueFrom: Int, valueTo: Int) {
        val anim = ValueAnimator.ofInt(valueFrom, valueTo)
        anim.duration = 250L
        anim.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
            visibility = if (value == 0) View.GONE else View.VISIBLE
        }
        anim.start()
    }

    /**
     * Toggles the shared track panel: a panel taller than 10 px collapses to 0, otherwise it
     * expands to getExpandSectionDynamicHeight. Start and end are read from
     * binding.mExpandingContent while the receiver is resized, and every call here uses
     * mExpandingContent as the receiver, so both are the same view. Each visible frame shows
     * currentChartLayout, selects contraintView and shows the up arrow; the final 0 frame
     * deselects it and shows the down arrow.
     */
    fun View.animateHeightForChart(contraintView: ConstraintLayout) {
        val valueFrom = binding.mExpandingContent.height

        val anim = ValueAnimator.ofInt(valueFrom, if (binding.mExpandingContent.height > 10) 0 else getExpandSectionDynamicHeight())
        anim.duration = 250L
        anim.addUpdateListener {
            val value = it.animatedValue as Int
            val layoutParams = layoutParams
            layoutParams.height = value
            setLayoutParams(layoutParams)
            visibility = if (value == 0) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE) {
                currentChartLayout?.visibility = View.VISIBLE
                contraintView.isSelected= true
                binding.mImageViewUpdateSection.setImageResource(R.drawable.ic_arrow_top)
            } else {
                contraintView.isSelected= false
                binding.mImageViewUpdateSection.setImageResource(R.drawable.ic_arrow_down_grey)
            }
        }
        anim.start()
    }

    /**
     * The same toggle for the training panel over 250 ms. While open, the training header gets the
     * open background and the scroll container scrolls toward its bottom; on close the header
     * reverts and the container scrolls to the top. Nothing starts if the fragment is no longer
     * added.
     */
    fun View.animateHeightForChartTraining()
    {
        val currentHeight = binding.mExpandingContentMiddle.height
        // Collapse when the section is open, otherwise expand to the computed height
        val valueAnimator =
            ValueAnimator.ofInt(
                currentHeight,
                if (binding.mExpandingContentMiddle.height > 10) 0 else getExpandSectionDynamicHeight()
            )
        valueAnimator.duration = 250
        valueAnimator.addUpdateListener {
            val value = it.animatedValue as Int
            layoutParams = layoutParams.apply {
                height = value
            }

            visibility = if (value == 0) View.GONE else View.VISIBLE
            if (visibility == View.VISIBLE)
            {
                currentChartLayout?.visibility = View.VISIBLE
                binding.mLinearExpandSectionTraining.setBackgroundResource(R.drawable.drawable_section_recovery_bottom)
                // The scroll is posted to the main thread queue instead of running inside the
                // update callback.
                binding.mScrollContainer.post {
                    binding.mScrollContainer.scrollTo(0, binding.mScrollContainer.bottom)
                }
                binding.mImageViewUpdateSectionTraining.setImageResource(R.drawable.ic_arrow_top)
            } else
            {
                binding.mLinearExpandSectionTraining.setBackgroundResource(R.drawable.drawable_section_recovery_bottom_bg)
                binding.mScrollContainer.post {
                    binding.mScrollContainer.scrollTo(0, binding.mScrollContainer.top)
                }
                binding.mImageViewUpdateSectionTraining.setImageResource(R.drawable.ic_arrow_down_grey)
            }
        }

        if (isAdded) valueAnimator.start()
    }
    /**
     * Handles chart tab buttons: it stores the button in the model, shows the chosen sub-chart,
     * checks the button in its group and recomputes that chart's average using the chart's current
     * range. Views that are not Buttons are ignored.
     */
    fun trackChartSelected(view: View)
    {
        if (view is Button)
        {
            trackViewModel.currentChartSelected = view

            when (view.id)
            {
                R.id.track_sleep_hours_chart_btn ->
                {
                    binding.trackSleepHoursChartLayout.visibility = View.VISIBLE
                    mSleepHoursChart?.let { updateTheSleepHrsRange(it.range) }
                }
                R.id.track_hrv_main_chart_btn ->
                {
                    binding.trackHrvMainChartLayout.visibility = View.VISIBLE
                    binding.trackHrvAvghrChartLayout.visibility = View.GONE
                    binding.trackHrvChartButtonsLayout.check(R.id.track_hrv_main_chart_btn)
                    mHrvChart?.let { updateTheHRVRange(it.range) }
                }
                R.id.track_hrv_avghr_chart_btn ->
                {
                    binding.trackHrvMainChartLayout.visibility = View.GONE
                    binding.trackHrvAvghrChartLayout.visibility = View.VISIBLE
                    binding.trackHrvChartButtonsLayout.check(R.id.track_hrv_avghr_chart_btn)
                    mHrvAvgHrChart?.let { updateTheHRVAvgRange(it.range) }
                }
                R.id.track_activity_steps_chart_btn ->
                {
                    binding.trackActivityMilesChartLayout.visibility = View.GONE
                    binding.trackActivityStepsChartLayout.visibility = View.VISIBLE
                    binding.trackActivityCaloriesChartLayout.visibility = View.GONE
                    binding.trackActivityChartButtonsLayout.check(R.id.track_activity_steps_chart_btn)
                    mActivityStepsChart?.let { updateTheActivityStepsRange(it.range) }
                }
                R.id.track_activity_miles_chart_btn ->
                {
                    binding.trackActivityMilesChartLayout.visibility = View.VISIBLE
                    binding.trackActivityStepsChartLayout.visibility = View.GONE
                    binding.trackActivityCaloriesChartLayout.visibility = View.GONE
                    binding.trackActivityChartButtonsLayout.check(R.id.track_activity_miles_chart_btn)
                    mActivityMilesChart?.let { updateTheActivityMilesRange(it.range) }
                }
                R.id.track_activity_calories_chart_btn ->
                {
                    binding.trackActivityMilesChartLayout.visibility = View.GONE
                    binding.trackActivityStepsChartLayout.visibility = View.GONE
                    binding.trackActivityCaloriesChartLayout.visibility = View.VISIBLE
                    binding.trackActivityChartButtonsLayout.check(R.id.track_activity_calories_chart_btn)
                    mActivityCaloriesChart?.let { updateTheActivityCalRange(it.range) }
                }
                R.id.track_recovery_percentage_chart_btn ->
                {
                    binding.trackRecoveryPercentageLayout.visibility = View.VISIBLE
                    binding.trackRecoveryNotesLayout.visibility = View.GONE
                    binding.trackRecoveryChartButtonsLayout.check(R.id.track_recovery_percentage_chart_btn)
                    mRecoveryChart?.let { updateTheRecoveryRange(it.range) }
                }
                R.id.track_recovery_notes_chart_btn ->
                {
                    binding.trackRecoveryPercentageLayout.visibility = View.GONE
                    binding.trackRecoveryNotesLayout.visibility = View.VISIBLE
                    // The notes tab has no average, so the shared label is hidden.
                    binding.mTextViewAvgContent.visibility = View.GONE
                    binding.trackRecoveryChartButtonsLayout.check(R.id.track_recovery_notes_chart_btn)
                }
                // The profile tab shows the weekly average label and hides the date, while the
                // zones tab shows the date instead; both close the HR history popup if it is open.
                R.id.track_avghr_profile_chart_btn ->
                {
                    binding.mTextViewAvgContentForWeekly.visibility = View.VISIBLE
                    binding.trackAvghrProfileChartLayout.visibility = View.VISIBLE
                    binding.trackAvghrZonesChartLayout.visibility = View.GONE
                    binding.trackAvghrHistoryLayout.visibility = View.GONE
                    binding.mTextViewCurrentDate.visibility = View.GONE
                    binding.trackAvghrChartButtonsLayout.check(R.id.track_avghr_profile_chart_btn)
                    if(hrHistoryDialog != null && hrHistoryDialog!!.isShowing)
                    {
                        hrHistoryDialog!!.dismiss()
                    }
                }
                R.id.track_avghr_zones_chart_btn ->
                {
                    binding.trackAvghrProfileChartLayout.visibility = View.GONE
                    binding.trackAvghrZonesChartLayout.visibility = View.VISIBLE
                    binding.trackAvghrHistoryLayout.visibility = View.GONE
                    binding.mTextViewAvgContentForWeekly.visibility = View.GONE
                    binding.mTextViewCurrentDate.visibility = View.VISIBLE
                    binding.trackAvghrChartButtonsLayout.check(R.id.track_avghr_zones_chart_btn)
                    if(hrHistoryDialog != null && hrHistoryDialog!!.isShowing)
                    {
                        hrHistoryDialog!!.dismiss()
                    }
                }
                R.id.track_avghr_history_chart_btn ->
                {
                    binding.trackAvghrProfileChartLayout.visibility = View.GONE
                    binding.trackAvghrZonesChartLayout.visibility = View.GONE
                    binding.mTextViewAvgContentForWeekly.visibility = View.GONE
                    binding.trackAvghrHistoryLayout.visibility = View.VISIBLE
                    binding.mTextViewCurrentDate.visibility = View.GONE
                    binding.trackAvghrChartButtonsLayout.check(R.id.track_avghr_history_chart_btn)
                }
            }
        }
    }

    /**
     * Creates the workout history sheet and the calendar sheet with their callbacks, fixes the
     * initial selected date, wires the recovery test and calendar clicks, and creates both list
     * adapters.
     */
    private fun setupUI() {
        workoutHistoryFragment = WorkoutHistoryFragment.newInstance()
        // setCallback has two overloads here: this one handles row delete and row click, and the
        // next one handles the confirmation callback. Deletes show progress until the
        // WorkoutDeleteSignal arrives.
        workoutHistoryFragment?.setCallback(object : CallBackHistoryItemListener {
            override fun onHistoryItemDelete(workout: MorpheusWorkout, adapterPosition: Int) {
                (activity as NavActivity).showProgress(true)
                trackViewModel.deleteWorkout(workout, adapterPosition)
            }

            override fun historyItemCLick(uuid: String, workout: MorpheusWorkout) {
                goToResultsScreen(uuid)
            }

        })

        // On confirmation the sheet is refilled from the popup adapter's non-null workouts.
        workoutHistoryFragment?.setCallback(object : CallBackConfirmation {
            override fun callBackYes() {
                hrHistoryListAdapter?.let {
                    val list = it.returnNonNullListOfWorkouts()
                    if (list != null) workoutHistoryFragment?.setUpData(list)
                }
            }
        })
        workoutHistoryFragment?.setTrackViewModel(trackViewModel)
        calnderBottomSheet = CalenderBottomSheet()

        // Picking a date clears the weekly label, updates the date labels, stores the date, asks
        // the model to reload for it with the activity's skip flags, then aims every chart at that
        // day with the month flag false.
        calnderBottomSheet?.setCalenderCallback(object : CalenderCallback {
            override fun onDateSelected(selectedDate: Date) {
                binding.mTextViewAvgContentForWeekly.text = ""

                updateTheSelectedDate(selectedDate)
                trackViewModel.homePageSelectedDate = selectedDate
                trackViewModel.onDateSelected(selectedDate, (requireActivity() as NavActivity).garminAccessDialogSkipped, (requireActivity() as NavActivity).fitBitAccessDialogSkipped)

                findAndUpdateSleepChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateHRVChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateHRVAvgChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateActivityStepsChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateActivityMilesChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateActivityCalChart(trackViewModel.homePageSelectedDate, false)
                findAndUpdateRecoveryChart(trackViewModel.homePageSelectedDate, false)
            }

            // Month changes in the calendar ask the model to load that month with the activity's
            // skip flags.
            override fun onMonthChanged(month: Date) {
                trackViewModel.onMonthChanged(month, (requireActivity() as NavActivity).garminAccessDialogSkipped, (requireActivity() as NavActivity).fitBitAccessDialogSkipped)
            }
        })
        // Reuses the model's selectedDate when present, so a recreated view keeps the user's date;
        // otherwise the current time is used. Either way the date is refreshed in the model and
        // the title is rebuilt.
        val selectedDate = trackViewModel.selectedDate
        if (selectedDate != null) {
            trackViewModel.homePageSelectedDate = selectedDate
            trackViewModel.setCurrentDateRefresh(selectedDate)
            CheckFortheTodaysTitle()
        } else {
            trackViewModel.homePageSelectedDate = Date()
            trackViewModel.setCurrentDateRefresh(Date())
            CheckFortheTodaysTitle()
        }

        val calenderInstance = Calendar.getInstance()
        calenderInstance.set(Calendar.DATE, calenderInstance.getActualMaximum(Calendar.DATE))

        // Clicks on the recovery test button start enterRecoveryTest(false). The click stream is
        // bound to the fragment lifecycle through LifecycleObservable.bindFragmentLifecycle and
        // observed on the main thread.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.mButtonRecoveryTest)).onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    this.enterRecoveryTest(false)
                }

        // Opens the calendar only when it is not already added. The label is either the today
        // string, mapped to the current time, or a slash date parsed with MM/dd/yyyy, so the text
        // written by TimeUtils.getStandardDateFormatWithSlashString must be parseable by that
        // pattern, or parse throws.
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), ReactiveUIObservables.onClick(binding.mLinearCalender)).onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    if (!calnderBottomSheet!!.isAdded) {
                        if (binding.mTextViewToday.text.toString().equals(getString(R.string.label_today))) {
                            calnderBottomSheet?.selectedDate(Date())
                        } else {
                            val date = dateFormatForDDMMYY.parse(binding.mTextViewToday.text.toString())
                            calnderBottomSheet?.selectedDate(date!!)
                        }
                        calnderBottomSheet?.show((requireActivity()).supportFragmentManager, "Calender Bottom Sheet ")
                        // DialogFragment.show commits the sheet's fragment transaction
                        // asynchronously; the events are pushed through a Handler 500 ms later.
                        Handler().postDelayed({ calnderBottomSheet?.updateEvents(trackViewModel.trackData) }, 500)
                    }
                }
        // workoutType is required (!!) by the adapter constructor.
        val workoutType = trackViewModel.workoutDataRepository.getWorkoutType()
        hrHistoryListAdapter = HrHistoryListAdapter(requireActivity(), this, workoutType!!)
        recoveryNotesListAdapter = RecoveryNotesListAdapter(requireActivity())

    }


    /**
     * Shows the today string when homePageSelectedDate falls on the current day by MM/dd/yyyy
     * comparison, otherwise the slash date; the date label used by the zones tab always gets the
     * slash date. homePageSelectedDate must already be set.
     */
    private fun CheckFortheTodaysTitle() {
        val currentDATE = dateFormatForDDMMYY.format(Calendar.getInstance().time)
        if (currentDATE == dateFormatForDDMMYY.format(trackViewModel.homePageSelectedDate!!)) {
            binding.mTextViewToday.text = requireActivity().getString(R.string.label_today)
        } else {
            binding.mTextViewToday.text = TimeUtils.getStandardDateFormatWithSlashString(trackViewModel.homePageSelectedDate)
        }
        binding.mTextViewCurrentDate.text = TimeUtils.getStandardDateFormatWithSlashString(trackViewModel.homePageSelectedDate)

    }

    /**
     * The same labels as CheckFortheTodaysTitle, but for the date passed in, before that date is
     * stored in the model.
     */
    private fun updateTheSelectedDate(selectedDate: Date) {
        val currentDATE = dateFormatForDDMMYY.format(Calendar.getInstance().time)
        if (currentDATE == dateFormatForDDMMYY.format(selectedDate)) {
            binding.mTextViewToday.text = requireActivity().getString(R.string.label_today)
        } else {
            binding.mTextViewToday.text = TimeUtils.getStandardDateFormatWithSlashString(selectedDate)
        }
        binding.mTextViewCurrentDate.text = TimeUtils.getStandardDateFormatWithSlashString(selectedDate)
    }

    /**
     * This function setups charts and listeners.
     */
    private fun setupCharts() {
        // Waits for the first layout pass, when homeChart has a size, then records it, builds the
        // HR history popup and the notes lists, and removes itself so this runs once. If the
        // fragment is not added at that moment, the listener stays registered and tries again on
        // the next pass.
        val vto: ViewTreeObserver = binding.homeChart.viewTreeObserver
        vto.addOnGlobalLayoutListener(object : OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if(isAdded) {
                    if (binding.homeChart != null) {
                        chartLayoutWidth = binding.homeChart.width
                        chartLayoutHeight = binding.homeChart.height
                    }
                    setupHRHistoryUI()
                    setupRecoveryNotesUI()
                    binding.homeChart.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })

        // Chart setup follows one pattern: construct the wrapper over its view, set the element
        // count and Y limits, call initChart, then register a range listener that recomputes that
        // chart's average and a swipe-end listener that loads the next page.
        mAvgHrZonesChart = ChartBackground(activity, binding.trackAvghrZonesChart)
        mAvgHrZonesChart?.initChart()
        mAvgHrZonesChart?.disableBottomAxisForHomePage()

        mAvgHrProfileChart = WeeklyHRChart(requireActivity(), binding.trackAvghrProfileChart)

        // Recovery shows up to 14 elements on a 20 to 100 axis, with 40 to 80 marked as
        // recommended, matching the amber band of the gauge colors.
        mRecoveryChart = RecoveryChart(activity, binding.trackRecoveryChart)
                .also { it.setRecommendedRange(40, 80) }
        mRecoveryChart?.setMaxChartElements(14)
        mRecoveryChart?.setMinMaxYValue(20.0f, 100.0f)
        mRecoveryChart?.initChart()
        mRecoveryChart?.registerHRVRangeChangeListener(object :
                HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                Log.e("Recovery Range Changed", "---$range")
                updateTheRecoveryRange(range)
            }
        })

        // Swiping past the end asks the model for the next recovery page; the observer then
        // rebuilds the chart and moves the cursor.
        mRecoveryChart?.registerSwipeEndListener { trackViewModel.loadNextRecoveryData() }

        // Tapping a note opens the edit dialog for that row.
        binding.recoveryNotesDialog.recoveryNotesHistoryList.setOnItemClickListener { _, _, position, _ ->
            Log.d(TAG, "Recovery Notes click position $position")

            updateRecoveryNotes(position)
        }

        // Sleep hours use a 2 to 12 axis.
        mSleepHoursChart = SleepHoursChart(activity, binding.trackSleepHoursChart)
        mSleepHoursChart?.setMinMaxYValue(2f, 12f)
        mSleepHoursChart?.initChart()
        mSleepHoursChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                Log.e("Sleep Range Changed", "---$range")
                updateTheSleepHrsRange(range)
            }
        })
        mSleepHoursChart?.registerSwipeEndListener { trackViewModel.loadNextSleepData() }

        // Both HRV charts page through loadNextHrData; the score axis runs from 40 to 100 and the
        // average-HR axis from 40 to 80.
        mHrvChart = LineBarChart(activity, binding.trackHrvChart, R.color.morpheus_turquoise)
                .also { it.setMaxChartElements(14) }
        mHrvChart?.setMinMaxYValue(40f, 100f)
        mHrvChart?.initChart()
        mHrvChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                Log.e("HRV Range Changed", "---$range")
                updateTheHRVRange(range)
            }
        })
        mHrvChart?.registerSwipeEndListener { trackViewModel.loadNextHrData() }

        mHrvAvgHrChart = LineBarChart(activity, binding.trackHrvAvghrChart, R.color.morpheus_turquoise)
                .also { it.setMaxChartElements(14) }
        mHrvAvgHrChart?.setMinMaxYValue(40f, 80f)
        mHrvAvgHrChart?.initChart()
        mHrvAvgHrChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheHRVAvgRange(range)
            }
        })
        mHrvAvgHrChart?.registerSwipeEndListener { trackViewModel.loadNextHrData() }

        // The three activity charts share loadNextActivityData; miles cap at 10, steps at 15000,
        // and calories span 0 to 5000 with 5 labels, with rounded maxima for steps and calories.
        mActivityMilesChart = LineBarChart(activity, binding.trackActivityMilesChart, R.color.morpheus_golden_yellow)
                .also { it.setMaxChartElements(14)}
        mActivityMilesChart?.setMaxYValue(10f)
        mActivityMilesChart?.initChart()
        mActivityMilesChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheActivityMilesRange(range)
            }
        })
        mActivityMilesChart?.registerSwipeEndListener { trackViewModel.loadNextActivityData() }
        mActivityStepsChart = LineBarChart(activity,binding.trackActivityStepsChart, R.color.morpheus_golden_yellow)
                .also { it.setMaxChartElements(14) }
        mActivityStepsChart?.setMaxYValue(15000f)
        mActivityStepsChart?.setRoundMaxValue(true)
        mActivityStepsChart?.initChart()
        mActivityStepsChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheActivityStepsRange(range)
            }
        })
        mActivityStepsChart?.registerSwipeEndListener { trackViewModel.loadNextActivityData() }

        mActivityCaloriesChart = LineBarChart(activity ,binding.trackActivityCaloriesChart, R.color.morpheus_golden_yellow)
                .also { it.setMaxChartElements(14) }
        mActivityCaloriesChart?.setMinMaxYValue(0f, 5000f)
        mActivityCaloriesChart?.setNumberOfYLabels(5)
        mActivityCaloriesChart?.setRoundMaxValue(true)
        mActivityCaloriesChart?.initChart()
        mActivityCaloriesChart?.registerHRVRangeChangeListener(object : HRVRangeChangeListener {
            override fun rangeChange(range: Int) {
                updateTheActivityCalRange(range)
            }
        })
        mActivityCaloriesChart?.registerSwipeEndListener { trackViewModel.loadNextActivityData() }

        // Recovery is the section in effect at start: its layout is visible and currentTrackOption
        // is RECOVERY before any tap.
        currentChartLayout = binding.trackRecoveryChartLayout
        currentChartLayout?.visibility = View.VISIBLE
        currentTrackOption = TrackOption.RECOVERY
    }

    /**
     * This function shows dialog for displaying error while trying to update the Recovery Notes.
     *
     * @param message Error message.
     * @param recovery [MorpheusRecovery] object which is not updated successfully.
     */
    private fun showRecoveryNoteUpdateErrorDialog(message: String, recovery: MorpheusRecovery?) {
        // The retry button is added only when there is a recovery to resend; retry shows progress
        // and resends that object's own notes.
        val alertDialog = MorpheusAlertDialog(requireActivity(), message, true)
        alertDialog.setFirstButton(R.string.cancel_label) { _: DialogInterface?, _: Int -> alertDialog.dismiss() }
        if (recovery != null) {
            alertDialog.setSecondButton(R.string.retry_label) { _: DialogInterface?, _: Int ->
                alertDialog.dismiss()
                (activity as? NavActivity)?.showProgress(true)
                trackViewModel.updateRecoveryNote(recovery, recovery.notes)
            }
        }
        if (!alertDialog.isShowing) {
            alertDialog.show()
        }
    }

    /**
     * Shows an edit dialog for the Recovery Notes at the given list position and saves the edited text.
     */
    private fun updateRecoveryNotes(position: Int) {
        // Copies uuid, notes and both percentages (null becomes 0) from the adapter item into a
        // new MorpheusRecovery, then offers the notes for editing. position must index the adapter
        // list, and the click listener passes the tapped row. Saving sends the copy with the
        // edited text, and the result returns through recoveryUpdateStatus.
        val recovery = MorpheusRecovery()
        recovery.uuid = recoveryNotesListAdapter?.getAllItem()?.get(position)?.uuid
        recovery.notes = recoveryNotesListAdapter?.getAllItem()?.get(position)?.notes
        recovery.percentage_change = recoveryNotesListAdapter?.getAllItem()?.get(position)?.percentage_change?: 0
        recovery.percentage = recoveryNotesListAdapter?.getAllItem()?.get(position)?.percentage?: 0

        val notes = recovery.notes
        val showMorphThemeAlertEditDialog = MorphThemeAlertEditDialog(activity, notes, true,false)
        showMorphThemeAlertEditDialog.setSecondButton(R.string.cancel_label) { _: DialogInterface?, _: Int -> showMorphThemeAlertEditDialog.dismiss() }
        showMorphThemeAlertEditDialog.setFirstButton(R.string.save_label) { _: DialogInterface?, _: Int ->
            showMorphThemeAlertEditDialog.dismiss()
            (activity as? NavActivity)?.showProgress(true)
            trackViewModel.updateRecoveryNote(recovery, showMorphThemeAlertEditDialog.getEditedText())
        }
        if (!showMorphThemeAlertEditDialog.isShowing) {
            showMorphThemeAlertEditDialog.show()
        }
    }

    // HR history logic
    private fun setupHRHistoryUI() {
        // Builds the HR history popup at the chart's measured width, non-focusable and not closing
        // on outside touches; the list inside the binding gets hrHistoryListAdapter.
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.hr_profiles_dialog, null) as RelativeLayout
        hrHistoryDialog = PopupWindow().apply {
            width = chartLayoutWidth
            contentView = layout
            isFocusable = false
            setBackgroundDrawable(ColorDrawable())
            isOutsideTouchable = false
        }

        binding.hrProfilesDialog.hrHistoryList.adapter = hrHistoryListAdapter
        binding.hrProfilesDialog.hrHistoryList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.d(
                        TAG,
                        "Load next data a) ${view?.lastVisiblePosition}  b ${binding.hrProfilesDialog.hrHistoryList?.adapter?.count?.minus(1)}",
                    )

                    if (view?.lastVisiblePosition == binding.hrProfilesDialog.hrHistoryList?.adapter?.count?.minus(1)) {
                        Log.d(TAG, "Load next data")
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
            }

        })
    }

    /**
     * The same adapter backs both lists, so their counts always agree; the scroll listener on the
     * binding list compares its last visible position with the other list's count. Example: with
     * 20 notes and row 19 visible when scrolling stops, loadNextRecoveryNotesData is called.
     */
    private fun setupRecoveryNotesUI() {
        val inflater = requireActivity().layoutInflater
        val layout = inflater.inflate(R.layout.recovery_notes_dialog, null) as RelativeLayout
        recoveryNotesHistoryDialogList =
            layout.findViewById(R.id.recovery_notes_history_list) as ListView
        recoveryNotesHistoryDialogList?.adapter = recoveryNotesListAdapter
        binding.recoveryNotesDialog.recoveryNotesHistoryList.adapter = recoveryNotesListAdapter
        binding.recoveryNotesDialog.recoveryNotesHistoryList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    Log.d(
                        TAG,
                        "Load next data a) ${view?.lastVisiblePosition}  b ${recoveryNotesHistoryDialogList?.adapter?.count?.minus(1)}",
                    )
                    // Loads the next page once the last item is visible
                    if (view?.lastVisiblePosition == recoveryNotesHistoryDialogList?.adapter?.count?.minus(1)) {
                        Log.d(TAG, "Load next data")
                        trackViewModel.loadNextRecoveryNotesData()
                    }
                }
            }

            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {}

        })
    }

    /**
     * Confirmation for deleting a workout from the popup list; Yes shows progress and calls
     * deleteWorkout, whose result arrives as a WorkoutDeleteSignal that removes the row and hides
     * progress.
     */
    override fun showDeleteWorkoutDialog(
        workoutType: String,
        workout: MorpheusWorkout,
        position: Int,
    ) {
        val dialog = MorphThemeAlertDialog(activity, requireActivity().resources.getString(R.string.workout_synch_delete_dialog_text))
        dialog.setNegativeButton(R.string.no_label) { dialog2, _ ->
            dialog2.dismiss()
        }
        dialog.setPositiveButton(R.string.yes_label) { dialog2, _ ->
            dialog2.dismiss()

            (activity as NavActivity).showProgress(true)

            trackViewModel.deleteWorkout(workout, position)
        }
        dialog.showDialog()
    }

    /**
     * Opens the workout result through the activity and closes the HR history popup.
     */
    override fun goToResultsScreen(uuid: String) {
        (activity as NavActivity).showHistoryWorkout(uuid)
        hrHistoryDialog?.dismiss()
    }

    /**
     * Shows the workout history bottom sheet created in setupUI.
     */
    override fun openBottomSheetForHistory() {
        workoutHistoryFragment?.show(requireActivity().supportFragmentManager, "Home Workout History")
    }

    /**
     * Decides whether the recovery test can start. Sleep minutes are parsed from the sleep label,
     * and a parse failure counts as 0. Without a dialog in between, zero sleep with a recognized
     * sleep source shows a prompt; otherwise the test proceeds. fromDialog true skips the prompt,
     * and the skip and OK buttons use it.
     */
    private fun enterRecoveryTest(fromDialog: Boolean = false) {
        val durationSleep: Float = try {
            Utils.changeSleepDataFromStringToMinute(binding.mTextViewSleepValue.text.toString()).toFloat()
        } catch (e: Exception) {
            Log.e(TAG, "sleep read error: ${e.message}")
            0.0f
        }

        // A null tracking value becomes the string "null", which matches no list entry, so
        // readableApiName is null and the prompt is skipped.
        val sleepApi = trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP).toString()
        val sleepApiList = resources.getStringArray(R.array.onboard_sleep_list)
        val readableApiName = getReadableApiName(sleepApi, sleepApiList)

        Log.d(TAG, "ABC: $durationSleep $fromDialog $readableApiName ${trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP)}")

        if (!fromDialog && durationSleep == 0.0f && readableApiName != null) {
            if (enterRecoveryTest) {
                showNoSleepDataAfterSynchronizationDialog()
            } else {
                showNoSleepDataDialog(readableApiName)
            }
        } else {
            if (enterRecoveryTest) {
                showSleepDataSynchSuccessDialog()
            } else {
                (activity as NavActivity).switchFragment(RecoveryReportFragment())
            }
        }
    }

    /**
     * Synchronize starts a data sync flagged as entering the recovery test, with the activity's
     * skip flags and a reload, and clears the activity's reload-with-profile flag; Skip re-enters
     * with fromDialog true and goes on.
     */
    private fun showNoSleepDataDialog(currentApi: String) {
        val message =
            String.format(getString(R.string.track_sleep_api_no_results), currentApi)
        val dialog = MorpheusAlertDialog(activity, message)
        dialog.setNegativeButton(R.string.synchronize_label) { dialog2, _ ->
            dialog2.dismiss()
            trackViewModel.synchronizeData(
                enterRecoveryTest = true,
                skipGarminAuth = (requireActivity() as NavActivity).garminAccessDialogSkipped,
                skipFitBitAuth = (requireActivity() as NavActivity).fitBitAccessDialogSkipped,
                isReloadRequired = true
            )
            (requireActivity() as NavActivity).isReloadRequiredWithProfile = false
        }
        dialog.setPositiveButton(R.string.skip_label) { dialog2, _ ->
            dialog2.dismiss()
            enterRecoveryTest(true)
        }
        dialog.show()
    }

    /**
     * Shown when a sync still left no sleep data: Wait just closes, and Skip continues with
     * fromDialog true. The source name fills both placeholders.
     */
    private fun showNoSleepDataAfterSynchronizationDialog() {
        val sleepPartner = trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP)
        val readableSleepPartner: String? = getReadableApiName(
            sleepPartner.toString(),
            resources.getStringArray(R.array.onboard_sleep_list)
        )

        val message = String.format(
            getString(R.string.track_sleep_api_no_results_after_synchronization),
            readableSleepPartner,
            readableSleepPartner
        )
        val dialog = MorpheusAlertDialog(activity, message)
        dialog.setNegativeButton(R.string.wait_label) { dialog2, _ ->
            dialog2.dismiss()
        }
        dialog.setPositiveButton(R.string.skip_label) { dialog2, _ ->
            dialog2.dismiss()
            enterRecoveryTest(true)
        }
        dialog.show()
    }

    /**
     * OK continues to the test with fromDialog true; Cancel only closes.
     */
    private fun showSleepDataSynchSuccessDialog() {
        val sleepPartner = trackViewModel.userData?.getTracking(UserData.TRACKING_SLEEP)
        val readableSleepPartner: String? = getReadableApiName(
            sleepPartner.toString(),
            resources.getStringArray(R.array.onboard_sleep_list)
        )
        val message = String.format(
            getString(R.string.track_sleep_api_synch_success),
            readableSleepPartner
        )
        val dialog = MorpheusAlertDialog(activity, message)
        dialog.setNegativeButton(R.string.ok_label) { dialog2, _ ->
            dialog2.dismiss()
            enterRecoveryTest(true)
        }
        dialog.setPositiveButton(R.string.cancel_label) { dialog2, _ ->
            dialog2.dismiss()
        }
        dialog.show()
    }

    /**
     * Offers the three choices for an interrupted workout, resume, save or remove, each passed on
     * to the model.
     */
    private fun showRestoreWorkoutDialog() {
        val dialog = MorpheusAlertDialog(activity, this.getString(R.string.workout_resume_dialog_text))
        dialog.setFirstButton(R.string.resume_label) { dialog2, _ ->
            dialog2.dismiss()

            trackViewModel.resumeInterruptedWorkout()
        }
        dialog.setSecondButton(R.string.save_label) { dialog2, _ ->
            dialog2.dismiss()

            trackViewModel.saveInterruptedWorkout()
        }
        dialog.setThirdButton(R.string.remove_label) { dialog2, _ ->
            dialog2.dismiss()

            trackViewModel.removeInterruptedWorkout()
        }
        dialog.show()
    }

    /**
     * Returns the display entry whose lowercased, space-free form equals sleepApi, skipping
     * entries that reduce to "none" or "alarm". Example: the entry "Foo Bar" matches sleepApi
     * "foobar", and "Foo Bar" is returned; no match gives null.
     */
    private fun getReadableApiName(sleepApi: String, sleepApiList: Array<String>): String? {
        for (apiName in sleepApiList) {
            val anyName = apiName.lowercase(Locale.getDefault()).replace(" ", "")

            if (anyName != "none" && anyName != "alarm" && sleepApi == anyName) {
                return apiName
            }
        }

        return null
    }

    /**
     * The result returns as a ShowAppUpdate signal.
     */
    private fun checkNewerAppVersion() {
        trackViewModel.checkCurrentAppVersion()
    }

    /**
     * The dialog cannot be cancelled. Its button opens the store page through the market scheme
     * and, when no app handles that, falls back to the Google Play web page for this package.
     */
    private fun showNewAppVersionInfo() {
        val message = getString(R.string.settings_update_available_app_version)

        val dialog = MorphThemeAlertDialog(activity, message)

        dialog.disableCancelButton()

        dialog.setFirstButton(R.string.settings_update_available_app_version_button) { dialog2, _ ->
            dialog2.dismiss()
            try {
                Log.d(TAG, "Launch Google Play store")
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + requireActivity().packageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                anfe.message?.let { Log.d(TAG, it) }
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + requireActivity().packageName)
                    )
                )
            }
        }

        if (!dialog.isShowing) {
            Log.d(TAG, "Show app update  dialog")
            dialog.showDialog()
        }
    }

    /**
     * Recomputes every section's seven-day average; each method writes the shared label only when
     * its own section is current and its tab is checked.
     */
    private fun updateTheAverageContent() {
        updateTheSleepHrsRange(7)
        updateTheHRVRange(7)
        updateTheActivityStepsRange(7)
        updateTheTrainRange(7)
        updateTheRecoveryRange(7)
    }

    /**
     * Averages sleep over range days ending at homePageSelectedDate. The start is midnight of the
     * selected day moved back range minus 1 days, so range 7 covers that day and the six before
     * it. Hours are millisecond counts, and entries with "," or "day" are left out of both the sum
     * and the count. Example: 27,000,000 and 25,200,000 average to 26,100,000 ms, which is 7 hours
     * and 435 minutes; 435 mod 60 = 15, shown as "7:15", and 5 minutes is padded to "7:05".
     */
    private fun updateTheSleepHrsRange(range: Int) {

        val cal = Calendar.getInstance()
        cal.time = trackViewModel.homePageSelectedDate!!
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        cal.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val previousDate = cal.time
        val sleepList = trackViewModel.trackData?.sleep?.filter {
            Log.e("Current Date---${TimeUtils.getDateFromMainDateFormat(it.date)}",
                "---Previous Date--$previousDate")
            TimeUtils.getDateFromMainDateFormat(it.date) >= previousDate!! && TimeUtils.getDateFromMainDateFormat(
                it.date) <= trackViewModel.homePageSelectedDate!!
        }
        if (!sleepList.isNullOrEmpty()) {

            var total = 0L
            var invalidDataCount = 0

            sleepList.forEach {
                if (it.hours != null && checkForValidHours(it.hours!!)) {
                    total += it.hours!!.toInt()
                } else {
                    invalidDataCount++
                }
            }
            // If every entry is invalid the divisor is 0, so the Long division throws
            // ArithmeticException and the catch hides the label.
            try {
                val hours = TimeUnit.MILLISECONDS.toHours((total / (sleepList.size - invalidDataCount)))

                val minute = TimeUnit.MILLISECONDS.toMinutes((total / (sleepList.size - invalidDataCount))) % 60

                if (hours == 0L && minute == 0L) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                    return
                }

                if (currentTrackOption == TrackOption.SLEEP) {
                    if (minute.toString().length > 1) {
                        binding.mTextViewAvgContent.text =
                            "${requireActivity().getString(R.string.avg_label)} $hours:$minute"
                    } else {
                        binding.mTextViewAvgContent.text =
                            "${requireActivity().getString(R.string.avg_label)} $hours:0$minute"
                    }
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                    binding.mTextViewAvgContent.textSize = 10f
                }
            } catch (e: Exception) {
                binding.mTextViewAvgContent.visibility = View.GONE
                return
            }


        } else {
            if (currentTrackOption == TrackOption.SLEEP) {
                binding.mTextViewAvgContent.visibility = View.GONE
            }
        }

    }

    /**
     * Rejects hour strings containing "," or "day"; anything else counts as valid.
     */
    private fun checkForValidHours(hours : String) : Boolean {
        return !hours.contains(",") && !hours.contains("day")
    }

    /**
     * Picks the month shown by the sleep chart. Without a date it uses endOfPeriodDate. For a day
     * pick with an entry on that exact day, the chart shows the selected date; otherwise, and for
     * month navigation, it shows the date of the last entry in the same month, leaving the chart
     * unchanged when there is none.
     */
    private fun findAndUpdateSleepChart(selectedDate: Date?, isMonthNavClick: Boolean) {

        val currentSelectedDate = selectedDate
        if (currentSelectedDate != null) {
            val selectedDateNotahNotahData =
                trackViewModel.trackData?.sleep?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(
                    currentSelectedDate) }
            if (!isMonthNavClick) {
                //OneDay Selection

                if (selectedDateNotahNotahData != null) {
                    mSleepHoursChart?.setMonth(currentSelectedDate)
                } else {
                    val notahList = trackViewModel.trackData?.sleep?.filter {
                        fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                    }
                    if (!notahList.isNullOrEmpty()) {

                        mSleepHoursChart?.setMonth(TimeUtils.getDateFromMainDateFormat(notahList[(notahList.size-1)].date))
                    }
                }
            } else {
                //MonthNav ForeEver
                val notahList = trackViewModel.trackData?.sleep?.filter {
                    fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                }
                if (!notahList.isNullOrEmpty()) {

                    mSleepHoursChart?.setMonth(TimeUtils.getDateFromMainDateFormat(notahList[(notahList.size-1)].date))
                }

            }

        } else {
            mSleepHoursChart?.setMonth(trackViewModel.endOfPeriodDate)
        }

    }

    /**
     * Averages HRV scores over the window, keeping only the first of consecutive entries that
     * share a date. Example: scores 60, 65 and 0 give 125 / 3 = 41.67, shown as 42; a zero score
     * still counts in the divisor, and a zero average hides the label.
     */
    private fun updateTheHRVRange(range: Int) {

        val cal = Calendar.getInstance()
        cal.time = trackViewModel.homePageSelectedDate!!
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        cal.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val previousDate = cal.time

        //remove the duplicate date data to maintain the chart
        val filteredList = ArrayList<HrvScore>()
        if (!trackViewModel.trackData?.hrvScores.isNullOrEmpty()) {
            var previousDateString = ""
            for (i in trackViewModel.trackData?.hrvScores!!.indices) {
                if (previousDateString.isEmpty() || previousDateString != trackViewModel.trackData?.hrvScores!![i].date) {
                    previousDateString = trackViewModel.trackData?.hrvScores!![i].date
                    if (TimeUtils.getDateFromMainDateFormat(trackViewModel.trackData?.hrvScores!![i].date) >= previousDate!! && TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.hrvScores!![i].date) <= trackViewModel.homePageSelectedDate!!
                    ) {
                        filteredList.add(trackViewModel.trackData?.hrvScores!![i])
                    }
                }
            }
        }

        if (filteredList.isEmpty()) {
            if (currentTrackOption == TrackOption.HRV) {
                if (binding.trackHrvMainChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }

        var total = 0.toDouble()
        filteredList.forEach { total += it.score }

        val avg = total / filteredList.size
        if (currentTrackOption == TrackOption.HRV) {
            if (binding.trackHrvMainChartBtn.isChecked) {

                if (avg == 0.0) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                } else {
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                    binding.mTextViewAvgContent.text =
                        "${requireActivity().getString(R.string.avg_label)} ${avg.roundToInt()}"

                    binding.mTextViewAvgContent.textSize = 10f
                }

            }
        }


    }

    /**
     * The same month choice as findAndUpdateSleepChart, applied to the HRV score chart.
     */
    private fun findAndUpdateHRVChart(selectedDate: Date?, isMonthNavClick: Boolean) {

        val currentSelectedDate = selectedDate
        if (currentSelectedDate != null) {
            val selectedDateHRVData =
                trackViewModel.trackData?.hrvScores?.firstOrNull {
                    it.date == TimeUtils.getMainDateFormatString(currentSelectedDate)
                }
            if (!isMonthNavClick) {

                if (selectedDateHRVData != null) {

                    mHrvChart?.setMonth(currentSelectedDate)
                } else {
                    val hrvList = trackViewModel.trackData?.hrvScores?.filter {
                        fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                    }
                    if (!hrvList.isNullOrEmpty()) {


                        mHrvChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvList[(hrvList.size-1)].date))
                    }

                }

            } else {

                //MonthNav ForeEver
                val hrvList = trackViewModel.trackData?.hrvScores?.filter {
                    fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(currentSelectedDate)
                }
                if (!hrvList.isNullOrEmpty()) {
                    mHrvChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvList[(hrvList.size-1)].date))
                }
            }

        } else {
            mHrvChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    /**
     * Averages average_hr over the window after the same consecutive-date filter, counting only
     * values above 0. Example: 58, 62 and 0 give 120 / 2 = 60.
     */
    private fun updateTheHRVAvgRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate!!
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val startOfPeriod = calendar.time
        var previousDate = ""

        val todayScoresList = ArrayList<HrvScore>()

        val trackData = trackViewModel.trackData

        if (!trackData?.hrvScores.isNullOrEmpty()) {
            for (i in trackData!!.hrvScores!!.indices) {
                // Skip consecutive entries that share the same date
                if (previousDate.isNotEmpty() && previousDate == trackData.hrvScores!![i].date) {
                    continue
                }
                previousDate = trackData.hrvScores!![i].date

                val startTime = TimeUtils.getDateFromMainDateFormat(trackData.hrvScores!![i].date)

                if (startTime >= startOfPeriod && startTime <= trackViewModel.homePageSelectedDate!!) {
                    todayScoresList.add(trackData.hrvScores!![i])
                }
            }
        }

        if (todayScoresList.isEmpty()) {
            if (currentTrackOption == TrackOption.HRV) {
                if (binding.trackHrvAvghrChartBtn.isChecked) binding.mTextViewAvgContent.visibility =
                    View.GONE
            }
            return
        }

        var zeroValues = 0
        var totalHr = 0.0

        for (s in todayScoresList) {
            if (s.average_hr > 0) {
                totalHr += s.average_hr
            } else
                zeroValues += 1
        }

        // Only positive values were summed, so a total of 0 means none counted; in that case the
        // label is hidden without checking the current section or tab.
        if (totalHr.compareTo(0.0) > 0) {
            val average = totalHr / (todayScoresList.size - zeroValues)

            if (currentTrackOption == TrackOption.HRV) {
                if (binding.trackHrvAvghrChartBtn.isChecked) {

                    if (average.compareTo(0.0) == 0) {
                        binding.mTextViewAvgContent.visibility = View.GONE
                    } else {
                        binding.mTextViewAvgContent.visibility = View.VISIBLE
                        binding.mTextViewAvgContent.text =
                            requireActivity().getString(R.string.avg_label) + " " + average.roundToInt()
                        binding.mTextViewAvgContent.textSize = 10f
                    }

                }
            }
        } else {
            binding.mTextViewAvgContent.visibility = View.GONE
        }
    }

    /**
     * The same month choice for the HRV average-HR chart, with the flag meaning month navigation.
     */
    private fun findAndUpdateHRVAvgChart(selectedDate: Date?, isMothChange: Boolean) {
        if (selectedDate != null) {
            val hrvScore =
                trackViewModel.trackData?.hrvScores?.firstOrNull { it.date == (TimeUtils.getMainDateFormatString(
                    selectedDate
                )) }

            if (isMothChange) {

                val hrvScoreList =
                    trackViewModel.trackData?.hrvScores?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                        selectedDate
                    ) }
                if (!hrvScoreList.isNullOrEmpty()) {
                    mHrvAvgHrChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvScoreList[hrvScoreList.size - 1].date))
                }
            } else {
                if (hrvScore != null) {
                    mHrvAvgHrChart?.setMonth(selectedDate)
                } else {
                    val hrvScoreList =
                        trackViewModel.trackData?.hrvScores?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                            selectedDate
                        ) }

                    if (!hrvScoreList.isNullOrEmpty()) {
                        mHrvAvgHrChart?.setMonth(TimeUtils.getDateFromMainDateFormat(hrvScoreList[hrvScoreList.size - 1].date))
                    }
                }
            }
        } else {
            mHrvAvgHrChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    /**
     * Averages steps over the window after the consecutive-date filter, leaving null steps out of
     * the divisor. Example: 8000, 9001 and null give 17001 / 2 = 8500 by Long division.
     */
    private fun updateTheActivityStepsRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate!!
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val startOfPeriod = calendar.time
        var previousDate = ""

        val todayScoresList = ArrayList<MorpheusActivity>()

        val trackData = trackViewModel.trackData

        if (!trackData?.activities.isNullOrEmpty()) {
            for (i in trackData!!.activities!!.indices) {
                // Skip consecutive entries that share the same date
                if (previousDate.isNotEmpty() && previousDate == trackData.activities!![i].date) {
                    continue
                }
                previousDate = trackData.activities!![i].date

                val startTime = TimeUtils.getDateFromMainDateFormat(trackData.activities!![i].date)

                if (startTime >= startOfPeriod && startTime <= trackViewModel.homePageSelectedDate!!) {
                    todayScoresList.add(trackData.activities!![i])
                }
            }
        }

        if (todayScoresList.isEmpty()) {
            if (currentTrackOption == TrackOption.ACTIVITY) {
                if (binding.trackActivityStepsChartBtn.isChecked) binding.mTextViewAvgContent.visibility =
                    View.GONE
            }
            return
        }

        var zeroValues = 0
        var totalSteps: Long = 0

        for (s in todayScoresList) {
            if (s.steps != null)
                totalSteps += s.steps
            else
                zeroValues += 1
        }

        // countedDays guards the division, so a window with only null steps yields 0 and hides the
        // label.
        val countedDays = todayScoresList.size - zeroValues
        val average = if (countedDays > 0) totalSteps / countedDays else 0L

        if (currentTrackOption == TrackOption.ACTIVITY) {
            if (binding.trackActivityStepsChartBtn.isChecked) {
                if (average.compareTo(0) != 0) {
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + " " + average
                    binding.mTextViewAvgContent.textSize = 10f
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                } else {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }

            }

        }

    }

    /**
     * The same month choice for the steps chart. The local val named activity shadows the
     * fragment's activity property within this method.
     */
    private fun findAndUpdateActivityStepsChart(selectedDate: Date?, isMothChange: Boolean) {

        if (selectedDate != null) {
            val activity =
                trackViewModel.trackData?.activities?.firstOrNull {
                    it.date == (TimeUtils.getMainDateFormatString(
                        selectedDate
                    ))
                }

            if (isMothChange) {

                val activityList =
                    trackViewModel.trackData?.activities?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                        selectedDate
                    ) }
                if (!activityList.isNullOrEmpty()) {
                    mActivityStepsChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activityList[activityList.size - 1].date))
                }
            } else {
                if (activity != null) {
                    mActivityStepsChart?.setMonth(selectedDate)
                } else {
                    val activityList =
                        trackViewModel.trackData?.activities?.filter { fetchMonth(TimeUtils.getDateFromMainDateFormat(it.date)) == fetchMonth(
                            selectedDate
                        ) }

                    if (!activityList.isNullOrEmpty()) {
                        mActivityStepsChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activityList[activityList.size - 1].date))
                    }
                }
            }
        } else {
            mActivityStepsChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    /**
     * Averages miles over the window after the consecutive-date filter, skipping nulls, and
     * formats the result with at most two decimals. Example: 3.456 and 2.0 give 2.728, shown as
     * 2.73.
     */
    private fun updateTheActivityMilesRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val rangeStart = calendar.time
        val activities = ArrayList<MorpheusActivity>()

        if (!trackViewModel.trackData?.activities.isNullOrEmpty()) {
            val countActivities: Int = trackViewModel.trackData?.activities!!.size
            var dateToCompare = ""
            for (i in 0 until countActivities) {
                // Entries repeating the previously taken date are skipped
                if (dateToCompare.isEmpty() || dateToCompare != trackViewModel.trackData?.activities!![i].date) {
                    dateToCompare = trackViewModel.trackData?.activities!![i].date
                    if (TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.activities!![i].date
                        ).compareTo(rangeStart) >= 0 && TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.activities!![i].date
                        ).compareTo(trackViewModel.homePageSelectedDate) <= 0
                    ) {
                        activities.add(trackViewModel.trackData?.activities!![i])

                    }
                }
            }
        }
        if (activities.isEmpty()) {
            if (currentTrackOption == TrackOption.ACTIVITY) {
                if (binding.trackActivityMilesChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }
        var countNullableItems = 0
        var avgSum = 0.0
        for (activity in activities) {
            if (activity.miles != null) {

                avgSum += activity.miles!!
            } else {
                countNullableItems++
            }
        }
        val avg = if (activities.size == countNullableItems) 0.0 else avgSum / (activities.size - countNullableItems)
        if (currentTrackOption == TrackOption.ACTIVITY) {
            if (binding.trackActivityMilesChartBtn.isChecked) {
                if (avg == 0.0) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                } else {
                    val df = DecimalFormat("#.##")
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + df.format(avg)
                    binding.mTextViewAvgContent.textSize = 10F
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * The same month choice for the miles chart.
     */
    private fun findAndUpdateActivityMilesChart(selectedDate: Date?, isMothChange: Boolean) {
        if (selectedDate != null) {
            val selectedActivity = trackViewModel.trackData?.activities?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }
            if(!isMothChange) {
                if (selectedActivity != null) {
                    mActivityMilesChart?.setMonth(selectedDate)
                } else {
                    val activities: List<MorpheusActivity>? = trackViewModel.trackData?.activities?.filter { fetchMonth(
                        TimeUtils.getDateFromMainDateFormat(it.date)
                    ) == fetchMonth(selectedDate)}
                    if (!activities.isNullOrEmpty()) {
                        mActivityMilesChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activities[activities.size - 1].date ))
                    }
                }
            }else{
                val activities: List<MorpheusActivity>? = trackViewModel.trackData?.activities?.filter { fetchMonth(
                    TimeUtils.getDateFromMainDateFormat(it.date)
                ) == fetchMonth(selectedDate)}
                if (!activities.isNullOrEmpty()) {
                    mActivityMilesChart?.setMonth(TimeUtils.getDateFromMainDateFormat(activities[activities.size - 1].date ))
                }
            }
        } else {
            mActivityMilesChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    /**
     * Averages calories with Long division after the consecutive-date filter, skipping nulls.
     * Example: 2100, 1950 and null give 4050 / 2 = 2025.
     */
    private fun updateTheActivityCalRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val rangeStart = calendar.time
        val cal = ArrayList<Calories>()

        if (!trackViewModel.trackData?.calories.isNullOrEmpty()) {
            val countcal: Int = trackViewModel.trackData?.calories!!.size
            var dateToCompare = ""
            for (i in 0 until countcal) {
                // Entries repeating the previously taken date are skipped
                if (dateToCompare.isEmpty() || dateToCompare != trackViewModel.trackData?.calories!![i].date) {
                    dateToCompare = trackViewModel.trackData?.calories!![i].date
                    if (TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.calories!![i].date
                        ).compareTo(rangeStart) >= 0 && TimeUtils.getDateFromMainDateFormat(
                            trackViewModel.trackData?.calories!![i].date
                        ).compareTo(trackViewModel.homePageSelectedDate) <= 0
                    ) {
                        cal.add(trackViewModel.trackData?.calories!![i])
                    }
                }
            }
        }
        if (cal.isEmpty()) {
            if (currentTrackOption == TrackOption.ACTIVITY) {
                if (binding.trackActivityCaloriesChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }
        var countNullableItems = 0
        var avgSum: Long = 0
        for (calorie in cal) {
            if (calorie.value != null) {
                avgSum += calorie.value!!.toLong()
            } else {
                countNullableItems++
            }
        }
        val avg = if (cal.size == countNullableItems) 0L else avgSum / (cal.size - countNullableItems)
        if (currentTrackOption == TrackOption.ACTIVITY) {
            if (binding.trackActivityCaloriesChartBtn.isChecked) {
                if (avg != 0L) {
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + " " + avg
                   binding.mTextViewAvgContent.textSize = 10F
                   binding.mTextViewAvgContent.visibility = View.VISIBLE
                } else {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The same month choice for the calories chart.
     */
    private fun findAndUpdateActivityCalChart(selectedDate: Date?, isMothChange: Boolean) {

        if (selectedDate != null) {

            val selectedCalories = trackViewModel.trackData?.calories?.firstOrNull { it.date == TimeUtils.getMainDateFormatString(selectedDate) }
            if(!isMothChange) {
                if (selectedCalories != null) {
                    mActivityCaloriesChart?.setMonth(selectedDate)
                } else {
                    val cal: List<Calories>? = trackViewModel.trackData?.calories?.filter { fetchMonth(
                        TimeUtils.getDateFromMainDateFormat(it.date)
                    ) == fetchMonth(selectedDate)}
                    if (!cal.isNullOrEmpty()) {
                        mActivityCaloriesChart?.setMonth(
                            TimeUtils.getDateFromMainDateFormat(
                                cal[cal.size - 1].date
                            )
                        )
                    }
                }
            }else{
                val cal: List<Calories>? = trackViewModel.trackData?.calories?.filter { fetchMonth(
                    TimeUtils.getDateFromMainDateFormat(it.date)
                ) == fetchMonth(selectedDate)}
                if (!cal.isNullOrEmpty()) {
                    mActivityCaloriesChart?.setMonth(TimeUtils.getDateFromMainDateFormat(cal[cal.size - 1].date ))
                }
            }
        } else {
            mActivityCaloriesChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }


    /**
     * Filters workouts into the window, but both outcomes only hide the label, and only while
     * currentTrackOption is WORKOUT.
     */
    private fun updateTheTrainRange(range: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        calendar.add(Calendar.DAY_OF_YEAR, -(range - 1))
        val rangeStart = calendar.time

        val workouts =
            trackViewModel.trackData?.workouts?.filter { TimeUtils.getDateFromMainDateFormat(it.date).compareTo(rangeStart) >= 0 && TimeUtils.getDateFromMainDateFormat(it.date).compareTo(
                trackViewModel.homePageSelectedDate
            ) <= 0}
        if (!workouts.isNullOrEmpty()) {
            if (currentTrackOption == TrackOption.WORKOUT) {
                binding.mTextViewAvgContent.visibility = View.GONE
            }
            return
        }
        if (currentTrackOption == TrackOption.WORKOUT) {
            binding.mTextViewAvgContent.visibility = View.GONE
        }
    }

    /**
     * Averages recovery percentages over stepCounts days ending at the selected date, after the
     * consecutive-date filter, rounding to the nearest integer. Example: 70, 85 and 62 give 217 /
     * 3 = 72.33, shown as "72%"; an average of 0 hides the label.
     */
    private fun updateTheRecoveryRange(stepCounts: Int) {

        val calendar = Calendar.getInstance()
        calendar.time = trackViewModel.homePageSelectedDate
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.add(Calendar.DAY_OF_YEAR, -(stepCounts - 1))
        val sixDayBefore = calendar.time
        val uniqueRecovery = mutableListOf<Recovery>()
        var currentDate = ""
        if (trackViewModel.trackData?.recoveries?.isNotEmpty() == true) {
            val recoveryBufferList = trackViewModel.trackData?.recoveries
            for (i in 0 until recoveryBufferList!!.size) {
                if (currentDate.isNotEmpty() && currentDate == recoveryBufferList[i].date) {
                    continue
                }

                currentDate = recoveryBufferList[i].date //first of all preserve the current date for filter duplicate data
                val dateObject = TimeUtils.getDateFromMainDateFormat(recoveryBufferList[i].date)
                if (dateObject.compareTo(sixDayBefore) >= 0) {
                    if (dateObject.compareTo(trackViewModel.homePageSelectedDate) <= 0) {
                        // already removed duplicates
                        uniqueRecovery.add(recoveryBufferList[i])
                    }

                }
            }

        }
        if (uniqueRecovery.isEmpty()) {
            if (currentTrackOption == TrackOption.RECOVERY) {
                if (binding.trackRecoveryPercentageChartBtn.isChecked) {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
            return
        }

        var percentageSum = 0.0
        for (item in uniqueRecovery) {
            val perc = item.percentage
            percentageSum += item.percentage
        }
        val avg = (percentageSum / uniqueRecovery.size).roundToInt()
        if (currentTrackOption == TrackOption.RECOVERY) {
            if (binding.trackRecoveryPercentageChartBtn.isChecked) {
                if (avg != 0) {
                    binding.mTextViewAvgContent.text =
                        requireActivity().getString(R.string.avg_label) + " $avg" + "%"
                    binding.mTextViewAvgContent.textSize = 10f
                    binding.mTextViewAvgContent.visibility = View.VISIBLE
                } else {
                    binding.mTextViewAvgContent.visibility = View.GONE
                }
            }
        }

    }

    /**
     * The same month choice for the recovery chart, using find for the exact-day match and last()
     * for the month's last entry.
     */
    private fun findAndUpdateRecoveryChart(selectedDate: Date?, isMonthNavigation: Boolean) {
        if (selectedDate != null) {
            val recovery = trackViewModel.trackData?.recoveries?.find {
                it.date == TimeUtils.getMainDateFormatString(selectedDate)
            }

            if (!isMonthNavigation) {
                if (recovery != null) {
                    mRecoveryChart?.setMonth(selectedDate)

                } else {
                    val monthRecoveryData =
                        trackViewModel.trackData?.recoveries?.filter { data ->
                            val recoveryDate = TimeUtils.getDateFromMainDateFormat(data.date)
                            val recoveryMonth = fetchMonth(recoveryDate)
                            val selectedDateMonth = fetchMonth(selectedDate)
                            recoveryMonth == selectedDateMonth
                        }
                    if (monthRecoveryData?.isNotEmpty() == true) mRecoveryChart?.setMonth(
                        TimeUtils.getDateFromMainDateFormat(
                            monthRecoveryData.last().date
                        )
                    )
                }
            } else {
                val monthRecoveryData =
                    trackViewModel.trackData?.recoveries?.filter { data ->
                        val recoveryDate = TimeUtils.getDateFromMainDateFormat(data.date)
                        val recoveryMonth = fetchMonth(recoveryDate)
                        val selectedDateMonth = fetchMonth(selectedDate)
                        recoveryMonth == selectedDateMonth
                    }
                if (monthRecoveryData?.isNotEmpty() == true) mRecoveryChart?.setMonth(
                    TimeUtils.getDateFromMainDateFormat(
                        monthRecoveryData.last().date
                    )
                )
            }
        } else {
            mRecoveryChart?.setMonth(trackViewModel.endOfPeriodDate)
        }
    }

    /**
     * get Month of calendar
     *
     * @param date date
     * @return month of calendar
     */
    fun fetchMonth(date: Date): Int {
        // Calendar.MONTH is zero-based and carries no year, so comparing two results treats the
        // same month of different years as equal.
        val cal = Calendar.getInstance()
        cal.time = date
        return cal[Calendar.MONTH]
    }

    /**
     * Text and icon color for a recovery value: 40 to 80 inclusive is amber, exactly 0 or above 80
     * is green, and everything else is red. Example: 39.5 is red, 40 is amber, 80.5 is green. The
     * recovery observer calls this only for values above 0.
     */
    private fun getColor(yValue: Float): Int {
        return when {
            yValue in 40F..80F -> {
                ContextCompat.getColor(
                    requireActivity(), R.color.recovery_gauge_amber_zone
                )
            }
            yValue == 0F || yValue > 80F -> {
                ContextCompat.getColor(
                    requireActivity(), R.color.recovery_gauge_green_zone
                )
            }
            else -> {
                ContextCompat.getColor(
                    requireActivity(), R.color.recovery_gauge_red_zone
                )
            }
        }
    }

    /**
     * This method convert dp unit to equivalent device specific value in pixels.
     *
     * @param dps A value in dp (Device independent pixels). Unit for Device Independent Pixels
     * @return An int value to represent Pixels equivalent to dp according to Device
     */
    fun convertDpToPix(dps: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel for positive input. Example: at
        // density 2.75, 40 dp becomes 110.5, truncated to 110, and 25 dp becomes 69.25, giving 69.
        return (dps * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Usable screen height from Utils minus the activity's bottom navigation height, in pixels.
     */
    fun getScreenHeight(): Int {
        return Utils.getAppUsableScreenSize(requireActivity()).y - (requireActivity() as NavActivity).getBottomNavigationHeight()
    }

    /**
     * 33 % of the screen height when the test button shows, otherwise 37 % of the height plus 40
     * dp. Example at 1600 px and density 2: 528 with the button, and (1600 + 80) × 0.37 = 621
     * without it.
     */
    fun getDynamicHeightForTopSection(showTestButton: Boolean): Int {
        return if (showTestButton) {
            (getScreenHeight() * (0.33)).toInt()
        } else {
            ((getScreenHeight() + convertDpToPix(40)) * (0.37)).toInt()
        }
    }

    /**
     * Open height for both expanding panels, chosen by the test button's current visibility: 43 %
     * of the screen height when visible, otherwise 41 % of the height plus 40 dp. Example at 1600
     * px and density 2: 688 either way, since (1600 + 80) × 0.41 = 688.8 is truncated.
     */
    private fun getExpandSectionDynamicHeight(): Int {
        return if (binding.mButtonRecoveryTest.visibility == View.VISIBLE) {
            (getScreenHeight() * (0.43)).toInt()
        } else {
            ((getScreenHeight() + convertDpToPix(40)) * (0.41)).toInt()
        }
    }

    /**
     * A nested class, so it holds no reference to the fragment. One instance drives three
     * RangeView gauges; setFreshValue must run before it starts, because applyTransformation
     * dereferences the gauges with !! in its fallback branch.
     */
    class ArcAngleAnimation : Animation() {
        private var arcViewTrain: RangeView? = null
        private var arcViewRecovery: RangeView? = null
        private var arcViewOverload: RangeView? = null

        private var StartTrain = 0
        private var EndTrain = 0
        private var differentTrain = 0

        private var StartRecovery = 0
        private var EndRecovery = 0
        private var differentRecovery = 0


        private var StartOverload = 0
        private var EndOverload = 0
        private var differentOverload = 0

        /**
         * Each frame moves each gauge to start + difference × interpolatedTime. Example: start 0
         * and end 3600 at interpolatedTime 0.25 give 900. An end of -1, or a value past the end,
         * re-applies the gauge's current value instead.
         */
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            val CurrentValueTrain = StartTrain + differentTrain * (interpolatedTime)


            if (EndTrain != -1 && CurrentValueTrain <= EndTrain) {
                arcViewTrain?.updateCurrentValue(CurrentValueTrain)

            } else {
                arcViewTrain?.updateCurrentValue(arcViewTrain!!.currentValue)

            }

            val CurrentValueRecovery = StartRecovery + differentRecovery * (interpolatedTime)
            if (EndRecovery != -1 && CurrentValueRecovery <= EndRecovery) {
                arcViewRecovery?.updateCurrentValue(CurrentValueRecovery)
            } else {
                arcViewRecovery?.updateCurrentValue(arcViewRecovery!!.currentValue)
            }

            val CurrentValueOverload = StartOverload + differentOverload * (interpolatedTime)
            if (EndOverload != -1 && CurrentValueOverload <= EndOverload) {
                arcViewOverload?.updateCurrentValue(CurrentValueOverload)
            } else {
                arcViewOverload?.updateCurrentValue(arcViewOverload!!.currentValue)
            }
        }

        /**
         * Stores each gauge with its start and end and precomputes end minus start, which
         * applyTransformation scales on each frame.
         */
        fun setFreshValue(
            train_gauge: RangeView,
            zoneGoalStart: Int,
            zoneGoalEnd: Int,
            recoveryView: RangeView,
            recoveryStart: Int,
            recoveryEnd: Int,
            overloadView: RangeView,
            overloadStart: Int,
            overloadEnd: Int
        ) {
            arcViewTrain = train_gauge
            StartTrain = zoneGoalStart
            EndTrain = zoneGoalEnd
            differentTrain = zoneGoalEnd - zoneGoalStart

            arcViewRecovery = recoveryView
            StartRecovery = recoveryStart
            EndRecovery = recoveryEnd
            differentRecovery = recoveryEnd - recoveryStart

            arcViewOverload = overloadView
            StartOverload = overloadStart
            EndOverload = overloadEnd
            differentOverload = overloadEnd - overloadStart
        }
    }
}
