package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.ui.viewmodels.navigation.TrackViewModel
import com.bribeno.morpheussdk.data.models.morpheus.DefaultDuration
import com.bribeno.morpheussdk.data.models.morpheus.Reps
import com.bribeno.morpheussdk.data.models.morpheus.RestDuration
import com.bribeno.morpheussdk.data.models.morpheus.WorkDuration
import com.bribeno.morpheussdk.data.models.morpheus.ZoneDetail
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval

/**
 * CallBackLoad lets the settings sheet hand its result back through callBackCloseDialog.
 */
class RedZoneinterval : Fragment(), CallBackLoad {
    /**
     * Scoped to the activity, so this fragment shares one TrackViewModel with the activity's other
     * fragments.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    var bottomSheet: IntervalSettingsBottomSheet? = null
    var zoneInterval: ZoneInterval? = null
    var myRedView: View? = null

    companion object {
        fun newInstance() = RedZoneinterval()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        myRedView = inflater.inflate(R.layout.layout_red_zone_interrval, container, false)
        // One sheet instance per created view, shared by all four cards.
        bottomSheet = IntervalSettingsBottomSheet()
        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS1)?.setOnClickListener {
            // Durations are minutes plus seconds. Here work runs 0:20 to 0:30 with a 0:20 default,
            // and rest runs 2:00 to 3:00 with a 2:00 default. timeInHealthy, timeInPeak,
            // caloriesBurned and peakSensorValue are the same fixed numbers on all four cards.
            zoneInterval = ZoneInterval(
                customZoneName = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle)?.text.toString(),
                deviceTypeName = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minMin = 0, minSec = 20,
                    defaultData = DefaultDuration(
                        min = 0, sec = 20
                    ), maxMin = 0, maxSec = 30
                ),
                reps = Reps(defaultData = 1, max = 8, min = 3),
                restDuration = RestDuration(
                    minMin = 2, minSec = 0,
                    defaultData = DefaultDuration(
                        min = 2, sec = 0
                    ), maxMin = 3, maxSec = 0
                ),
                zoneDetail = ZoneDetail(
                    coachGoal = requireActivity().getString(R.string.rd_zone_goal),
                    coachHow = requireActivity().getString(R.string.rd_zone_how),
                    exerciseType = requireActivity().getString(R.string.rd_zone_exercise),
                ),
                timeInHealthy = 174,
                timeInPeak = 123,
                caloriesBurned = 107,
                peakSensorValue = 140
            )
            // zoneInterval must be assigned before this call, because the observer below writes
            // the stored defaults into it. The sheet is opened from that observer, not here.
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }

        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS2)?.setOnClickListener {
            zoneInterval = ZoneInterval(
                customZoneName = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle2)?.text.toString(),
                deviceTypeName = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minMin = 0, minSec = 40,
                    defaultData = DefaultDuration(
                        min = 0, sec = 45
                    ), maxMin = 1, maxSec = 0
                ),
                reps = Reps(defaultData = 1, max = 8, min = 3),
                restDuration = RestDuration(
                    minMin = 1, minSec = 0,
                    defaultData = DefaultDuration(
                        min = 1, sec = 30
                    ), maxMin = 3, maxSec = 0
                ),
                zoneDetail = ZoneDetail(
                    coachGoal = requireActivity().getString(R.string.rd_zone_goal_1),
                    coachHow = requireActivity().getString(R.string.rd_zone_how_1),
                    exerciseType = requireActivity().getString(R.string.rd_zone_exercise_1),
                ),
                timeInHealthy = 174,
                timeInPeak = 123,
                caloriesBurned = 107,
                peakSensorValue = 140
            )
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }
        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearTempoInterval)?.setOnClickListener {
            zoneInterval = ZoneInterval(
                customZoneName = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle3)?.text.toString(),
                deviceTypeName = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minMin = 2, minSec = 0,
                    defaultData = DefaultDuration(
                        min = 4, sec = 0
                    ), maxMin = 10, maxSec = 0
                ),
                reps = Reps(defaultData = 1, max = 8, min = 3),
                restDuration = RestDuration(
                    minMin = 2, minSec = 0,
                    defaultData = DefaultDuration(
                        min = 3, sec = 0
                    ), maxMin = 5, maxSec = 0
                ),
                zoneDetail = ZoneDetail(
                    coachGoal = requireActivity().getString(R.string.rd_zone_goal_2),
                    coachHow = requireActivity().getString(R.string.rd_zone_how_2),
                    exerciseType = requireActivity().getString(R.string.rd_zone_exercise_2),
                ),
                timeInHealthy = 174,
                timeInPeak = 123,
                caloriesBurned = 107,
                peakSensorValue = 140
            )
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }
        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearBlueZoneRepeats)?.setOnClickListener {
            zoneInterval = ZoneInterval(
                customZoneName = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle4)?.text.toString(),
                deviceTypeName = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minMin = 1, minSec = 30,
                    defaultData = DefaultDuration(
                        min = 1, sec = 30
                    ), maxMin = 3, maxSec = 0
                ),
                reps = Reps(defaultData = 1, max = 6, min = 3),
                restDuration = RestDuration(
                    minMin = 3, minSec = 0,
                    defaultData = DefaultDuration(
                        min = 4, sec = 0
                    ), maxMin = 6, maxSec = 0
                ),
                zoneDetail = ZoneDetail(
                    coachGoal = requireActivity().getString(R.string.rd_zone_goal_3),
                    coachHow = requireActivity().getString(R.string.rd_zone_how_3),
                    exerciseType = requireActivity().getString(R.string.rd_zone_exercise_3),
                ),
                timeInHealthy = 174,
                timeInPeak = 123,
                caloriesBurned = 107,
                peakSensorValue = 140
            )
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }
        // Copy the stored defaults into the selected interval, then open the settings sheet
        trackViewModel.getZoneInterval().observe(viewLifecycleOwner) {
            // LiveData already delivers only to STARTED or RESUMED observers, and this check
            // narrows it to RESUMED, so a value that arrives while the view is only STARTED is
            // dropped and no sheet opens for it.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it != null) {
                    // Only the reps default and the work and rest default minutes and seconds are
                    // overwritten. The ranges and coach texts stay as the tapped card set them.
                    // Any of these fields missing in the stored value throws at its !!, and with
                    // no card tapped yet nothing is copied.
                    zoneInterval?.reps?.defaultData = it.reps?.defaultData!!
                    zoneInterval?.workDuration?.defaultData?.min = it.workDuration?.defaultData?.min!!
                    zoneInterval?.workDuration?.defaultData?.sec = it.workDuration?.defaultData?.sec!!
                    zoneInterval?.restDuration?.defaultData?.min =
                        it.restDuration?.defaultData?.min!!
                    zoneInterval?.restDuration?.defaultData?.sec =
                        it.restDuration?.defaultData?.sec!!
                }
                // The one sheet instance is reused, so this keeps a repeated emission from showing
                // it a second time while it is already open.
                if (!bottomSheet!!.isAdded) {
                    // The sheet gets this same object, not a copy, so the sheet and this fragment
                    // work on one instance.
                    bottomSheet?.zoneInteval = zoneInterval
                    bottomSheet?.callBack = this
                    bottomSheet?.show(requireActivity().supportFragmentManager, "RedZone")
                }
            }
        }

        // Never null here, since inflate has just returned it.
        return myRedView!!
    }

    override fun callBackCloseDialog(bundle: Bundle?) {
        val returnIntent = Intent().apply {
            putExtra("ZoneInterValSelected", bundle?.getParcelable<ZoneInterval>("ZoneInterValSelected"))
        }
        // The parent must handle request code 1024 and read the extra under
        // "ZoneInterValSelected". When the sheet passes no bundle, that extra is null.
        parentFragment?.onActivityResult(
            1024,
            Activity.RESULT_OK,
            returnIntent
        )
    }

}
