/*
 * Shows the result screen for one workout, whose uuid and a history flag arrive as fragment
 * arguments built by createFragment. After the view is created, callToPrepareHeartRate asks
 * WorkoutResultViewModel to load the workout, and LiveData observers registered in bindData carry
 * the flow on: the heart-rate step fills the date label and chart, the data-ready step builds the
 * top pager and fetches intervals, and the interval results fill the bottom pager. Both pagers
 * wrap around by padding their ends and jumping back when scrolling stops. Note edits, history
 * selection and deletion, and leaving for the track screen all go through view-model events rather
 * than direct returns.
 */
package com.bribeno.morpheusmobile.ui.train

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.WorkoutDeleteSignal
import com.bribeno.morpheusmobile.databinding.FragmentTrainResultBinding
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertEditDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.train.adapter.InfiniteResultAdapter
import com.bribeno.morpheusmobile.ui.train.adapter.InfiniteResultBottomAdapter
import com.bribeno.morpheusmobile.ui.train.adapter.ResultCustomization
import com.bribeno.morpheusmobile.ui.train.adapter.SubmitCallback
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutResultViewModel
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import io.reactivex.schedulers.Schedulers
import rx.Observable
import rx.Subscriber
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers
import java.util.Calendar
import java.util.Date

/**
 * State shared across observers: workoutUuid is the workout currently shown, workoutUuidDeleteId
 * is the last one sent for deletion, and isAnyWorkoutDeleted decides which branch is taken when
 * leaving the screen.
 */
class ResultFragment : BaseFragment() {
    internal lateinit var binding: FragmentTrainResultBinding
    var workoutUuid: String? = null
    private var selectedDate: Date? = null
    var workoutUuidDeleteId: String? = null
    /**
     * Set after a successful note update or delete, and never cleared in this class, so every
     * later exit takes the branch that shows progress and refreshes the track screen.
     */
    var isAnyWorkoutDeleted = false
    /**
     * Only ever set to true here, when the resolved workout type string equals "strength" ignoring
     * case.
     */
    private var isStrengthTypeWorkout = false
    private var resultHistoryFragment: ResultHistoryFragment? = null
    private var resultBottomAdapter: InfiniteResultBottomAdapter? = null
    /**
     * Kept so the previous bottom-pager callback can be unregistered before a new one is added
     * when intervals arrive again.
     */
    private var page2ChangeCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Scoped to this fragment, while trackViewModel and navViewModel are shared with the activity,
     * so delete signals and navigation reach other screens.
     */
    internal val workoutResultViewModel by viewModels<WorkoutResultViewModel>()
    internal val trackViewModel: TrackViewModel by activityViewModels()
    private val navViewModel: NavViewModel by activityViewModels()

    /**
     * Stays empty unless the repository reports a workout type; it is passed to
     * InfiniteResultAdapter.
     */
    var workoutTypeString: String = ""

    /**
     * Falls back to false when there are no arguments or the key is absent.
     */
    val isShowingHistory: Boolean
        get() = arguments?.getBoolean(SHOWING_HISTORY, false) ?: false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTrainResultBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The order matters: the view model gets its dependencies from the activity component before
     * bindData observes it and before prepareWorkoutData is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created up front so the calendar click handler, which only acts through a non-null
        // resultHistoryFragment, can open the history dialog.
        resultHistoryFragment = ResultHistoryFragment.newInstance()
        activity?.invalidateOptionsMenu()
        setHasOptionsMenu(false)
        (activity as? NavActivity)?.component()?.inject(workoutResultViewModel)
        (activity as? NavActivity)?.endWorkout()

        // A missing argument leaves workoutUuid null, and then no data load starts.
        workoutUuid = arguments?.getString(WORKOUT_TO_SHOW)

        setupUI()
        bindData()

        workoutUuid?.let {
            callToPrepareHeartRate(it)
        }

    }

    /**
     * Hides both pagers until new data is ready; the interval observers make them visible again.
     * The load itself runs once for each item the activity's progress observable emits, always on
     * the main thread.
     */
    internal fun callToPrepareHeartRate(workoutId: String) {
        binding.infiniteViewPager.visibility = View.GONE
        binding.infiniteViewPager2.visibility = View.GONE
        (activity as? NavActivity)?.showProgressObservable()
                ?.onBackpressureBuffer(1000)
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.onBackpressureBuffer(1000)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {  workoutResultViewModel.prepareWorkoutData(workoutId) }

    }

    override fun onResume() {
        super.onResume()

        // Restarted on every resume and cleared in onDestroyView, so the gauge never keeps a
        // running animation on a view that no longer exists.
        binding.resultGauge.startAnimation(
            AnimationUtils.loadAnimation(requireActivity(), R.anim.progress_animation)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.resultGauge.clearAnimation()
    }

    private fun setupUI() {

        // A new history dialog instance is created on each click, but only while the current one
        // is not added, so a second tap while it is showing does nothing.
        binding.mLinearCalender.setOnClickListener {
            resultHistoryFragment?.let { historyFrag ->
                if (!historyFrag.isAdded) {
                    resultHistoryFragment = null
                    resultHistoryFragment = ResultHistoryFragment.newInstance()


                    // The listener goes on the fresh instance before show(), so selection and
                    // delete callbacks reach this fragment.
                    resultHistoryFragment?.callBackHistoryItemListener = object : CallBackHistoryItemListener {
                        override fun historyItemCLick(uuid: String, workout: MorpheusWorkout) {
                            // Picking a history item switches the shown workout and reloads it
                            // through the same path as the first load, replacing the note text at
                            // once.
                            this@ResultFragment.workoutUuid = uuid

                            binding.workoutNoteValue.setText(workout.notes ?: "")
                            workoutUuid?.let {
                                callToPrepareHeartRate(it)
                            }

                        }

                        override fun onHistoryItemDelete(
                            workout: MorpheusWorkout,
                            position: Int
                        ) {
                            // Remembered so that, when the delete signal arrives, the observer can
                            // tell whether the workout on screen was the one removed.
                            this@ResultFragment.workoutUuidDeleteId = workout.uuid
                            trackViewModel.deleteWorkout(workout, position)
                        }
                    }
                    resultHistoryFragment?.show(
                        requireActivity().supportFragmentManager,
                        "History"
                    )
                }
            }

        }

    }

    private fun bindData() {
        // Results of note updates started by updateNote or the retry dialog;
        // getContentIfNotHandled makes each status act only once.
        workoutResultViewModel.workoutUpdateStatus.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { dataStatus ->
                when (dataStatus.status) {
                    DataSendStatus.SUCCESS -> {
                        (activity as? NavActivity)?.showProgress(false)
                        this.isAnyWorkoutDeleted = true
                        // On success the note label is refreshed from the workout held by the view
                        // model.
                        binding.workoutNoteValue.text = workoutResultViewModel.training?.workout?.notes
                    }
                    DataSendStatus.NO_INTERNET -> {
                        (activity as? NavActivity)?.showProgress(false)
                        val message = getString(R.string.result_data_send_error)
                        showWorkoutUpdateErrorDialog(message)
                    }
                    DataSendStatus.FAILED -> {
                        (activity as? NavActivity)?.showProgress(false)
                        val message = dataStatus.message ?: getString(R.string.data_send_error)
                        showWorkoutUpdateErrorDialog(message)
                    }
                    else -> {}
                }
            }
        }

        // First stage after prepareWorkoutData: resolve the workout type, set the date label, then
        // load heart-rate samples.
        workoutResultViewModel.workoutDataHrReady.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                if (it) {
                    // training is force-unwrapped here, so this path expects the view model to
                    // have loaded the workout before it signals true.
                    workoutResultViewModel.workoutDataRepository.workoutType?.also {
                        workoutTypeString = WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(
                            workoutResultViewModel.training!!.workout,
                            it
                        )
                    }
                    if (workoutTypeString.equals("strength", true)) {
                        isStrengthTypeWorkout = true
                    }

                    // Parse failures are only logged, and the date label keeps its previous text.
                    try {
                        val date = TimeUtils.getDateFromMainDateFormat(
                            workoutResultViewModel.training?.workout?.date
                        )
                        selectedDate = date

                        val openedWorkoutDate =
                            TimeUtils.getDateFromMainDateFormat(workoutResultViewModel.training?.workout?.date)
                        val openedWorkoutDateString =
                            TimeUtils.getStandardDateFormatWithSlashString(openedWorkoutDate)
                        val todayDate =
                            TimeUtils.getStandardDateFormatWithSlashString(Calendar.getInstance().time)
                        // Both dates are compared as slash-formatted strings, so any time on the
                        // same calendar day counts as today.
                        if (todayDate == openedWorkoutDateString) {
                            binding.mTextViewToday.text = requireActivity().getString(R.string.label_today)
                        } else {
                            binding.mTextViewToday.text =
                                    TimeUtils.getStandardDateFormatWithSlashString(selectedDate)
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "exception during recreating app: ${e.message}")
                        e.printStackTrace()
                    }

                    // Samples load on the IO scheduler and are sorted by timestamp before
                    // charting; if loading fails the screen still builds its pages through
                    // initScreenDataObservable.
                    workoutResultViewModel.prepareHrData().subscribeOn(Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe({ samples ->
                                Log.d(TAG,"HR data load form server, size: ${samples.size}")
                                workoutResultViewModel.makeChart(samples.sortedBy { it.timestamp })
                            }, { e ->
                                Log.d(TAG,"Error: ${e.message}")
                                initScreenDataObservable()
                            })
                } else {
                    (activity as? NavActivity)?.showProgress(false)
                }
            }

            // This observer is registered inside the heart-rate observer, so delete signals are
            // only watched after that event has fired.
            trackViewModel.trackScreenSignal.observe(viewLifecycleOwner) { signal ->
                signal ?: return@observe
                if (signal is WorkoutDeleteSignal) {
                    (activity as NavActivity).showProgress(false)
                    if (signal.status) {
                        // Deleting the workout currently shown closes the dialog and leaves the
                        // screen, while deleting another one just removes that row at the position
                        // passed through deleteWorkout.
                        if (workoutUuidDeleteId == workoutUuid) {
                            resultHistoryFragment?.dismiss()
                            goOutOfThisScreen()
                        } else {
                            resultHistoryFragment?.removeItemAtPosition(signal.position)
                        }
                        this.isAnyWorkoutDeleted = true
                    } else signal.message?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                }
                // Resetting the shared signal to null stops it being handled again, because the
                // observer returns early on null.
                trackViewModel._trackScreenSignal.value = null
            }
        }

        // Second stage: build the top pager and, in parallel, request the workout's intervals.
        workoutResultViewModel.workoutDataReady.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let {
                if (it) {
                    Log.d(TAG, "Show HR chart")
                    initScreenDataObservable()
                    callIntervalAPI()
                } else {
                    (activity as? NavActivity)?.showProgress(false)
                }
            }
        }

        // Nullable LiveData, so nothing is observed if the view model has none when bindData runs.
        workoutResultViewModel.intervalLiveData?.observe(viewLifecycleOwner) {

            (activity as? NavActivity)?.showProgress(false)
            it ?: return@observe
            // Page 0 is a summary of type 101 holding the training data, followed by one page of
            // type 102 per interval numbered from 1. With three intervals the list has four
            // entries at positions 0 to 3.
            val newIntervalList = mutableListOf<ResultCustomization>()
            val customization = ResultCustomization().apply {
                trainingData = workoutResultViewModel.training
                pos = 0
                type = 101
            }
            newIntervalList.add(customization)
            var position=1
            it.forEach {
                val customization1= ResultCustomization().apply {
                    interval = it
                    pos = position
                    type = 102
                }
                newIntervalList.add(customization1)

                position++
            }

            binding.infiniteViewPager2.adapter = null
            binding.infiniteViewPager.visibility = View.VISIBLE
            binding.infiniteViewPager2.visibility = View.VISIBLE
            if (newIntervalList.size > 1) {
                // Pad both ends so the pager can wrap around endlessly
                val displayList = listOf(newIntervalList.last()) + newIntervalList + listOf(newIntervalList.first())
                // The adapter gets both the padded list and the real count, four in the example.
                resultBottomAdapter = InfiniteResultBottomAdapter(displayList, newIntervalList.size)
                binding.infiniteViewPager2.adapter = resultBottomAdapter
                binding.infiniteViewPager2.setCurrentItem(1)
                onInfinitePage2ChangeCallback(displayList.size)
            } else {

                // With only the summary page there is no padding and no wrap callback, so the
                // pager holds a single page.
                resultBottomAdapter = InfiniteResultBottomAdapter(listOf(newIntervalList.first()), newIntervalList.size)
                binding.infiniteViewPager2.adapter = resultBottomAdapter
            }
        }

        // When intervals fail, the bottom pager still shows the summary page alone.
        workoutResultViewModel.intervalLiveDataError.observe(viewLifecycleOwner) {

            (activity as? NavActivity)?.showProgress(false)
            val newIntervalList = mutableListOf<ResultCustomization>()
            val customization = ResultCustomization().apply {
                trainingData = workoutResultViewModel.training
                pos = 0
                type = 101
            }
            newIntervalList.add(customization)
            resultBottomAdapter = InfiniteResultBottomAdapter(listOf(newIntervalList.first()), 1)
            binding.infiniteViewPager.visibility = View.VISIBLE
            binding.infiniteViewPager2.visibility = View.VISIBLE
            binding.infiniteViewPager2.adapter = resultBottomAdapter
        }

        // The daily zone is pushed to the workout device only when its name passes
        // Utils.isM5Device or Utils.isM9Device, and its arrival then always leaves this screen.
        workoutResultViewModel.dailyZone.observe(viewLifecycleOwner) {
            it ?: return@observe
            (activity as? NavActivity)?.getBluetoothDeviceName(BluetoothDevices.WORKOUT_DEVICE)?.also { deviceName ->
                if (Utils.isM5Device(deviceName)) {
                    (activity as? NavActivity)?.setHRZones(it, BluetoothDevices.WORKOUT_DEVICE)
                }
                if (Utils.isM9Device(deviceName)) {
                    (activity as? NavActivity)?.setHRZones(it, BluetoothDevices.WORKOUT_DEVICE)
                }
            }
            // After a delete or note update, or when not opened from history, it leaves with
            // progress shown and the home weekly-zone value cleared; from history it leaves
            // without the slider animation and with different flags.
            if (this.isAnyWorkoutDeleted) {
                (requireActivity() as NavActivity).showProgress(true)
                trackViewModel.updatedtheWeeklyZoneHomePage.value=null
                (requireActivity() as NavActivity).isLoadSliderAnim = true
                navViewModel.goToTrackScreen(false, true, true, true)
            } else if (!isShowingHistory) {
                (requireActivity() as NavActivity).showProgress(true)
                trackViewModel.updatedtheWeeklyZoneHomePage.value=null
                (requireActivity() as NavActivity).isLoadSliderAnim = true
                navViewModel.goToTrackScreen(false, true, true, true)
            } else {
                (requireActivity() as NavActivity).isLoadSliderAnim = false
                navViewModel.goToTrackScreen(false, false, false, true)
            }
        }

        // Same exit rules as the daily-zone observer, but the history branch passes false as its
        // last flag, and the event is reset to null so a later observation does not navigate
        // again.
        workoutResultViewModel.outOfScreenEvent.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                if (this.isAnyWorkoutDeleted) {
                    (requireActivity() as NavActivity).showProgress(true)
                    trackViewModel.updatedtheWeeklyZoneHomePage.value=null
                    (requireActivity() as NavActivity).isLoadSliderAnim = true
                    navViewModel.goToTrackScreen(false, true, true, true)
                    workoutResultViewModel.outOfScreenEvent.value = null
                } else if (!isShowingHistory) {
                    (requireActivity() as NavActivity).showProgress(true)
                    trackViewModel.updatedtheWeeklyZoneHomePage.value=null
                    (requireActivity() as NavActivity).isLoadSliderAnim = true
                    navViewModel.goToTrackScreen(false, true, true, true)
                    workoutResultViewModel.outOfScreenEvent.value = null
                } else {
                    (requireActivity() as NavActivity).isLoadSliderAnim = false
                    navViewModel.goToTrackScreen(false, false, false, false)
                    workoutResultViewModel.outOfScreenEvent.value = null
                }
            }
        }
    }

    /**
     * Same exit as the non-history branches above, used when the shown workout has been deleted.
     */
    private fun goOutOfThisScreen() {
        (requireActivity() as NavActivity).showProgress(true)
        trackViewModel.updatedtheWeeklyZoneHomePage.value=null
        (requireActivity() as NavActivity).isLoadSliderAnim = true
        navViewModel.goToTrackScreen(false, true, true, true)
    }

    /**
     * The editor opens on the stored note, and saving an empty text is ignored with the dialog
     * left open. The outcome comes back through workoutUpdateStatus.
     */
    private fun updateNote() {
        val notes = workoutResultViewModel.training?.workout?.notes ?: ""
        val dialog = MorphThemeAlertEditDialog(requireActivity(), notes, true, true)
        with(dialog) {
            setFirstButton(R.string.save_label) { _, _ ->
                if (editedText.isNullOrEmpty()) return@setFirstButton
                this.dismiss()
                (this@ResultFragment.activity as? NavActivity)?.showProgress(true)
                workoutResultViewModel.updateWorkoutNote(editedText)
            }
            setSecondButton(R.string.cancel_label) { _, _ ->
                this.dismiss()
            }
            showDialog()
        }
    }

    /**
     * Cancel only closes the dialog, while Retry shows progress and resends the note again.
     */
    private fun showWorkoutUpdateErrorDialog(message: String) {
        MorpheusAlertDialog(requireActivity(), message).apply {
            setFirstButton(R.string.cancel_label) { _, _ ->
                this.dismiss()
            }
            setSecondButton(R.string.retry_label) { _, _ ->
                this.dismiss()
                (this@ResultFragment.activity as? NavActivity)?.showProgress(true)
                // The note that failed, kept on the workout (this dialog's own edit text is empty).
                workoutResultViewModel.updateWorkoutNote(workoutResultViewModel.training?.workout?.notes ?: "")
            }
            show()
        }
    }

     /**
      * Builds the top pager on the main thread from a single emission bound to the fragment
      * lifecycle.
      */
     internal fun initScreenDataObservable() {
        val trainingData = setTrainingData()
        LifecycleObservable.bindFragmentLifecycle(
                        lifecycle(),
                        trainingData
                )
                .onBackpressureBuffer(1000)
                .observeOn(AndroidSchedulers.mainThread())
                .onBackpressureBuffer(1000)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .subscribe(object : Subscriber<Unit>() {
                    // Clears the progress indicator that callToPrepareHeartRate or callIntervalAPI
                    // may have left on.
                    override fun onCompleted() {
                        (activity as? NavActivity)?.showProgress(false)
                    }

                    override fun onError(e: Throwable) {
                        (activity as? NavActivity)?.showProgress(false)
                        e.message?.also { Log.e("error", it) }
                        e.printStackTrace()
                        Toast.makeText(
                                activity,
                                getString(R.string.error_label) + ": " + e.message,
                                Toast.LENGTH_LONG
                        )
                                .show()
                    }

                    // Runs once per emission of setTrainingData, which emits exactly one Unit.
                    override fun onNext(aVoid: Unit) {
                        (activity as? NavActivity)?.showProgress(false)


                        // The adapter is null unless both the training and the user profile are
                        // loaded, leaving the top pager empty.
                        binding.infiniteViewPager.adapter =
                                workoutResultViewModel.training?.let { training ->


                                    workoutResultViewModel.userData?.profile?.let {
                                        InfiniteResultAdapter(training,
                                                workoutTypeString, it, object : SubmitCallback {
                                            override fun closeTheScreen() {
                                                // The adapter's close request triggers a content
                                                // sync; leaving the screen then follows from the
                                                // view model's events.
                                                workoutResultViewModel.callSyncContent()
                                            }

                                            override fun zoomTheChartView() {
                                                openChartInLandscape()
                                            }


                                        },requireContext())

                                    }


                                }

                        // Index 1 is the first real page, because index 0 is the wrap-around copy.
                        binding.infiniteViewPager.setCurrentItem(1)
                        onInfinitePageChangeCallback()
                        // Scrolling is enabled only when there is a note, but the click that opens
                        // the note editor is always set.
                        if (!workoutResultViewModel.training?.workout?.notes.isNullOrEmpty()) {
                            binding.workoutNoteValue.text =
                                    workoutResultViewModel.training?.workout?.notes.toString()

                            binding.workoutNoteValue.movementMethod = ScrollingMovementMethod();
                        }
                        binding.workoutNoteValue.setOnClickListener{
                            updateNote()
                        }
                    }
                })
    }

     /**
      * Shows progress until intervalLiveData or intervalLiveDataError replies, and does nothing if
      * no workout uuid is set.
      */
     private fun callIntervalAPI() {
        (activity as? NavActivity)?.showProgress(true)
        workoutUuid?.let {workoutResultViewModel.getIntervalsForWorkout(it)}


    }

    /**
     * The landscape chart gets only the workout uuid, so the data must be found again from that
     * id.
     */
    internal  fun openChartInLandscape() {
        (requireActivity() as NavActivity).startActivity(
                ChartsLandscapeActivity.createIntent(
                        requireContext(),
                        workoutUuid
                )
        )

    }

    // Jumps from the padded edge pages back to the real first/last page
    private fun onInfinitePageChangeCallback(listSize: Int = 4) {
        // Called without an argument, so listSize is 4: settling on index 3 jumps to 1 and
        // settling on index 0 jumps to 2, both without animation.
        binding.infiniteViewPager.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (binding.infiniteViewPager.currentItem == listSize - 1) {
                        binding.infiniteViewPager.setCurrentItem(1, false)
                    } else if (binding.infiniteViewPager.currentItem == 0) {
                        binding.infiniteViewPager.setCurrentItem(listSize - 2, false)
                    }
                }
            }
        })

    }

    /**
     * The previous callback is removed first so that repeated interval results do not stack
     * callbacks. With the six-item example list, settling on index 5 jumps to 1 (the summary), and
     * settling on 0 jumps to 4 (the last interval).
     */
    private fun onInfinitePage2ChangeCallback(listSize: Int = 4) {
        page2ChangeCallback?.let { binding.infiniteViewPager2.unregisterOnPageChangeCallback(it) }
        page2ChangeCallback = object :
                ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (binding.infiniteViewPager2.currentItem == listSize - 1) {
                        binding.infiniteViewPager2.setCurrentItem(1, false)
                    } else if (binding.infiniteViewPager2.currentItem == 0) {
                        binding.infiniteViewPager2.setCurrentItem(listSize - 2, false)
                    }
                }
            }
        }
        page2ChangeCallback?.let { binding.infiniteViewPager2.registerOnPageChangeCallback(it) }

    }


    /**
     * Emits a single Unit and never completes, so onCompleted is not reached from this source
     * itself.
     */
    private fun setTrainingData() = Observable.create<Unit> {
        it.onNext(Unit)
    }


    companion object {
        internal const val TAG = "ResultFragment"
        private const val SHOWING_HISTORY = "showing_history"
        private const val WORKOUT_TO_SHOW = "workout_to_show"

        /**
         * Arguments are the only input: showHistory feeds isShowingHistory and uuid becomes
         * workoutUuid in onViewCreated.
         */
        fun createFragment(showHistory: Boolean, uuid: String) : BaseFragment {
            val bundle = Bundle()
            bundle.putBoolean(SHOWING_HISTORY, showHistory)
            bundle.putString(WORKOUT_TO_SHOW, uuid)

            return ResultFragment().apply {
                arguments = bundle
            }
        }
    }
}
