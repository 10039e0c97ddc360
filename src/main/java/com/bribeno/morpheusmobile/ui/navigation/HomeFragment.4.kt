package com.bribeno.morpheusmobile.ui.navigation

import android.graphics.PorterDuff
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.compactcalendarview.CalenderBottomSheet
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
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.adapters.RecoveryNotesListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.ChartBackground
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart
import com.bribeno.morpheusmobile.ui.train.RpeFragment
import com.bribeno.morpheusmobile.ui.train.TrainFragment
import com.bribeno.morpheusmobile.ui.train.WorkoutHistoryFragment
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import java.util.Date

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    private lateinit var binding: FragmentHomeBinding
    private var calnderBottomSheet: CalenderBottomSheet? = null
    private var hrHistoryListAdapter: HrHistoryListAdapter? = null
    private var mActivityCaloriesChart: LineBarChart? = null
    private var mActivityMilesChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    private var mAvgHrZonesChart: ChartBackground? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mHrvChart: LineBarChart? = null
    private var mRecoveryChart: RecoveryChart? = null
    private var mSleepHoursChart: SleepHoursChart? = null
    private var recoveryNotesListAdapter: RecoveryNotesListAdapter? = null
    private var workoutHistoryFragment: WorkoutHistoryFragment? = null

    private fun bindData() {
        // Null zone data is ignored rather than clearing the weekly zone view.
        trackViewModel.updatedtheWeeklyZoneHomePage.observe(viewLifecycleOwner) {
            it ?: return@observe
            setUptheWeeklyHRTrainZone(it)
        }
        trackViewModel.updateScreenAverage.observe(viewLifecycleOwner) {
            if (it) {
                updateTheAverageContent()
            }
        }

        trackViewModel.trackUpdateCalenderEVent.observe(viewLifecycleOwner) {
            it ?: return@observe
            if (it) {
                // Events are pushed only while the bottom sheet is attached.
                if (calnderBottomSheet?.isAdded == true) {
                    calnderBottomSheet?.updateEvents(trackViewModel.getTrackData())
                }
            }
            // Cleared after each event so a value still held after the view is recreated does not
            // push events again. The null check above skips the cleared value.
            trackViewModel.trackUpdateCalenderEVent.value = null
        }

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
                // A delete signal must carry a non-null status, and a position when status is
                // true. The same position is removed from both the fragment list and the adapter,
                // so both lists must share that order.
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
            } else if (it is ShowAppUpdate) {
                if (it.status) {
                }
            }
            // Clearing the signal after handling means each signal acts once. Setting the value
            // re-notifies this observer with null, which the guard at the top returns on.
            trackViewModel._trackScreenSignal.value = null
        })

        trackViewModel.sleepHoursChartData.observe(viewLifecycleOwner, {
            // Each emission replaces the chart content; a null emission leaves the chart empty.
            mSleepHoursChart!!.resetData()
            if (it != null) {
                // The date of the first entry is the one passed on as the next sleep date. An
                // empty list leaves it 0, which is still logged and passed on.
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

        trackViewModel.hrvChartData.observe(viewLifecycleOwner, {
            mHrvChart!!.resetData()
            if (it != null) {
                // Same pattern as the sleep chart: the first entry's date becomes the next HRV
                // date, and an empty list passes 0.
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

        // A month change refreshes all seven charts with the same value, each with the flag set to
        // true.
        trackViewModel.changeMothValue.observe(viewLifecycleOwner, {
            findAndUpdateSleepChart(it, true)
            findAndUpdateHRVChart(it, true)
            findAndUpdateHRVAvgChart(it, true)
            findAndUpdateActivityStepsChart(it, true)
            findAndUpdateActivityMilesChart(it, true)
            findAndUpdateActivityCalChart(it, true)
            findAndUpdateRecoveryChart(it, true)
        })

        trackViewModel.recoveryChartData.observe(viewLifecycleOwner, {
            mRecoveryChart!!.resetData()
            if (it != null) {
                // The first entry's date becomes the next recovery date, and an empty list passes
                // 0.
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

        trackViewModel.recoveryNotesListData.observe(viewLifecycleOwner, {
            // Null or empty pages are ignored. Non-empty ones are appended, so the adapter
            // accumulates across pages.
            if (!it.isNullOrEmpty()) {
                recoveryNotesListAdapter?.addNewItems(it)
                recoveryNotesListAdapter?.let { adapter ->
                    if (adapter.allItem.isNotEmpty()) {
                        // The last loaded note's date is the point to continue from. The forced
                        // unwrap needs the adapter present and that note to have a date.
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

        trackViewModel.recoveryUpdateStatus.observe(viewLifecycleOwner) {
            // getContentIfNotHandled makes each status act once, even if the observer is attached
            // again.
            it.getContentIfNotHandled()?.also { itt ->
                when (itt.status) {
                    DataSendStatus.SUCCESS -> {
                        // On success, data is rebuilt with the activity's skipped-access flags,
                        // then the profile reload request is cleared.
                        trackViewModel.rebuildData(
                            (requireActivity() as NavActivity).garminAccessDialogSkipped,
                            (requireActivity() as NavActivity).fitBitAccessDialogSkipped,
                            true,
                            true
                        )
                        (requireActivity() as NavActivity).setReloadRequiredWithProfile(false)
                    }
                    DataSendStatus.NO_INTERNET -> {
                        ((activity as? NavActivity)?.apply { showProgress(false) })
                        val message = getString(R.string.result_data_send_error)
                        showRecoveryNoteUpdateErrorDialog(message, itt.recovery)
                    }
                    DataSendStatus.FAILED -> {
                        ((activity as? NavActivity)?.apply { showProgress(false) })
                        // Falls back to the generic send error when the status has no message.
                        val message = itt?.message ?: getString(R.string.data_send_error)
                        showRecoveryNoteUpdateErrorDialog(message, itt.recovery)
                    }
                    else -> {
                    }
                }
            }
        }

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

        trackViewModel.activityStepsChartData.observe(viewLifecycleOwner, {
            mActivityStepsChart!!.resetData()
            if (it != null) {
                // The first entry's date becomes the next activity date, and an empty list passes
                // 0. The miles and calories charts never report a date.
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

        // Null data resets the zones chart instead of leaving old values on it.
        trackViewModel.avgHrZonesChartTimeData.observe(viewLifecycleOwner, {
            it?.let { v ->
                mAvgHrZonesChart?.setData(
                    v.first.toFloat(),
                    v.second.toFloat(),
                    v.third.toFloat()
                )
            } ?: mAvgHrZonesChart?.resetData()
        })

        trackViewModel.avgHrZonesChartTrainingData.observe(viewLifecycleOwner, {
            mAvgHrZonesChart?.apply {
                setTrainingZones(it.first.toInt(), it.second.toInt(), it.third.toInt())
                showChart()
            }
        })

        trackViewModel._historyWorkoutsListData.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                val list = hrHistoryListAdapter?.addAndGetAllItems(it)
                var listToShow: List<MorpheusWorkout>? = null
                // Any failure in sorting, casting or date conversion ends this block silently, so
                // the adapter may already be updated while the fragment and next date are not.
                try {
                    if (list != null) {
                        list.sortByDescending { workout -> workout.date }
                    }
                    list?.let { res ->
                        hrHistoryListAdapter?.updateAdapter(res)
                    }

                    // dropLast(1) removes the oldest entry of the merged list sorted newest first.
                    // For example, 5 merged workouts give 4 here, and the next workout date comes
                    // from the 4th newest. A merged list of one entry leaves this empty, so last()
                    // below throws, the catch swallows it and no next date is set.
                    listToShow = list?.dropLast(1) as List<MorpheusWorkout>
                    workoutHistoryFragment?.apply {
                        if (isAdded && isVisible) {
                            // A visible fragment gets this emission alone, sorted newest first,
                            // rather than the merged list. The cast throws unless the emission is
                            // an ArrayList, and the catch then skips the rest of this block.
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

        trackViewModel._historyWorkoutsListDataNoRecords.observe(viewLifecycleOwner, {
            // The loading footer is removed only when no more records exist and the fragment is
            // attached and visible.
            if (it) {
                workoutHistoryFragment?.apply {
                    if (isAdded) {
                        if (isVisible)
                            workoutHistoryFragment?.removeLoadingFooter()
                    }
                }
            }
        })

        trackViewModel.currentHrvValue.observe(viewLifecycleOwner, {
            // The value must be an integer string; empty, zero or negative values show as a
            // placeholder.
            if (it.isNullOrEmpty() || it.toInt() <= 0)
                binding.mTextViewHRVValue.text = "--"
            else binding.mTextViewHRVValue.text = it
        })

        trackViewModel.currentStepsSleepValue.observe(viewLifecycleOwner, {
            // Both "0:00" and "0:0" count as no sleep.
            if (it.sleepValue.isNullOrEmpty() || it.sleepValue == "0:00" || it.sleepValue == "0:0")
                binding.mTextViewSleepValue.text = "--"
            else binding.mTextViewSleepValue.text = it.sleepValue

            // stepValue must be an integer string; empty, zero or negative values show a
            // placeholder.
            if (it.stepValue.isNullOrEmpty() || it.stepValue.toInt() <= 0)
                binding.mTextViewActivityValue.text = "--"
            else binding.mTextViewActivityValue.text = it.stepValue
        })

        trackViewModel.recoveryViewStateValue.observe(viewLifecycleOwner, {
            if (it.showTestButton) {
                // The test button grows from 0 to 40 dp whenever it is to be shown.
                animateHeightFromTo(
                    binding.mButtonRecoveryTest,
                    0,
                    convertDpToPix(40)
                )
            } else if (!it.showTestButton) {
                // Collapses only when taller than 10 px, so a button that is already collapsed is
                // not animated again.
                if (binding.mButtonRecoveryTest.height > 10) {
                    animateHeightFromTo(
                        binding.mButtonRecoveryTest,
                        convertDpToPix(40),
                        0
                    )
                }
            }
            // An offline recovery shows a white placeholder and skips the gauge colours, change
            // label and daily zone check.
            if (it.doneOfflineRecovery) {
                binding.mTextViewRecoveryValue.text = "--"
                binding.mTextViewRecoveryValue.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
            } else {
                // A gauge value of zero or less is treated as no result and shown as a white
                // placeholder.
                if (it.recoveryGaugeValue > 0) {
                    setupTheBorderColorForRecoverySelection(it.recoveryGaugeValue.toFloat())
                    if (it.isTestSkip) {
                        // The asterisk marks a value reached with the test skipped; the HRV
                        // display is refreshed in that case only.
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
                // Daily zones are checked only for an online recovery; the result comes back
                // through setDailyZoneEvent.
                trackViewModel.checkDailyZones()
            }
            // Runs for both offline and online states.
            updateTheDynamicUI(it.showTestButton)
        })

        trackViewModel.setDailyZoneEvent.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.also { itt ->
                // The null log is also reached when an M9 zone could not be handed to the activity
                (activity as? NavActivity)?.getBluetoothDeviceName(100)?.let { deviceName ->
                    if (Utils.isM5Device(deviceName!!)) {
                        Log.d(TAG, "Set zone into device name: ${deviceName}")
                        (activity as? NavActivity)?.setHRZones(itt, 100)
                    }
                    if (Utils.isM9Device(deviceName!!)) {
                        Log.d(TAG, "Set zone into device name: ${deviceName}")
                        (activity as? NavActivity)?.setHRZones(itt, 100)
                    } else {
                        Log.d(TAG, "Recovery device is not M5")
                    }
                } ?: run {
                    // Reached only when the activity is not a NavActivity or it returns no device
                    // name.
                    Log.d(TAG, "Recovery device is null")
                }
            }
        })

    }

    companion object {
        /**
         * Tag for every log line written by this fragment.
         */
        private val TAG: String = HomeFragment::class.java.simpleName
    }
}
