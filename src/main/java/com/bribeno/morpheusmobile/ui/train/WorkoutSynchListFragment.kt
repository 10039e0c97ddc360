/*
 * Imports recorded heart-rate workouts, either read over Bluetooth from a connected device or
 * handed in as a converted list by newInstance, lets the user pick and annotate them in a paged
 * view, and sends them as Training objects through WorkoutSynchViewModel. A device session runs
 * notifyConnected, then the software version and clock check, then readDeviceWorkoutData, one
 * notifyWorkoutData call per recording, and finally notifyImportEnd, which merges close recordings
 * and calls refreshDataList. refreshDataList combines saved and new workouts in mainDataList,
 * fills training and overload thresholds from cached daily zones or a zone request, and builds the
 * pager through setupListViews and initScreenDataObservable. Page 0 selects workouts and each
 * later page edits one of them. The last Submit converts the selection with importData and
 * prepareHRData, resampling heart rate to one value per second, and the observers from bindData
 * then remove sent workouts and choose the closing dialog.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.github.mikephil.charting.data.Entry
import com.microsoft.appcenter.utils.HandlerUtils
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.bluetooth.MorpheusBluetoothListener
import com.bribeno.morpheusmobile.data.models.BluetoothDevices
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheusmobile.data.models.WorkoutSynch
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.databinding.FragmentWorkoutSynchBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.MorphThemeAlertDialog
import com.bribeno.morpheusmobile.ui.common.MorpheusAlertDialog
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheusmobile.ui.train.adapter.SyncHistoryAdapter
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.NavViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutSynchViewModel
import com.bribeno.morpheusmobile.util.CaloriesCalculator
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts
import com.bribeno.morpheussdk.data.models.SkippedWorkouts
import com.bribeno.morpheussdk.data.models.WorkoutData
import com.bribeno.morpheussdk.data.models.garmin.GarminWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutHrData
import com.bribeno.morpheussdk.listeners.BluetoothGetTimeListener
import com.bribeno.morpheussdk.listeners.BluetoothSoftwareVersionListener
import com.bribeno.morpheussdk.listeners.BluetoothWorkoutDataListener
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import rx.Observable
import rx.Subscriber
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

/**
 * The same instance is handed to showDevicesListForType and reconnectToBluetoothDeviceByType as
 * the listener, so connection, workout-data and software-version callbacks all land on the methods
 * below.
 */
class WorkoutSynchListFragment : BaseFragment(), MorpheusBluetoothListener,
    BluetoothWorkoutDataListener, BluetoothSoftwareVersionListener {
    /**
     * These view models are scoped to the activity, so the imported-workout store, the send status
     * and the track data are shared with the activity's other screens and outlive this fragment's
     * view.
     */
    private val workoutSynchViewModel: WorkoutSynchViewModel by activityViewModels()
    private val trackViewModel: TrackViewModel by activityViewModels()
    private val navViewModel: NavViewModel by activityViewModels()
    private var mInflater: LayoutInflater? = null
    private var syncAdapter: SyncHistoryAdapter? = null

    /**
     * Read only by processDisconnection, where true skips all disconnection handling.
     */
    private var timeIsNotSet = false
    /**
     * Raw recordings in arrival order from notifyWorkoutData. mergeDataByTime joins neighbours in
     * place, and refreshDataList drops short ones before appending the rest to mainDataList.
     */
    private val newDataList = ArrayList<WorkoutSynch>()
    /**
     * Becomes true when device data arrives, when the import ends, when the user chooses to view
     * saved data, or through newInstance. From then on the submit button walks the pager instead
     * of opening the device list, and processDisconnection stays quiet.
     */
    var dataImportStarted = false
    /**
     * Working list behind the pager: saved imports plus new device workouts, or the converted list
     * from newInstance. The send-progress observer removes entries as they are sent, so whatever
     * is left after success decides between the skip dialog and the success dialog.
     */
    var mainDataList: MutableList<WorkoutSynch>? = null

    private var fitnessLevel = 0
    /**
     * Workouts still lacking thresholds. The first list is reduced to one entry per date and sent
     * to the zone request; the second keeps every such workout so that each one receives the
     * thresholds the request returns.
     */
    private var workoutDateWithoutDailyZoneList: MutableList<WorkoutSynch> = ArrayList()
    private var workoutWithoutDailyZoneList: MutableList<WorkoutSynch> = ArrayList()

    /**
     * Defaults used until refreshDataList reads the profile; both values are handed to
     * SyncHistoryAdapter.
     */
    private var userMinHr = 100f
    private var userMaxHr = 200f
    /**
     * Package count from calculateNrOfPackages; read only by the progress log in bindData.
     */
    private var numberOfRequests = 1
    /**
     * Taken after each connection. Its lowercase prefix steers the flow: names starting with m5 or
     * m9 get the reconnect dialog variant, and the time-set message shows a three- or
     * two-character prefix of it.
     */
    private var lastConnectedDeviceName: String? = null
    private var workoutsToSave: MutableList<Training>? = null
    private var ninetyPercent = 0
    private var caloriesCalculator: CaloriesCalculator? = null

    /**
     * Holds the unselected WorkoutSynch objects themselves, collected by processSelectedData and
     * reported as skipped by showDeleteWorkoutsDialog.
     */
    private var indexesToRemove: ArrayList<WorkoutSynch>? = null
    /**
     * Set by notifyConnected. Once it is true, the dialog for m5 and m9 names shows the mode info
     * text instead of the unable-to-connect text.
     */
    private var wasConnected = false
    /**
     * Counts automatic reconnects after timeouts. notifyTimeout retries while the count is below
     * 3, and the count is reset when data arrives or a connection dialog opens.
     */
    private var mConnectionTriesNumber = 0
    var alertDialog: MorpheusAlertDialog? = null
    /**
     * Checked and cleared in refreshDataList; while true, the time-set dialog is shown in place of
     * the list.
     */
    private var mProperTimeSet = false

    /**
     * Only ever cleared, in notifyError, where removeCallbacksAndMessages(null) drops anything
     * pending on it.
     */
    private val connectionTimeoutHandler: Handler = Handler()


    private var _binding: FragmentWorkoutSynchBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * from the !!, including access from device callbacks that arrive late.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentWorkoutSynchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released first, and the Bluetooth session is then ended whenever the view
        // is torn down, not only after a finished import.
        _binding = null
        (this.requireActivity() as? BaseActivity)?.endBluetoothConnection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays hidden until a device connects or data is already present; notifyConnected and
        // setupUI make it visible.
        binding.workoutSynchSubmitBtn.visibility = View.GONE
        binding.mImageViewBack.setOnClickListener {
            // On the selection page with pages loaded, Back leaves the screen. On any later page
            // it steps one page back and sets the label to Next unless the new page is the last
            // one.
            if (syncAdapter != null && syncAdapter!!.itemCount > 0 && binding.mViewPagerHistory.currentItem == 0) {
                requireActivity().onBackPressed();return@setOnClickListener
            }
            try {
                binding.mViewPagerHistory.currentItem = binding.mViewPagerHistory.currentItem - 1
                if (syncAdapter != null) {
                    if (binding.mViewPagerHistory.currentItem < syncAdapter!!.itemCount - 1) binding.workoutSynchSubmitBtn.text = requireActivity().getString(R.string.next_label) else
                        binding.workoutSynchSubmitBtn.text = requireActivity().getString(R.string.submit_label)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Created once per view and reused by showProperTimeSetDialog, which only calls show while
        // the dialog is not already showing.
        alertDialog = MorpheusAlertDialog(activity, "")
        mInflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setupUI()
        bindData()
    }


    private fun setupUI() {
        // Three cases: before any import it opens the device list; after an import with no list it
        // shows the no-data dialog; otherwise it validates the current page and either advances
        // the pager or, on the last page, starts the send.
        binding.workoutSynchSubmitBtn.setOnClickListener {
            if (dataImportStarted) {
                if (mainDataList == null) {
                    showNoSavedDataDialog()
                } else if (syncAdapter != null && syncAdapter!!.itemCount > 0) {
                    val currentPage = binding.mViewPagerHistory.currentItem
                    if (!pageValidated(currentPage)) return@setOnClickListener
                    if (currentPage < syncAdapter!!.itemCount - 1) {
                        // Moves forward one page. With three pages (the selection page plus two
                        // workouts), going from page 1 to page 2 reaches itemCount - 1, so the
                        // label becomes Submit.
                        HandlerUtils.runOnUiThread(Runnable {
                            binding.mViewPagerHistory.currentItem = currentPage + 1
                            if (binding.mViewPagerHistory.currentItem >= syncAdapter!!.itemCount - 1) binding.workoutSynchSubmitBtn.text =
                                requireActivity().getString(R.string.submit_label)
                            else binding.workoutSynchSubmitBtn.text =
                                requireActivity().getString(R.string.next_label)
                        })
                    } else {
                        // Progress stays on until a send-status event or the empty-selection error
                        // turns it off.
                        if (activity is NavActivity) (activity as NavActivity?)!!
                            .showProgress(true)
                        processSelectedData()
                    }
                }
            } else {
                {
                    val parentActivity: BaseActivity? = requireActivity() as? BaseActivity
                    parentActivity?.showDevicesListForType(
                        400,
                        this,
                        binding.workoutSynchMainLayout
                    )
                }.invoke()
            }
        }
        binding.mReconnectBtn.setOnClickListener {
            // The reconnect panel is hidden before the device list is offered again.
            binding.mFrameConnectLayout.visibility = View.GONE
            (this.requireActivity() as BaseActivity).
                showDevicesListForType(BluetoothDevices.HISTORYDATA_DEVICE, this, binding.workoutSynchMainLayout)
        }
        // The device list opens only when no import has started and nothing was preloaded. The
        // newInstance path arrives with dataImportStarted set and a filled list, so it skips the
        // device entirely and goes straight to the zone request.
        if (!dataImportStarted && mainDataList.isNullOrEmpty()) {
            (this.requireActivity() as BaseActivity).
                showDevicesListForType(BluetoothDevices.HISTORYDATA_DEVICE, this, binding.workoutSynchMainLayout)
        } else {
            // Here both zone lists are the very same object as mainDataList, so thresholds written
            // by the zone observer land directly on the pager's workouts.
            workoutDateWithoutDailyZoneList = mainDataList!!
            workoutWithoutDailyZoneList = mainDataList!!

            getDailyZoneForWorkout(workoutDateWithoutDailyZoneList)
            binding.workoutSynchSubmitBtn.visibility = View.VISIBLE
        }
        try {
            // The calculator needs user data. If building it throws, caloriesCalculator stays null
            // and every calorie total comes out as 0.
            caloriesCalculator = CaloriesCalculator(workoutSynchViewModel.getUserData())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pageValidated(currentPageNumber: Int): Boolean {
        // Page 0 is the selection page. Passing it narrows the adapter to the chosen workouts, and
        // choosing none shows a dialog and keeps the user on this page.
        if (currentPageNumber == 0) {
            val selectedList =
                syncAdapter!!.originalList.filter { it.isSelected } as ArrayList
            if (selectedList.isNotEmpty()) { // if at least one item was selected, print the indexes of the selected items
                println(getListofPosition(syncAdapter!!.originalList).joinToString { it.toString() })
                syncAdapter?.updateList(selectedList)
            } else { // if no item was selected
                showNoWorkoutSelectedDialog()
                return false
            }
            return true
        } else {
            // Dropping the blank entry at index 0 makes page n map to newList[n]; for example,
            // page 2 is the second selected workout.
            val currentPageValue =
                syncAdapter!!.newList.subList(1, syncAdapter!!.newList.size)[currentPageNumber - 1] // page 0 is the selection page
            // Edits made on the page are copied back before the type check, so they are kept even
            // when validation fails.
            updateTheMainList(currentPageValue)
            // An empty type, a null type and the literal "none" all count as no type chosen.
            if (currentPageValue.type_uuid.isNullOrEmpty() || currentPageValue.type_uuid == "none") { // if no workout type was selected
                (requireActivity() as? NavActivity)?.showAlert(getString(R.string.workout_synch_error_type_not_selected), R.string.ok_label)
                return false
            }
        }
        return true
    }


    /**
     * Collects the positions of selected items; flags false, true, true give [1, 2].
     */
    private fun getListofPosition(originalList: List<WorkoutSynch>): ArrayList<Int> {
        val selectedItems: ArrayList<Int> = ArrayList<Int>()
        for (i in originalList.indices) {
            if (originalList[i].isSelected) {
                selectedItems.add(i)
            }
        }
        return selectedItems
    }

    /**
     * Matches on date, timeFrom and timeTo, the same key hasDuplicatesWorkoutSync deduplicates on,
     * and copies the six editable fields to every match. A null or empty mainDataList is left
     * unchanged.
     */
    private fun updateTheMainList(syncWorkoutObject: WorkoutSynch) {
        if (!mainDataList.isNullOrEmpty()) {
            for (workoutSync in mainDataList!!) {
                if (workoutSync.date == syncWorkoutObject.date && workoutSync.timeFrom == syncWorkoutObject.timeFrom && workoutSync.timeTo == syncWorkoutObject.timeTo) {
                    workoutSync.workoutNote = syncWorkoutObject.workoutNote
                    workoutSync.workout_performance = syncWorkoutObject.workout_performance
                    workoutSync.limitedTimeFrom = syncWorkoutObject.limitedTimeFrom
                    workoutSync.limitedTimeTo = syncWorkoutObject.limitedTimeTo
                    workoutSync.type_uuid = syncWorkoutObject.type_uuid
                    workoutSync.rpe = syncWorkoutObject.rpe
                }
            }
        }
    }

    /**
     * Registers four observers tied to the view lifecycle: per-workout send progress, overall send
     * status, daily-zone results and the percent log. Each observer acts only when
     * getContentIfNotHandled returns content.
     */
    private fun bindData() {
        // Status of each individual workout
        workoutSynchViewModel.workoutSendProgressStatus.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                // The event carries the index processSelectedData gave among selected items, so
                // the isSelected check stops an unselected entry with an equal index from
                // matching. The shortened list goes to setImportedWorkouts after each removal.
                mainDataList?.find { workout -> workout.isSelected && workout.index == it }?.let { foundWorkout ->
                    mainDataList!!.remove(foundWorkout)
                    workoutSynchViewModel.setImportedWorkouts(mainDataList)
                }
            }
        })

        // Status of api call after sending all workouts
        workoutSynchViewModel.workoutSendStatus.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.run {
                when (status) {
                    DataSendStatus.FAILED -> {
                        // Falls back to the generic client error text when the status carries no
                        // message.
                        showSaveErrorDialog(message ?: getString(R.string.data_send_error_client))
                    }
                    DataSendStatus.SUCCESS -> {
                        if (activity is NavActivity) (activity as NavActivity?)!!
                            .showProgress(false)
                        // Entries still in mainDataList after the progress observer removed the
                        // sent ones lead to showDeleteWorkoutsDialog; an empty list goes straight
                        // to the success dialog.
                        if (mainDataList != null && mainDataList!!.isNotEmpty()) {
                            showDeleteWorkoutsDialog(workoutUuid ?: "")
                        } else {
                            showSuccessDialog(workoutUuid ?: "")
                        }
                    }
                    DataSendStatus.NO_INTERNET -> {
                        showInternetErrorDialog()
                    }
                    else -> {}
                }
            }
        })

        // Receives the answer to getDailyZoneForWorkout. It copies thresholds onto the waiting
        // workouts, stores the device-sourced workouts and then builds the pager.
        workoutSynchViewModel.dailyZoneForWorkout.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let { listOfDailyZones ->
                workoutDateWithoutDailyZoneList.forEach { workoutDate ->
                    listOfDailyZones.find { it.date == workoutDate.date }?.let { dailyZone ->
                        workoutWithoutDailyZoneList.filter { TimeUtils.extractDate(it.timeFrom) == TimeUtils.extractDateFromString(dailyZone.date) }
                            .forEach {
                                it.setOverloadThreshold(dailyZone.overload_threshold)
                                it.setTrainingThreshold(dailyZone.training_threshold)
                            }
                    }
                }

                // When the waiting workouts carry a garmin_workout_id, they become the pager list.
                // In the newInstance path that list is already mainDataList itself.
                if (workoutWithoutDailyZoneList.isNotEmpty() && !workoutDateWithoutDailyZoneList[0].garmin_workout_id.isNullOrEmpty()) {
                    mainDataList = workoutWithoutDailyZoneList
                }
                // Only workouts without a garmin_workout_id are passed to setImportedWorkouts; a
                // null mainDataList passes null.
                workoutSynchViewModel.setImportedWorkouts(mainDataList?.filter { it.garmin_workout_id.isNullOrEmpty() }
                    ?.toMutableList())
                setupListViews()
            }
        })

        workoutSynchViewModel.getCurrentPercentStatus().observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                Log.d(
                    TAG,
                    "Importing workout, finish request nr $it, all request nr: $numberOfRequests, percent: ${it / numberOfRequests}"
                )
            }
        })
    }


    /**
     * Builds mainDataList from saved imports plus the merged device data, applies cached zones,
     * and then either shows the time-set dialog, requests missing zones, or builds the pager
     * directly.
     */
    private fun refreshDataList() {
        Log.d(TAG, "refreshDataList")
        binding.workoutSynchTitleText.text =
            getString(R.string.workout_synch_select_title)

        try {
            // A profile max_hr of "190" parses to 190f. A null value falls back to 200f.
            userMaxHr = if (workoutSynchViewModel.getUserData()?.profile?.max_hr != null) {
                val maxHr = workoutSynchViewModel.getUserData()?.profile?.max_hr
                Integer.parseInt(maxHr).toFloat()
            } else {
                200f
            }
            // Half of max: with "190", userMinHr becomes 95 and ninetyPercent 171. A non-numeric
            // value throws into the catch and leaves the earlier values, which are 100 and 200 on
            // first use.
            userMinHr = userMaxHr/2
            ninetyPercent = (0.9 * userMaxHr).toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        fitnessLevel =
            workoutSynchViewModel.getUserData()?.profile?.fitness ?: 0
        // Saved imports come first and new device data is appended after them, so the
        // deduplication below keeps the saved copy of any workout that was imported twice.
        mainDataList = workoutSynchViewModel.loadImportedWorkouts().toMutableList()
        val newListFromTimeToSync = newDataList
        // Walking backwards means removeAt never shifts an entry that has not been checked yet.
        if (newListFromTimeToSync.size > 0) {
            // remove if workout is less then 9 minute
            for (i in newListFromTimeToSync.size - 1 downTo 0) {
                val resultObj = newListFromTimeToSync[i]
                val diff = resultObj.timeTo - resultObj.timeFrom
                // 9 * 60 * 1000 is 540000 ms. At one sample per 2 s that is 270 samples, and a
                // workout of exactly that length is dropped as well.
                if (diff <= 9 * 60 * 1000) {
                    newListFromTimeToSync.removeAt(i)
                    Log.d(TAG, "workout shorter then 9 minutes, removed")
                }
            }

        }
        mainDataList?.addAll(newListFromTimeToSync)

        val currentDateTime = Date()
        val currentDateTimeString = TimeUtils.getMainDateFormatStringUTC(currentDateTime)

        var isTodaysCurrentZonePresent = false
        // Only workouts whose two thresholds are both 0 need zones. Cached daily zones from the
        // track data are tried first, and only misses fall through to the zone request.
        mainDataList?.filter { it.training_threshold == 0 && it.overload_threshold == 0 }
            ?.forEach { workoutSync ->
                if (workoutSync.date == currentDateTimeString) {
                    // Marks that a zone-less workout carries today's UTC date string; this is used
                    // below to turn progress off when the track data has no current zone.
                    isTodaysCurrentZonePresent = true
                }
                trackViewModel.trackData?.dailyZones?.find { dailyZoneItem -> dailyZoneItem.date == workoutSync.date }
                    ?.run {
                        workoutSync.training_threshold = training_threshold
                        workoutSync.overload_threshold = overload_threshold
                    } ?: run {
                    Log.d(
                        TAG,
                        "Workout without zones: date ${workoutSync.date} type: ${workoutSync.type}"
                    )
                    // Add workouts to list that don't have Daily zones in Morpheus DB
                    val workoutType = workoutSynchViewModel.workoutDataRepository.workoutType
                    val workoutTypeStr =
                        workoutType?.let {
                            WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(
                                workoutSync,
                                it
                            )
                        } ?: ""
                    // Strength workouts are not queued for zones, and importData likewise leaves
                    // their thresholds at the Workout defaults. A missing workout type yields "",
                    // so such workouts are queued.
                    if (workoutTypeStr.lowercase() != "strength".lowercase()) {
                        workoutDateWithoutDailyZoneList.add(workoutSync)
                        workoutWithoutDailyZoneList.add(workoutSync)
                    }
                }
            }

        // One request entry per date: three workouts on the same day produce a single entry here,
        // while workoutWithoutDailyZoneList still holds all three. The reassignment also makes
        // this a separate list object.
        workoutDateWithoutDailyZoneList = workoutDateWithoutDailyZoneList.distinctBy { it.date }.toMutableList()

        if (mainDataList != null)
            // Replaces the list with a new deduplicated one before it is stored and shown.
            mainDataList = hasDuplicatesWorkoutSync(mainDataList!!)
        mainDataList?.run {
            workoutSynchViewModel.setImportedWorkouts(this)
        }

        if (trackViewModel.trackData?.getCurrentDailyZone() == null && isTodaysCurrentZonePresent) {
            (requireActivity() as? BaseActivity)?.showProgress(false)
        }
        // The flag is cleared before the dialog is shown, so the next refresh goes down the normal
        // path.
        if (mProperTimeSet) {
            mProperTimeSet = false
            showProperTimeSetDialog()
        } else {
            // With dates pending, the pager is built later by the zone observer; otherwise it is
            // built now.
            if (workoutDateWithoutDailyZoneList.isNotEmpty()) {
                Log.d(TAG, "We have workout date without daily zone, size: ${workoutDateWithoutDailyZoneList.size}")
                getDailyZoneForWorkout(workoutDateWithoutDailyZoneList)
            } else {
                setupListViews()
            }
        }
    }

    /**
     * Turns progress on; the answer arrives in the dailyZoneForWorkout observer registered in
     * bindData.
     */
    private fun getDailyZoneForWorkout(workoutWithoutDailyZoneList: List<WorkoutSynch>) {
        (requireActivity() as? BaseActivity)?.showProgress(true)
        workoutSynchViewModel.getDailyZoneForSyncWorkout(workoutWithoutDailyZoneList)
    }

    /**
     * An empty or null list ends in the no-data dialog. Otherwise every workout is reset to mixed,
     * and the pager is built once the activity's progress observable emits.
     */
    private fun setupListViews() {
        if (mainDataList != null && mainDataList!!.size > 0) {
            val workoutType = workoutSynchViewModel.workoutDataRepository.workoutType

            mainDataList?.forEach {
                // Every rebuild starts each workout as mixed. workoutType must already be loaded,
                // or the !! throws.
                it.type = "mixed".lowercase()
                it.type_uuid =
                    WorkoutTypeUtil.getWorkoutUuidTypeFromString(
                        "mixed".lowercase(),
                        workoutType!!
                    )
            }

            (requireActivity() as? BaseActivity)?.showProgress(true)
            (requireActivity() as? NavActivity)?.showProgressObservable()
                ?.onBackpressureBuffer(1000L)
                ?.subscribeOn(AndroidSchedulers.mainThread())
                ?.onBackpressureBuffer(1000L)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    initScreenDataObservable()
                }
        } else {
            showNoSavedDataDialog()
        }
    }

    /**
     * Registers this fragment for notifyWorkoutData and notifyImportEnd callbacks, then reads the
     * battery level in parallel.
     */
    private fun readDeviceWorkoutData() {
        MorpheusSDK.getInstance().enableWorkoutDataReceiving(this)
        MorpheusSDK.getInstance().getBatteryLevel { value ->
            Log.d(TAG, "notifyBatteryLevel(): $value")
            // Only when an earlier level is stored does the new reading go through
            // checkBatteryLevel with the message id, and its return value becomes the stored
            // level.
            workoutSynchViewModel.getLastBatteryLevel()?.let {
                workoutSynchViewModel.setLastBatteryLevel(
                    checkBatteryLevel(
                        it,
                        value,
                        R.string.bt_battery_m3_level_message
                    )
                )
            }
        }
    }


    /**
     * timeWasChecked is true after a clock-drift check or device error 4; a successful set then
     * shows the time-set dialog instead of reading data. When setDeviceTime returns false, data is
     * read straight away.
     */
    private fun setDeviceTime(timeWasChecked: Boolean) {
        val result = MorpheusSDK.getInstance().setDeviceTime { result ->
            if (result && timeWasChecked) {
                showProperTimeSetDialog()
            } else {
                readDeviceWorkoutData()
            }
        }
        if (result == false) {
            readDeviceWorkoutData()
        }
    }

    /**
     * The flag is ignored; every disconnect takes the same path.
     */
    override fun notifyDisconnected(flag: Boolean) {
        processDisconnection()
    }

    /**
     * Starts the post-connection chain: software version, then clock check, then data read. It
     * also re-arms the submit button as Next and marks the import as not started.
     */
    override fun notifyConnected() {
        try {
            binding.workoutSynchSubmitBtn.visibility = View.VISIBLE
            binding.workoutSynchSubmitBtn.text =
                getString(R.string.next_label)

            dataImportStarted = false
            wasConnected = true
            (requireActivity() as? BaseActivity)?.showProgress(true)

            // When the version request is accepted, notifySoftwareVersion continues to
            // getDeviceTime; a false result goes to getDeviceTime directly.
            val result = MorpheusSDK.getInstance().getSoftwareVersion(this@WorkoutSynchListFragment)
            if (result == false) {
                getDeviceTime()
            }
            lastConnectedDeviceName = (requireActivity() as? BaseActivity)?.getRecentlyConnectedDeviceName()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun notifyClosed() {
        Log.d(TAG, "notifyClosed")
    }

    override fun notifyTimeout() {
        Log.d(TAG, "notifyTimeout, mConnectionTriesNumber: $mConnectionTriesNumber")
        // Timeouts one to three schedule a reconnect 1000 ms later; the fourth timeout goes to
        // processDisconnection.
        if (mConnectionTriesNumber < 3) {
            mConnectionTriesNumber++
            Handler().postDelayed({
                (requireActivity() as? BaseActivity)?.reconnectToBluetoothDeviceByType(
                    400,
                    this
                )

            }, 1000)
        } else {
            processDisconnection()
        }
    }


    /**
     * Called once per recording during an import. Each call marks the import as started, resets
     * the retry count and appends one WorkoutSynch to newDataList.
     */
    override fun notifyWorkoutData(data: WorkoutData) {
        dataImportStarted = true
        mConnectionTriesNumber = 0
        val workoutSynchObject = WorkoutSynch()
        workoutSynchViewModel.workoutDataRepository.workoutType
        // The device type code is looked up in ConstantData.workoutTypeMap; a missing key becomes
        // the string "null" through toString.
        workoutSynchObject.type =
            ConstantData.workoutTypeMap[data.type].toString()

        workoutSynchObject.timeFrom = data.timestamp
        // One sample per 2 s: 300 heart-rate values give an end time 600000 ms (10 minutes) after
        // the start.
        workoutSynchObject.timeTo = workoutSynchObject.timeFrom + data.hrValues.size * 2000
        workoutSynchObject.date =
            TimeUtils.getMainDateFormatStringUTC(Date(workoutSynchObject.timeFrom))

        val tempList: ArrayList<Int> = ArrayList()
        // The values are copied into a new list, so merging can append to hrData without touching
        // data.hrValues.
        tempList.addAll(data.hrValues)
        workoutSynchObject.hrData = tempList
        // New recordings start with 5 for both rpe and performance.
        workoutSynchObject.rpe = 5
        workoutSynchObject.workout_performance = 5
        newDataList.add(workoutSynchObject)
    }

    override fun notifyImportStart() {
        Log.d(TAG, "Import started")
    }

    override fun notifyImportEnd() {
        // mergeDataByTime calls refreshDataList synchronously, so the list is built before the
        // connection is ended.
        dataImportStarted = true
        mergeDataByTime()
        (requireActivity() as? BaseActivity)?.endBluetoothConnection()
    }

    override fun notifyError(errorCode: Int) {
        Log.d(TAG, "notifyError: $errorCode")
        // -10 shows the incompatible-device dialog, 4 starts a time set with the dialog on
        // success, and 1 or 2 stop the session with a mode message. Any other code is only logged.
        var error = errorCode
        if (error == -10) {
            (requireActivity() as? BaseActivity)?.showIncompatibleDeviceDialog(BluetoothDevices.HISTORYDATA_DEVICE)
        } else if (error == 4) {
            setDeviceTime(true)
        } else if (error == 1 || error == 2) { // 1 wrong mode, 2 training mode
            // Pending handler work is dropped and the connection is ended before the user is told
            // which device mode blocked syncing.
            connectionTimeoutHandler.removeCallbacksAndMessages(null)
            (requireActivity() as? BaseActivity)?.endBluetoothConnection()
            if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!
                .showProgress(false)
            val message =
                when (error) {
                    1 -> {
                        String.format(
                            getString(R.string.workout_synch_enable_failed_due_wrong_mode),
                            getString(R.string.test_label).uppercase(Locale.getDefault())
                        )
                    }
                    2 -> {
                        getString(R.string.workout_synch_enable_failed_due_train_mode)
                    }
                    else -> {
                        getString(R.string.workout_synch_enable_failed)
                    }
                }
            showEnableSynchModeFailedDialog(message)
        }
    }

    override fun notifyDeviceSelected(deviceName: String?) {

        // Progress stays on from here until connection, an error or a disconnect turns it off.
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!
            .showProgress(true)
    }

    override fun notifyDeviceListCanceled() {
        // The reconnect panel is shown before leaving, so the panel is there if the user comes
        // back to this screen.
        binding.mFrameConnectLayout.visibility = View.VISIBLE
        requireActivity().onBackPressed()
    }


    // * here we check list of incoming workouts and merge them all together if they
    // * are less than 5 min far from each other
    //
    private fun mergeDataByTime() {
        Log.d(TAG, "Data list before merge size: ${newDataList.size}")

        if (newDataList.size > 1) {
            var i = 1
            while (i < newDataList.size) {
                val prevWorkout = newDataList[i - 1]
                val currentWorkout = newDataList[i]

                val diff = currentWorkout.timeFrom - prevWorkout.timeTo
                // A gap over 300000 ms (5 minutes) keeps the two recordings separate.
                if (diff > 5 * 60 * 1000) {
                    // Can't be merged
                } else {
                    // Gaps longer than one sample are padded with zero heart rate, keeping hrData
                    // at one value per 2 s. If the previous recording ends at 10:20:00 and the
                    // current one starts at 10:23:00, the diff of 180000 ms adds 90 zeros.
                    if (diff > 2000) {
                        val samplesMissedCount = (diff.toInt() / 2000)
                        println("samples missed count: $samplesMissedCount")
                        val offset = samplesMissedCount.let { count -> ArrayList<Int>(count).apply { for(i in 0 until count) add(0) } }
                        // fill the gap between the previous and the current workout
                        prevWorkout.hrData?.addAll(offset)
                    }
                    Log.d(
                        TAG,
                        "Data list, prev - from: ${TimeUtils.convertToDateAndTime(prevWorkout.timeFrom)} to: ${
                            TimeUtils.convertToDateAndTime(
                                prevWorkout.timeTo
                            )
                        }"
                    )
                    Log.d(
                        TAG,
                        "Data list, current - from: ${TimeUtils.convertToDateAndTime(currentWorkout.timeFrom)} to: ${
                            TimeUtils.convertToDateAndTime(
                                currentWorkout.timeTo
                            )
                        }"
                    )
                    // merge
                    prevWorkout.timeTo = currentWorkout.timeTo
                    currentWorkout.hrData?.let {
                        prevWorkout.hrData?.addAll(it)
                    }
                    // Removing the merged entry and stepping i back compares the same previous
                    // workout with the next one, so a chain of close recordings collapses into
                    // one.
                    newDataList.removeAt(i)
                    i--
                }
                i++
            }
        }
        Log.d(TAG, "Data list after merge size: ${newDataList.size}")
        refreshDataList()
    }


    /**
     * Turns every selected workout into a Training, records the unselected ones for skipping, and
     * starts the send. An empty selection turns progress off and shows the processing error.
     */
    private fun processSelectedData() {
        Log.e(TAG, "processSelectedData()")
        workoutsToSave = ArrayList()
        indexesToRemove = ArrayList()
        mainDataList?.forEachIndexed { index, item ->
            if (!item.isSelected) {
                indexesToRemove?.add(item)
            }
        }
        // index counts the selected workouts only
        var index = 0
        // index counts selected items only: selected entries at list positions 0, 2 and 5 get 0, 1
        // and 2, the same numbers the send-progress observer uses to remove them.
        mainDataList?.forEach { item ->
            if (item.isSelected) {
                val workoutDataObj = importData(item)
                workoutDataObj.workoutSynchIndex = index
                workoutsToSave?.add(workoutDataObj)
                item.index = index
                index++
            }

        }
        Log.e("SendWorkoutSize---", "" + workoutsToSave?.size)
        if (workoutsToSave != null && workoutsToSave!!.size > 0) {
            // The package count is taken before sending, so the progress log has its denominator
            // once results come in.
            numberOfRequests = workoutSynchViewModel.calculateNrOfPackages(workoutsToSave!!)
            workoutSynchViewModel.sendWorkouts(workoutsToSave!!)
            logWorkout(workoutsToSave!!)
        } else {
            if (activity is NavActivity) (activity as NavActivity?)!!
                .showProgress(false)
            showDataProcessingErrorDialog()
        }
    }

    /**
     * Fills the summary fields of destination from one-per-second samples, so every zone count is
     * a number of seconds.
     */
    private fun updateTheRemainingValues(
        result: List<MorpheusWorkoutHrData>,
        destination: Workout
    ) {
        var sum = 0
        var avg = 0
        var maxValue = 0
        var above90Count = 0
        var below100Count = 0
        var recoveryInSec = 0
        var trainInSec = 0
        var overloadInSec = 0
        var total = 0.0
        var previousTimeStamp = 0

        for (item in result) {
            sum += item.value
            // Integer division on the running sum; after the last sample this is the average, for
            // example 120, 121 and 123 give 364 / 3 = 121.
            avg = sum / result.size
            if (item.value > maxValue) {
                maxValue = item.value
            }
            // Zones are counted only when both thresholds are set. With 130 and 160, a value of
            // 145 counts as train, 120 as recovery and 165 as overload; both bounds belong to
            // train.
            if (destination.overload_threshold > 0 &&
                destination.training_threshold > 0
            ) {
                if (item.value >= destination.training_threshold &&
                    item.value <= destination.overload_threshold
                ) {
                    trainInSec ++
                } else if (item.value < destination.training_threshold) {
                    recoveryInSec ++
                } else if (item.value > destination.overload_threshold) {
                    overloadInSec ++
                }
            }
            // An absolute 90 bpm mark, independent of the user's max heart rate.
            if (item.value > 90) {
                above90Count ++
            }
            // Also requires being below the training threshold, so with a threshold of 0 nothing
            // is counted.
            if (item.value < 100 && item.value < destination.training_threshold) {
                below100Count ++
            }
            // Timestamps are in seconds, so consecutive samples differ by 1. Any gap over 1000
            // becomes 1, which includes the first sample measured against the starting value of 0.
            var diff: Long = item.timestamp - previousTimeStamp
            if (diff >1000L){
                diff = 1
            }
            // Without a calculator each sample adds 0.0.
            val calorieItem = caloriesCalculator?.calculate(item.value.toInt(), diff.toInt()) ?: 0.0
            total += calorieItem

            previousTimeStamp = item.timestamp.toInt()
        }
        destination.avg_hr = avg
        destination.max_hr = maxValue
        destination.time_above_90 = above90Count
        destination.time_bellow_100 = below100Count
        // The calorie sum is truncated, not rounded.
        destination.calories = total.toInt()
        destination.time_in_zone_recovery = recoveryInSec
        destination.time_in_zone_train = trainInSec
        destination.time_in_zone_overload = overloadInSec
    }

    /**
     * Each training must hold at least one heart rate, or the first and last lookups throw.
     */
    private fun logWorkout(workouts: List<Training>) {
        Log.d(TAG, "LogWorkOut ${workouts.size}")

        for (training in workouts) {
            Log.d(
                TAG,
                "Id: ${training.workout.id}, heartRate size: ${training.heartRates.size}"
            )
            Log.d(
                TAG,
                "Start: ${training.heartRates[0].value} time: ${training.heartRates[0].timestamp}"
            )
            Log.d(
                TAG,
                "Finish: ${training.heartRates[training.heartRates.size - 1].value} time: ${
                    training.heartRates[training.heartRates.size - 1].timestamp
                }"
            )
        }
    }

    /**
     * Maps one WorkoutSynch to a Training: copies the user's edits, picks the time range and
     * timezone handling by source, and builds the per-second heart-rate list.
     */
    private fun importData(importedWorkout: WorkoutSynch): Training {
        Log.d(TAG, "importData")
        val workoutType = workoutSynchViewModel.workoutDataRepository.workoutType
        val workoutTypeString = workoutType?.let {
            WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(
                importedWorkout,
                it
            )
        } ?: ""
        val workoutToSave = Workout()
        workoutToSave.imported = true
        workoutToSave.type_id = importedWorkout.type_uuid
        workoutToSave.rpe = importedWorkout.rpe
        workoutToSave.notes = importedWorkout.workoutNote
        workoutToSave.workout_performance = importedWorkout.workout_performance
        workoutToSave.garmin_workout_id = importedWorkout.garmin_workout_id
        // Entries with a garmin_workout_id are tagged with their own training_source string.
        if (!workoutToSave.garmin_workout_id.isNullOrEmpty()) {
            workoutToSave.training_source = "AppGarminSync"
        }
        // Strength workouts keep the Workout default thresholds, so updateTheRemainingValues
        // counts no zone time for them.
        if (workoutTypeString.lowercase() != "strength".lowercase()) {
            workoutToSave.overload_threshold = importedWorkout.overload_threshold?: 0
            workoutToSave.training_threshold = importedWorkout.training_threshold?: 0
        }


        // If synced from garmin, don't use usertz(workout synched from morpheus device includes user preference settings)
        val dateCreated = if (!importedWorkout.garmin_workout_id.isNullOrEmpty()) {
            // dateCreated is used only to look up the timezone offset in effect at that moment.
            importedWorkout.timeFrom
        } else {
            System.currentTimeMillis()
        }

        // Device workouts have the local offset removed: with +2 h (7200000 ms), a timeFrom of
        // 1700000000000 gives a started value of (1700000000000 - 7200000) / 1000 = 1699992800.
        // Entries with a garmin_workout_id use 0.
        val userTZOffset = if (importedWorkout.garmin_workout_id.isNullOrEmpty())
            TimeZone.getDefault().getOffset(dateCreated)
            else 0

        // A limited bound of 0 means the user picked no range, so the full recording is used.
        val importStartTime = if (importedWorkout.limitedTimeFrom == 0L) importedWorkout.timeFrom else importedWorkout.limitedTimeFrom
        val importEndTime = if (importedWorkout.limitedTimeTo == 0L) importedWorkout.timeTo else importedWorkout.limitedTimeTo
        Log.d(TAG, "Started $importStartTime End $importEndTime")

        // Entries with a garmin_workout_id are dated in the user's timezone and device workouts in
        // UTC.
        if (!importedWorkout.garmin_workout_id.isNullOrEmpty()) {
            workoutToSave.date =
                TimeUtils.getMainDateFormatStringUserTimezone(Date(importStartTime))
        } else {
            workoutToSave.date =
                TimeUtils.getMainDateFormatStringUTC(Date(importStartTime))
        }


        val starW = (importStartTime - userTZOffset) / 1000
        val endW = (importEndTime - userTZOffset) / 1000
        workoutToSave.started = starW
        workoutToSave.finished = endW
        // Duration is stored as a string of seconds; a range from 10:00 to 10:30 gives "1800".
        workoutToSave.duration =
            (workoutToSave.finished - workoutToSave.started).toString()

        // Untrimmed bounds let prepareHRData map the chosen range onto positions in the full
        // recording.
        val starWT = (importedWorkout.timeFrom - userTZOffset) / 1000
        val endWT = (importedWorkout.timeTo - userTZOffset) / 1000


        val training = Training()
        training.workout = workoutToSave
        training.heartRates = prepareHRData(importedWorkout, workoutToSave, starWT, endWT)
        // deviceName keeps the Training default when no device name is known.
        if (lastConnectedDeviceName != null) {
            training.deviceName = lastConnectedDeviceName!!
        }
        return training
    }

    /***
     * Here we prepare HRList for Morpheus Training object
     *
     *
     * @param source - Imported workout object (from M3 or Garmin Account)
     * @param destination - Morpheus workout object (adapted to API)
     * @param started - Start time of Imported workout, not user selected
     * @param ended -  End time of Imported workout, not user selected
     *
     * destination.started - Start time of user selected range or whole workout if range not specificed
     * destination.finished - End time of user selected range or whole workout if range not specificed
     */
    private fun prepareHRData(
        source: WorkoutSynch,
        destination: Workout,
        started: Long,
        ended: Long
    ): List<MorpheusWorkoutHrData> {
        Log.d(TAG, "prepareHRData")
        val resultList: ArrayList<MorpheusWorkoutHrData> = ArrayList()
        destination.time_in_zone_recovery = 0
        destination.time_in_zone_overload = 0
        destination.time_in_zone_train = 0
        destination.time_bellow_100 = 0
        destination.time_above_90 = 0
        destination.avg_hr = 0
        destination.max_hr = 0

        // The +1 counts both ends: started 1100 and finished 1399 give 300 seconds. A zero or
        // negative span becomes 1 so the rate division below stays finite.
        val wholeWorkoutDurationInSeconds = (destination.finished - destination.started + 1)
            .let { duration -> if (duration > 0L) duration else 1L }

        Log.d(TAG, "prepareHRData, size: ${source.hrData?.size} wholeDurationInSeconds (trimmed): $wholeWorkoutDurationInSeconds")
        Log.d(TAG, "started: $started, ended: $ended)")
        Log.d(TAG, "destination.started (trim start): ${destination.started}, destination.ended (trim end): ${destination.finished}")

        val untrimmedDuration = ended - started + 1
        // With the full recording spanning 1000 to 1599 (600 s) and the user range 1100 to 1399,
        // startPercent is 101 / 600 ≈ 0.168 and endPercent is 400 / 600 ≈ 0.667.
        val startPercent = (destination.started.toDouble() - started.toDouble() + 1.0) / untrimmedDuration.toDouble()
        val endPercent = (destination.finished.toDouble() - started.toDouble() + 1.0) / untrimmedDuration.toDouble()

        Log.d(TAG, "untrimmed duration in seconds: $untrimmedDuration")
        Log.d(TAG, "startPercent: $startPercent, endPercent: $endPercent")

        // First imported workout block is trimmed to the user-selected time range
        val trimmedSourceHRs = source.hrData?.run {
            // With 300 samples and the percentages above, startIndex is (0.168 * 299).toInt() = 50
            // and endIndex is (0.667 * 299).toInt() = 199, which keeps 150 samples.
            var startIndex = (startPercent * (size - 1)).toInt() //subtracting 1 from size as index values are zero-based
            var endIndex = (endPercent * (size - 1)).toInt() //subtracting 1 from size as index values are zero-based

            //put a check in place to prevent crash
            if(startIndex < 0 || endIndex >= size) {
                Log.d(TAG, "Index out of range")
                Log.d(TAG, "startIndex: $startIndex, endIndex: $endIndex")
                startIndex = 0
                endIndex = size - 1
            }
            Log.d(TAG, "startIndex: $startIndex, endIndex: $endIndex")
            // The + 1 makes endIndex inclusive; subList returns a view over hrData.
            val trimmed = subList(startIndex, endIndex + 1)
            Log.d(TAG, "source.hrData size is: $size, trimmedSourceHRs size is ${trimmed.size}")
            trimmed
        }
        trimmedSourceHRs?.run {
            // 150 samples over 300 seconds give 0.5, which takes the stretching branch; 600
            // samples over 300 seconds give 2.0, which takes the compressing branch.
            val samplesPerSecond = size.toFloat() / wholeWorkoutDurationInSeconds.toFloat()
            Log.d(TAG, "prepareHRData, samplesPerSecond (trimmed): $samplesPerSecond")
            when {
                samplesPerSecond > 1f -> {
                    // need to compress the number of samples
                    val numHRsToReduce = this.size - wholeWorkoutDurationInSeconds.toInt()
                    Log.d(TAG, "Hr number sample to reduce: $numHRsToReduce")
                    if(numHRsToReduce > 0) { // This avoids error that occurs when numHRsToReduce = 0
                        // The chunk size never drops below 2, so each chunk has at least one
                        // neighbouring pair to average.
                        val chunkSize = (this.size / numHRsToReduce).let { div ->
                            if(div > 1) div
                            else 2
                        }

                        Log.d(TAG, "Chunked size $chunkSize")
                        for (chunk in chunked(chunkSize)) {
                            if (chunk.size > 1) {
                                // A chunk of n values yields n - 1 averages of neighbouring pairs;
                                // a one-value tail chunk is copied as it is.
                                repeat(chunk.size) { chunkIndex ->
                                    if (chunkIndex < chunk.size - 1 ) {
                                        val avg = BigDecimal((chunk[chunkIndex] + chunk[chunkIndex + 1]) / 2.0)
                                        // Rounding is UP: 120 and 121 average to 120.5, which
                                        // becomes 121.
                                        val chunkValue = avg.setScale(0, RoundingMode.UP).toInt()
                                        // The timestamp is the start second plus the count already
                                        // emitted, so results sit on consecutive seconds.
                                        resultList.add(MorpheusWorkoutHrData(chunkValue, destination.started + resultList.size))
                                    }
                                }
                            } else {
                                resultList.add(MorpheusWorkoutHrData(chunk.first(), destination.started + resultList.size))
                            }
                        }
                    }

                    Log.d(TAG, "FIRST: Result hr: ${resultList.first().value}, timestamp: ${resultList.first().timestamp}")
                    Log.d(TAG, "LAST: Result hr: ${resultList.last().value}, timestamp: ${resultList.last().timestamp}")
                }
                samplesPerSecond > 0 -> {
                    val sampleEverySecond = BigDecimal((1 / samplesPerSecond).toDouble()).setScale(1, RoundingMode.HALF_UP).toInt()
                    Log.d(TAG, "prepareHRData, sampleEverySecond: $sampleEverySecond, samplesPerSecond: $samplesPerSecond")

                    var index = 0
                    var currentValueIndex = destination.started
                    val finished = destination.finished

                    // Stretching emits one value per second from destination.started through
                    // destination.finished inclusive, which is 300 values for 1100 to 1399.
                    if (currentValueIndex <= finished) {
                        while(true) {
                            // At 0.5 samples per second, indexes 0, 1, 2, 3 read samples 0, 0, 1,
                            // 1, and index 299 reads sample 149, the last of the 150.
                            val hrValue = get((index.toFloat() * samplesPerSecond).toInt())
                            resultList.add(MorpheusWorkoutHrData(hrValue, currentValueIndex))
                            index++
                            if (currentValueIndex == finished) {
                                break
                            }
                            currentValueIndex++
                        }
                    }
                }
                else -> {}
            }
        } ?: Log.d(TAG, "trimmedSourceHRs was null")

        Log.d(TAG, "prepareHRData, end size: ${resultList.size}")

        // The summary fields are always recomputed from the final list, even when that list is
        // empty.
        updateTheRemainingValues(resultList, destination)
        return resultList
    }

    /**
     * Opens the saved workout by its uuid, with the slider animation flag set first.
     */
    private fun goToResultScreen(uuid: String) {
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!.showProgress(false)
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!.isLoadSliderAnim = true
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!.showHistoryWorkout(uuid, false)
    }

    /**
     * Clears the weekly-zone value before navigating, so the track screen does not reuse the
     * previous one; isReloadRequired is passed on unchanged.
     */
    private fun exitScreen(isReloadRequired: Boolean) {
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!.showProgress(false)
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!.isLoadSliderAnim = true

        trackViewModel.updatedtheWeeklyZoneHomePage.value = null
        navViewModel.goToTrackScreen(false, false, isReloadRequired, true)
    }

    /**
     * Removes by position, stores the shorter list and rebuilds the pager, which again resets
     * every type to mixed.
     */
    private fun deleteWorkout(position: Int) {
        mainDataList?.removeAt(position)

        mainDataList?.let {
            workoutSynchViewModel.setImportedWorkouts(it)
        }

        setupListViews()
    }

    /**
     * Acts only while no import has started. A known device address with Bluetooth on leads to a
     * dialog when saved imports exist or the name starts with m5 or m9; every other case shows a
     * toast, the reconnect panel and hides submit.
     */
    private fun processDisconnection() {
        if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!.showProgress(false)
        if (!dataImportStarted && !timeIsNotSet) {
            if ((requireActivity() as? BaseActivity)?.getBluetoothDeviceAddress(BluetoothDevices.HISTORYDATA_DEVICE) != null
                && MorpheusSDK.getInstance().isBluetoothEnabled) {
                if (workoutSynchViewModel.loadImportedWorkouts().size > 0) {
                    showNoConnectionDialog()
                    return
                }
                if (lastConnectedDeviceName != null && lastConnectedDeviceName!!.lowercase()
                        .startsWith("m5")
                ) { // for M5 dialog with several attempts
                    showNoConnectionDialog()
                    return
                }
                if (lastConnectedDeviceName != null && lastConnectedDeviceName!!.lowercase()
                        .startsWith("m9")
                ) {
                    showNoConnectionDialog()
                    return
                }
            }
            if (!requireActivity().isFinishing) {
                Toast.makeText(
                    requireActivity() as Context,
                    R.string.bt_unable_connect_device,
                    Toast.LENGTH_LONG
                ).show()
                binding.mFrameConnectLayout.visibility = View.VISIBLE
            }
            binding.workoutSynchSubmitBtn.visibility = View.GONE
        }
    }

    private fun showNoWorkoutSelectedDialog() {
        // A simple notice; the only button dismisses it and leaves the user on the selection page.
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            getString(R.string.workout_synch_no_selected_info)
        )
        dialog.setPositiveButton(R.string.ok_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
        }
        dialog.showDialog()
    }

    private fun showDataProcessingErrorDialog() {
        // Shown when no selected workout could be turned into a Training.
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            getString(R.string.workout_synch_save_error_dialog_text)
        )
        dialog.setPositiveButton(R.string.ok_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
        }
        dialog.showDialog()
    }

    private fun showSuccessDialog(uuid: String) {
        // Yes opens the uploaded workout; Skip and the close icon leave through exitScreen with a
        // reload.
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            getString(R.string.workout_synch_success_dialog_text)
        )
        dialog.setPositiveButton(R.string.yes_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            goToResultScreen(uuid)
        }
        dialog.setNegativeButton(R.string.label_skip_it) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            exitScreen(true)
        }
        if (dialog.closeIcon != null) {
            dialog.closeIcon
                .setOnClickListener { exitScreen(true) }
        }
        dialog.showDialog()
    }

    private fun showDeleteWorkoutsDialog(uuid: String) {
        // When unselected entries exist and the first has a garmin_workout_id, all of them are
        // reported as SKIPPED, and the success dialog waits for _showSuccessDialog; each entry
        // then needs a non-null id or the !! throws. Otherwise the stored imports are cleared and
        // success shows at once.
        if (!indexesToRemove.isNullOrEmpty() && indexesToRemove!![0].garmin_workout_id != null) {
            val manualXWorkouts: MutableList<SkippedWorkouts> =
                indexesToRemove!!.map {
                    SkippedWorkouts(it.garmin_workout_id!!, "SKIPPED")
                }.toMutableList()
            workoutSynchViewModel.skipGarminWorkouts(MorpheusGarminSkippedWorkouts(manualXWorkouts), uuid)
            workoutSynchViewModel._showSuccessDialog.observe(viewLifecycleOwner, Observer {
                it?.let { uuid -> showSuccessDialog(uuid) }
            })
        } else {
            workoutSynchViewModel.setImportedWorkouts(null)
            showSuccessDialog(uuid)
        }
    }

    private fun showNoConnectionDialog() {
        mConnectionTriesNumber = 0
        // && binds tighter than ||, so this reads: no name, or a name starting with neither m5 nor
        // m9. Those cases get the yes/no dialog.
        if (lastConnectedDeviceName == null || !lastConnectedDeviceName!!.lowercase()
                .startsWith("m5") && !lastConnectedDeviceName!!.lowercase().startsWith("m9")
        ) { // if M5 or M9 don't show this dialog
            val dialog = MorphThemeAlertDialog(
                requireActivity() as Activity,
                getString(R.string.workout_synch_no_connection_dialog_text)
            )
            dialog.setPositiveButton(R.string.yes_label) { itDialog: DialogInterface, _: Int ->
                if (requireActivity() != null) {
                    itDialog.dismiss()
                    (requireActivity() as? BaseActivity)?.showDevicesListForType(BluetoothDevices.HISTORYDATA_DEVICE,
                        this,
                        binding.workoutSynchMainLayout
                    )
                }
            }
            dialog.setNegativeButton(R.string.no_label) { itDialog: DialogInterface, _: Int ->
                if (requireActivity() != null) {
                    itDialog.dismiss()
                    showDataWithoutConnectionDialog()
                }
            }
            dialog.showDialog()
        } else {
            // m5 and m9 names get a retry-or-choose dialog, whose text depends on whether any
            // connection succeeded earlier.
            var description = getString(R.string.bt_unable_connect_device)
            if (wasConnected) {
                description = getString(R.string.bt_device_m5_mode_info_message)
            }
            val dialog = MorphThemeAlertDialog(requireActivity() as Activity, description)
            dialog.setPositiveButton(R.string.ok_label) { itDialog: DialogInterface, _: Int ->
                if (requireActivity() != null) {
                    itDialog.dismiss()
                    (requireActivity() as? BaseActivity)?.reconnectToBluetoothDeviceByType(
                        400,
                        this
                    )

                }
            }
            dialog.setNegativeButton(R.string.workout_synch_choose_device_label) { itDialog: DialogInterface, _: Int ->
                if (requireActivity() != null) {
                    itDialog.dismiss()
                    (requireActivity() as? BaseActivity)?.showDevicesListForType(BluetoothDevices.HISTORYDATA_DEVICE,
                        this,
                        binding.workoutSynchMainLayout
                    )
                }
            }
            dialog.showDialog()
        }
    }

    /**
     * Yes treats the stored imports as the data to show: it arms the submit button, ends the
     * connection and refreshes from saved workouts plus whatever newDataList holds.
     */
    private fun showDataWithoutConnectionDialog() {
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            getString(R.string.workout_synch_show_data_without_connection_dialog_text)
        )
        dialog.setPositiveButton(R.string.yes_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            binding.workoutSynchSubmitBtn.visibility = View.VISIBLE
            binding.workoutSynchSubmitBtn.text =
                getString(R.string.next_label)
            dataImportStarted = true
            mConnectionTriesNumber = 0
            (requireActivity() as? BaseActivity)?.endBluetoothConnection()
            refreshDataList()
        }
        dialog.setNegativeButton(R.string.no_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            binding.workoutSynchSubmitBtn.visibility = View.GONE
        }
        dialog.showDialog()
    }

    private fun showNoSavedDataDialog() {
        val desc = requireContext().resources.getString(R.string.workout_synch_no_saved_data_message)
        // The message is formatted with the last connected device name.
        val finalDesc = String.format(desc, lastConnectedDeviceName)
        val dialog = MorphThemeAlertDialog(requireActivity() as Activity, finalDesc)
        dialog.setPositiveButton(R.string.ok_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            exitScreen(false)
        }
        dialog.showDialog()
    }

    private fun showProperTimeSetDialog() {
        // The message shows a prefix of the device name: names starting with hrm give their first
        // three characters, for example "hrm01" gives "hrm", and any other name its first two, for
        // example "M5 ABC" gives "M5".
        var deviceName = ""
        if (lastConnectedDeviceName != null) {
            val description = requireContext().resources.getString(R.string.workout_synch_time_set_message)
            deviceName = String.format(
                description, // if HRM
                if (lastConnectedDeviceName?.lowercase()?.startsWith("hrm") == true) lastConnectedDeviceName?.substring(0, 3) else  // if M
                lastConnectedDeviceName?.substring(0, 2)
            )
        }
        alertDialog?.apply {
            setDescriptionText(deviceName)
            setPositiveButton(R.string.ok_label) { dialog, _ ->
                dialog.dismiss()
                exitScreen(true)
            }
            // The reused dialog is only shown when it is not already visible, so repeated triggers
            // do not stack.
            if (!isShowing) {
                Log.d(TAG, "Show set time dialog")
                show()
            }
        } ?: run { Log.d(TAG, "Dialog set time is null")}
    }

    private fun showEnableSynchModeFailedDialog(message: String) {
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity?,
            message
        )
        // Cancel leaves for the track screen without a reload; Retry reopens the device list.
        dialog.setNegativeButton(R.string.cancel_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            if (requireActivity() != null) {
                if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!
                    .showProgress(false)
                navViewModel.goToTrackScreen(false, false, false, true)
            }
        }
        dialog.setPositiveButton(R.string.retry_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            if (requireActivity() != null) {
                (requireActivity() as? BaseActivity)?.showDevicesListForType(BluetoothDevices.HISTORYDATA_DEVICE,
                    this,
                    binding.workoutSynchMainLayout
                )
            }
        }
        dialog.showDialog()
    }

    private fun showSaveErrorDialog(message: String) {
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            message
        )
        (activity as? NavActivity)?.showProgress(false)
        dialog.setNegativeButton(R.string.cancel_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            exitScreen(false)
        }
        // Retry resumes sending through sendNextWorkout; Cancel leaves without a reload.
        dialog.setPositiveButton(R.string.retry_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            (activity as? NavActivity)?.showProgress(true)
            workoutSynchViewModel.sendNextWorkout()
        }
        dialog.showDialog()
    }
 
    private fun showInternetErrorDialog() {
        val dialog = MorphThemeAlertDialog(
            requireActivity() as Activity,
            getString(R.string.workout_synch_data_send_error)
        )
        (activity as? NavActivity)?.showProgress(false)
        dialog.setNegativeButton(R.string.cancel_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            // Cancel asks the view model to keep the unsent data before leaving.
            workoutSynchViewModel.keepOfflineData()
            exitScreen(false)
        }
        dialog.setPositiveButton(R.string.retry_label) { itDialog: DialogInterface, _: Int ->
            itDialog.dismiss()
            (activity as? NavActivity)?.showProgress(true)
            workoutSynchViewModel.sendNextWorkout()
        }
        dialog.showDialog()
    }

    /**
     * Subscribes to prepareImportedWorkoutsChartData through the fragment lifecycle binding; its
     * single emission rebuilds the pager adapter from the selected workouts. Errors turn progress
     * off and show a toast with the message.
     */
    private fun initScreenDataObservable() {
        Log.d(TAG, "initScreenDataObservable")
        LifecycleObservable.bindFragmentLifecycle(lifecycle(), prepareImportedWorkoutsChartData())
            ?.onBackpressureBuffer(1000L)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.onBackpressureBuffer(1000L)
            ?.subscribeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { }
            ?.subscribe(object : Subscriber<Unit>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    (requireActivity() as? NavActivity)?.showProgress(false)
                    e.message?.let { Log.e("error", it) }
                    e.printStackTrace()
                    Toast.makeText(
                        requireActivity() as Context,
                        requireContext().getString(R.string.error_label) + ": " + e.message,
                        Toast.LENGTH_LONG
                    )
                        .show()
                }

                override fun onNext(aVoid: Unit) {
                    val workoutType = workoutSynchViewModel.workoutDataRepository.workoutType

                    // Clearing the adapter first drops the old pages before the new list is built.
                    binding.mViewPagerHistory.adapter = null
                    if (mainDataList != null && mainDataList!!.isNotEmpty()) {
                        // Only workouts already flagged as selected become pages; entries from
                        // newInstance start unflagged.
                        val selectedList =
                            mainDataList!!.filter { it.isSelected }.toMutableList() as ArrayList
                        // The blank entry at index 0 is the selection page, which is why
                        // pageValidated maps page n to newList[n].
                        selectedList.add(0, WorkoutSynch())
                        Log.e("Total-----", "" + selectedList.size)
                        // Without loaded workout types the adapter is null and the pager stays
                        // empty.
                        syncAdapter = workoutType?.let { type ->
                            SyncHistoryAdapter(
                                selectedList,
                                type,
                                userMinHr,
                                userMaxHr,
                                requireActivity() as Activity,
                                mainDataList!!
                            )
                        }
                        binding.mViewPagerHistory.adapter = syncAdapter
                        // Swiping is off, so pages change only through the buttons, which validate
                        // each page before moving on.
                        binding.mViewPagerHistory.isUserInputEnabled = false
                        if (mainDataList != null && mainDataList!!.isNotEmpty() && mainDataList!!.size > 0) {
                            binding.workoutSynchSubmitBtn.text =
                                requireActivity().getString(R.string.next_label)
                        }
                    }
                    if (requireActivity() is NavActivity) (requireActivity() as NavActivity?)!!
                        .showProgress(false)
                }
            })
    }

    /**
     * Emits a single Unit once the loop over mainDataList has run, which triggers onNext in
     * initScreenDataObservable.
     */
    private fun prepareImportedWorkoutsChartData(): Observable<Unit> {
        return Observable.create { subscriber ->
            Log.d(TAG, "prepareImportedWorkoutsChartData")

            mainDataList?.forEach { workoutSync ->
                val hrList = ArrayList<Entry>()

                if (workoutSync.hrData != null) {
                    for ((i, hr) in workoutSync.hrData!!.withIndex()) {
                        hrList.add(Entry(i.toFloat(), hr.toFloat()))
                    }
                }
            }

            subscriber.onNext(Unit)
        }

    }

    /**
     * Keeps the first entry for each date, timeFrom and timeTo triple and preserves order, so a
     * saved workout wins over a new copy appended after it.
     */
    private fun hasDuplicatesWorkoutSync(allWorkoutSyncList: List<WorkoutSynch>): MutableList<WorkoutSynch> {
        val resultlist = arrayListOf<WorkoutSynch>()
        Log.d(TAG, "Check workout sync list start, size: ${allWorkoutSyncList.size}")
        allWorkoutSyncList.distinctBy { listOf(it.date, it.timeFrom, it.timeTo) }.forEach { workoutSynch ->
            resultlist.add(workoutSynch)
        }
        Log.d(TAG, "Check workout sync list end, size: ${resultlist.size}")
        return resultlist
    }

    companion object {
        val TAG = "WorkoutSynchListFragment"

        /**
         * Builds a fragment already holding a converted list, so setupUI takes the zone-request
         * path instead of opening the device list.
         */
        fun newInstance(
            garminWorkoutList: List<GarminWorkout>,
            workoutType: WorkoutType?
        ): WorkoutSynchListFragment {
            val args = Bundle()
            val fragment = WorkoutSynchListFragment()
            fragment.arguments = args
            fragment.dataImportStarted = true
            fragment.mainDataList =
                convertGarminWorkoutsToMorpheus(garminWorkoutList, workoutType)
            return fragment
        }

        private fun convertGarminWorkoutsToMorpheus(
            garminWorkouts: List<GarminWorkout>,
            workoutType: WorkoutType?
        ): MutableList<WorkoutSynch> =
            garminWorkouts.mapIndexed { index, it ->
                WorkoutSynch().apply {
                    this.index = index
                    // Start and end seconds become milliseconds in the user's timezone.
                    timeFrom = TimeUtils.convertSecondsToMillisInUserTimezone(it.startTimeInSeconds)
                    timeTo = TimeUtils.convertSecondsToMillisInUserTimezone(it.endTimeInSeconds)
                    hrData = it.heartRate.values.toMutableList()
                    isSelected = false
                    type = "mixed".lowercase()
                    workoutType?.let { type_uuid = WorkoutTypeUtil.getWorkoutUuidTypeFromString("mixed".lowercase(), it) }
                    // The full span is also set as the limited range, so importData trims nothing
                    // unless the user changes it.
                    limitedTimeFrom = TimeUtils.convertSecondsToMillisInUserTimezone(it.startTimeInSeconds)
                    limitedTimeTo = TimeUtils.convertSecondsToMillisInUserTimezone(it.endTimeInSeconds)
                    date = TimeUtils.convertToDateAndTime(TimeUtils.convertSecondsToMillisInUserTimezone(it.startTimeInSeconds))
                    // The note starts as the readable activity type.
                    workoutNote = normalizeActivityType(it.activityType)
                    garmin_workout_id = it.uuid
                }
            }.toMutableList()

        /**
         * Underscores become spaces before capitalising: "indoor_cycling" becomes "Indoor
         * Cycling".
         */
        private fun normalizeActivityType(activityType: String): String =
            activityType.replace("_", " ").lowercase(Locale.ROOT).toCapitalizeEachWord()

        /**
         * Capitalises each space-separated word and each part around a slash: "walk/run test"
         * becomes "Walk/Run Test". Repeated spaces give empty words, which are kept, so the
         * spacing stays as it was.
         */
        fun String.toCapitalizeEachWord(): String =
            this
            .split(" ")
            .map { word ->
                if (word.contains("/")) {
                    word.split("/").map { bi_word ->
                        bi_word.replaceFirstChar { it.uppercase(Locale.ROOT) }
                    }.joinToString("/")
                } else {
                    word.replaceFirstChar { it.uppercase(Locale.ROOT) }
                }
            }
            .joinToString(separator = " ")
    }

    /**
     * Called after getSoftwareVersion is accepted. The clock check starts first, and the firmware
     * is recorded only when both the version and a connected device name exist.
     */
    override fun notifySoftwareVersion(version: String?) {
        getDeviceTime()
        version?.let {
            val btDeviceName = (requireActivity() as? BaseActivity)?.getConnectedDeviceNameByType(BluetoothDevices.HISTORYDATA_DEVICE)
            btDeviceName?.let {
                Log.d(TAG, "Read software version: $version $btDeviceName")
                val mainDateFormatString = TimeUtils.getMainDateFormatString(Date())
                // Today's date string must be non-null, or the !! throws.
                trackViewModel.setDeviceFirmware(version, btDeviceName, mainDateFormatString!!)
            }
        }
    }

    /**
     * Compares the device clock with local time and sets it when they differ by more than five
     * minutes; otherwise it reads the data.
     */
    private fun getDeviceTime() {
        MorpheusSDK.getInstance().getDeviceTime(object: BluetoothGetTimeListener {
            override fun notifyTime(deviceTime: Long) {
                val userTZOffset = Date()
                    .let { currentTime -> TimeZone.getDefault().getOffset(currentTime.time) }

                // The device clock is expected in local time: with a +1 h offset and the device
                // reading now + 3600000, diff is |now - (now + 3600000) + 3600000| = 0.
                val diff = Math.abs(System.currentTimeMillis() - deviceTime + userTZOffset) // Time 'diff' in milliseconds
                if (diff > 5 * 60 * 1000) {
                    setDeviceTime(true)
                } else {
                    readDeviceWorkoutData()
                }

            }

            override fun notifyError(errorCode: Int) {
                // On -10 only m5 and m9 names get a time set, with false so that success reads
                // data instead of showing the dialog; other names stop here. Every other error
                // reads data straight away.
                if (errorCode == -10) {
                    if (lastConnectedDeviceName != null && lastConnectedDeviceName!!.lowercase().startsWith("m5")
                        || lastConnectedDeviceName != null && lastConnectedDeviceName!!.lowercase().startsWith("m9")
                    ) { // if M5 or M9 set time again
                        setDeviceTime(false)
                    }
                } else {
                    readDeviceWorkoutData()
                }
            }
        })
    }
}
