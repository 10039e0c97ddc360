/*
 * Lets the user pick one of four red-zone interval presets and opens a settings sheet for the
 * chosen one. Each preset's click listener builds a fresh ZoneInterval with fixed time ranges, rep
 * limits and heart-rate targets. It keeps that interval in zoneInterval and passes it to the
 * activity-scoped TrackViewModel through getStoredInterval. The zoneInterval observer then copies
 * the emitted reps, work and rest defaults onto the selected preset and shows the
 * IntervalSettingsBottomSheet. When the sheet closes it calls callBackCloseDialog, which forwards
 * the chosen interval to the parent fragment as an activity result.
 */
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
 * Implements CallBackLoad so the bottom sheet can hand its result back to this fragment.
 */
class RedZoneinterval : Fragment(), CallBackLoad {
    /**
     * Scoped to the hosting activity, so every fragment there that uses activityViewModels shares
     * this instance and its zoneInterval data.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    /**
     * Created once per view in onCreateView and reused for every preset, which is why the observer
     * checks isAdded before showing it.
     */
    var bottomSheet: IntervalSettingsBottomSheet? = null
    /**
     * Holds the preset most recently clicked; the observer changes its defaults in place, so a
     * click must set it before TrackViewModel.zoneInterval emits.
     */
    var zoneInterval: ZoneInterval? = null
    /**
     * Root of the inflated layout, kept so the click listeners can look up each preset's title
     * view when they run.
     */
    var myRedView: View? = null

    companion object {
        fun newInstance() = RedZoneinterval()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        myRedView = inflater.inflate(R.layout.layout_red_zone_interrval, container, false)
        bottomSheet = IntervalSettingsBottomSheet()
        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS1)?.setOnClickListener {
            // First preset: work runs 0:20 to 0:30 with a 0:20 default, rest runs 2:00 to 3:00
            // with a 2:00 default, and reps are limited to 3..8. The title is read from the layout
            // at click time. The heart-rate targets of 123-174 for work and 107-140 for rest are
            // the same in all four presets.
            zoneInterval = ZoneInterval(
                title = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minStart = 0, secStart = 20,
                    defaultData = DefaultDuration(
                        min = 0, sec = 20
                    ), minEnd = 0, secEnd = 30
                ),
                reps = Reps(defaultData = 1, max = 8, min = 3),
                restDuration = RestDuration(
                    minStart = 2, secStart = 0,
                    defaultData = DefaultDuration(
                        min = 2, sec = 0
                    ), minEnd = 3, secEnd = 0
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.rd_zone_goal),
                    how = requireActivity().getString(R.string.rd_zone_how),
                    exercise = requireActivity().getString(R.string.rd_zone_exercise),
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                soundNameWork = "", soundNameRest = "", soundNameZoneTarget = "", soundNameCountDown = "", soundNameOutsideZone = ""
            )
            // Hands the new preset to the view model; the sheet opens from the zoneInterval
            // observer below, not from here.
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }

        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS2)?.setOnClickListener {
            // Second preset: work runs 0:40 to 1:00 with a 0:45 default, and rest runs 1:00 to
            // 3:00 with a 1:30 default.
            zoneInterval = ZoneInterval(
                title = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle2)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minStart = 0, secStart = 40,
                    defaultData = DefaultDuration(
                        min = 0, sec = 45
                    ), minEnd = 1, secEnd = 0
                ),
                reps = Reps(defaultData = 1, max = 8, min = 3),
                restDuration = RestDuration(
                    minStart = 1, secStart = 0,
                    defaultData = DefaultDuration(
                        min = 1, sec = 30
                    ), minEnd = 3, secEnd = 0
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.rd_zone_goal_1),
                    how = requireActivity().getString(R.string.rd_zone_how_1),
                    exercise = requireActivity().getString(R.string.rd_zone_exercise_1),
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                soundNameWork = "", soundNameRest = "", soundNameZoneTarget = "", soundNameCountDown = "", soundNameOutsideZone = ""
            )
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }
        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearTempoInterval)?.setOnClickListener {
            // Third preset widens work to 2:00 through 10:00 with a 4:00 default, and rest to 2:00
            // through 5:00 with a 3:00 default.
            zoneInterval = ZoneInterval(
                title = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle3)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minStart = 2, secStart = 0,
                    defaultData = DefaultDuration(
                        min = 4, sec = 0
                    ), minEnd = 10, secEnd = 0
                ),
                reps = Reps(defaultData = 1, max = 8, min = 3),
                restDuration = RestDuration(
                    minStart = 2, secStart = 0,
                    defaultData = DefaultDuration(
                        min = 3, sec = 0
                    ), minEnd = 5, secEnd = 0
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.rd_zone_goal_2),
                    how = requireActivity().getString(R.string.rd_zone_how_2),
                    exercise = requireActivity().getString(R.string.rd_zone_exercise_2),
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                soundNameWork = "", soundNameRest = "", soundNameZoneTarget = "", soundNameCountDown = "", soundNameOutsideZone = ""
            )
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }
        myRedView?.findViewById<LinearLayoutCompat>(R.id.mLinearBlueZoneRepeats)?.setOnClickListener {
            // Fourth preset is the only one that caps reps at 6; work runs 1:30 to 3:00, and rest
            // runs 3:00 to 6:00 with a 4:00 default.
            zoneInterval = ZoneInterval(
                title = myRedView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle4)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_red),
                workDuration = WorkDuration(
                    minStart = 1, secStart = 30,
                    defaultData = DefaultDuration(
                        min = 1, sec = 30
                    ), minEnd = 3, secEnd = 0
                ),
                reps = Reps(defaultData = 1, max = 6, min = 3),
                restDuration = RestDuration(
                    minStart = 3, secStart = 0,
                    defaultData = DefaultDuration(
                        min = 4, sec = 0
                    ), minEnd = 6, secEnd = 0
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.rd_zone_goal_3),
                    how = requireActivity().getString(R.string.rd_zone_how_3),
                    exercise = requireActivity().getString(R.string.rd_zone_exercise_3),
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                soundNameWork = "", soundNameRest = "", soundNameZoneTarget = "", soundNameCountDown = "", soundNameOutsideZone = ""
            )
            trackViewModel?.getStoredInterval(zoneInterval = zoneInterval!!)
        }
        // Copy the stored defaults into the selected interval, then open the settings sheet
        trackViewModel.zoneInterval.observe(viewLifecycleOwner) {
            // LiveData redelivers its latest value when a returning view becomes active at
            // STARTED. Requiring RESUMED keeps that stale value from reopening the sheet, so only
            // emissions that arrive while the fragment is in front open it.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (it != null) {
                    // Each stored default is unwrapped with !!, so an emitted interval must carry
                    // reps, work and rest defaults. If zoneInterval is still null, the ?. chain
                    // skips these assignments.
                    zoneInterval?.reps?.defaultData = it.reps?.defaultData!!
                    zoneInterval?.workDuration?.defaultData?.min = it.workDuration?.defaultData?.min!!
                    zoneInterval?.workDuration?.defaultData?.sec = it.workDuration?.defaultData?.sec!!
                    zoneInterval?.restDuration?.defaultData?.min =
                        it.restDuration?.defaultData?.min!!
                    zoneInterval?.restDuration?.defaultData?.sec =
                        it.restDuration?.defaultData?.sec!!
                }
                // Showing the same fragment instance while it is already added would add it twice,
                // so emissions that arrive while the sheet is open are ignored.
                if (!bottomSheet!!.isAdded) {
                    // The preset and this callback are set before every show, because the one
                    // sheet instance is reused across presets.
                    bottomSheet?.setZoneInteval(zoneInterval)
                    bottomSheet?.setCallBack(this)
                    // Shown through the activity's fragment manager under the tag RedZone, not
                    // through this fragment's child manager.
                    bottomSheet?.show(requireActivity().supportFragmentManager, "RedZone")
                }
            }
        }

        // Non-null here because the inflate call at the start of this method assigned it.
        return myRedView!!
    }

    /**
     * Called by the bottom sheet when it closes; a null bundle yields an intent whose extra is
     * null.
     */
    override fun callBackCloseDialog(bundle: Bundle?) {
        val returnIntent = Intent().apply {
            // The interval is read and written under the same ZoneInterValSelected key, so the
            // receiver must use that key to read it back.
            putExtra("ZoneInterValSelected", bundle?.getParcelable<ZoneInterval>("ZoneInterValSelected"))
        }
        // Calls the parent fragment's onActivityResult directly with request code 1024 and
        // RESULT_OK, so the parent must match 1024. When there is no parent fragment, nothing is
        // delivered.
        parentFragment?.onActivityResult(
            1024,
            Activity.RESULT_OK,
            returnIntent
        )
    }

}
