/*
 * Shows four blue-zone workout options and, on a tap, builds a ZoneInterval preset with fixed
 * durations, reps, heart-rate targets and detail strings, then passes it to the shared
 * TrackViewModel through getStoredInterval. The fragment observes the view model's zoneInterval
 * LiveData, copies the emitted default values onto its own preset, and shows an
 * IntervalSettingsBottomSheet with this fragment registered as its CallBackLoad. When the sheet
 * reports back through callBackCloseDialog, the chosen ZoneInterval is wrapped in an Intent and
 * handed straight to the parent fragment's onActivityResult. The sheet only gets a preset once a
 * tap has set zoneInterval, so a tap has to come before the observer's emission for the sheet to
 * receive one.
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
 * Implements CallBackLoad so the bottom sheet can return its result to this fragment, which
 * forwards it to its parent.
 */
class BlueZoneinterval: Fragment(), CallBackLoad {
    /**
     * Root of the inflated layout, kept so that the click handlers can look up each option's title
     * view at tap time.
     */
    private var myBlueView: android.view.View?= null
    /**
     * Scoped to the hosting activity, so every fragment of that activity that uses
     * activityViewModels shares this TrackViewModel instance.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    /**
     * Preset built by the most recent tap, null until the first one; the observer edits its nested
     * default values in place before handing it to the sheet.
     */
    var zoneInterval: ZoneInterval? = null
    /**
     * One sheet instance is created per onCreateView and reused for every tap, which is why the
     * observer checks isAdded before showing it.
     */
    var bottomSheet : IntervalSettingsBottomSheet? = null

    companion object {
        /**
         * Takes no arguments and sets no Bundle, so all preset data is built inside the click
         * handlers.
         */
        fun newInstance() =
            BlueZoneinterval()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        myBlueView = inflater.inflate(R.layout.layout_blue_zone_interrval, container, false)
        bottomSheet = IntervalSettingsBottomSheet()

        // First option, with a work default of 20 min 0 s and every rest and reps value set to -1;
        // options one and two share all numbers and differ only in title view and detail strings.
        myBlueView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS1)?.setOnClickListener {
            // If the title view is missing, calling toString on the null text gives the literal
            // string "null" rather than throwing.
            this.zoneInterval = ZoneInterval(
                title = myBlueView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_blue),
                workDuration = WorkDuration(
                    10,
                    0,
                    90,
                    0,
                    DefaultDuration(
                        min = 20,
                        sec = 0
                    )
                ),
                restDuration = RestDuration(
                    -1,
                    -1,
                    -1,
                    -1,
                    DefaultDuration(
                        min = -1,
                        sec = -1
                    )
                ),
                reps = Reps(
                    -1,
                    -1,
                    -1
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.bl_zone_goal),
                    how =  requireActivity().getString(R.string.bl_zone_how),
                    exercise = getString(R.string.bl_zone_exercise)
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                "",
                "",
                "",
                "",
                ""
            )
            // The non-null assertion cannot fail here because the property was assigned on the
            // previous statement on the main thread.
            this.trackViewModel.getStoredInterval(zoneInterval!!)
        }

        // Same durations, reps and heart-rate targets as the first option, but with detail strings
        // from the bl_zone_1 resources.
        myBlueView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS2)?.setOnClickListener {
            this.zoneInterval = ZoneInterval(
                title = myBlueView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle2)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_blue),
                workDuration = WorkDuration(
                    10,
                    0,
                    90,
                    0,
                    DefaultDuration(
                        min = 20,
                        sec = 0
                    )
                ),
                restDuration = RestDuration(
                    -1,
                    -1,
                    -1,
                    -1,
                    DefaultDuration(
                        min = -1,
                        sec = -1
                    )
                ),
                reps = Reps(
                    -1,
                    -1,
                    -1
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.bl_zone_1_goal),
                    how =  requireActivity().getString(R.string.bl_zone_1_how),
                    exercise = requireActivity().getString(R.string.bl_zone_1_exercise)
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                "",
                "",
                "",
                "",
                ""
            )
            this.trackViewModel.getStoredInterval(zoneInterval!!)
        }


        // Tempo option: the work default is 0 min 10 s, the rest default is 1 min 0 s, and Reps
        // gets 1, 20 and 12.
        myBlueView?.findViewById<LinearLayoutCompat>(R.id.mLinearTempoInterval)?.setOnClickListener {

            this.zoneInterval = ZoneInterval(
                title = myBlueView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle3)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_blue),
                workDuration = WorkDuration(
                    0,
                    10,
                    0,
                    15,
                    DefaultDuration(
                        min = 0,
                        sec = 10
                    )
                ),
                restDuration = RestDuration(
                    0,
                    45,
                    1,
                    15,
                    DefaultDuration(
                        min = 1,
                        sec = 0
                    )
                ),
                reps = Reps(
                    1,
                    20,
                    12
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.bl_zone_2_goal),
                    how =  requireActivity().getString(R.string.bl_zone_2_how),
                    exercise = requireActivity().getString(R.string.bl_zone_2_excerise)
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                "",
                "",
                "",
                "",
                ""
            )
            this.trackViewModel.getStoredInterval(zoneInterval!!)
        }


        // Repeats option: the work and rest durations are built from identical values, each with a
        // default of 0 min 45 s, and Reps gets 1, 25 and 10.
        myBlueView?.findViewById<LinearLayoutCompat>(R.id.mLinearBlueZoneRepeats)?.setOnClickListener {
            this.zoneInterval = ZoneInterval(
                title = myBlueView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle4)?.text.toString(),
                zone_Title = requireActivity().getString(R.string.label_blue),
                workDuration = WorkDuration(
                    0,
                    30,
                    1,
                    0,
                    DefaultDuration(
                        min = 0,
                        sec = 45
                    )
                ),
                restDuration = RestDuration(
                    0,
                    30,
                    1,
                    0,
                    DefaultDuration(
                        min = 0,
                        sec = 45
                    )
                ),
                reps = Reps(
                    1,
                    25,
                    10
                ),
                zoneDetail = ZoneDetail(
                    goal = requireActivity().getString(R.string.bl_zone_3_goal),
                    how =  requireActivity().getString(R.string.bl_zone_3_how),
                    exercise = requireActivity().getString(R.string.bl_zone_3_exercise)
                ),
                hrMinWorkTarget = 123,
                hrMaxWorkTarget = 174,
                hrMirnRestTarget = 107,
                hrMaxRestTarget = 140,
                "",
                "",
                "",
                "",
                ""
            )
            this.trackViewModel.getStoredInterval(zoneInterval!!)
        }



        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // re-added when onCreateView runs again.
        this.trackViewModel.zoneInterval.observe(viewLifecycleOwner){
            // LiveData already delivers once the owner is STARTED; this stricter check drops any
            // emission that arrives before the view is RESUMED, and such a value is not delivered
            // again.
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED){
                if (it != null) {
                    // Only the default values are copied from the emitted interval, while titles,
                    // ranges and heart-rate targets stay those of the tapped option. Each non-null
                    // assertion throws if the emitted interval lacks that nested field, and the
                    // safe calls on this.zoneInterval mean nothing is copied when no tap has
                    // happened yet.
                    this.zoneInterval?.reps?.defaultData = it.reps!!.defaultData!!
                    this.zoneInterval?.workDuration?.defaultData?.min = it.workDuration!!.defaultData!!.min!!
                    this.zoneInterval?.workDuration?.defaultData?.sec = it.workDuration!!.defaultData!!.sec!!
                    this.zoneInterval?.restDuration?.defaultData?.min = it.restDuration!!.defaultData!!.min!!
                    this.zoneInterval?.restDuration?.defaultData?.sec = it.restDuration?.defaultData?.sec!!
                }

                // Stops the same sheet instance from being shown a second time when the LiveData
                // emits again while the sheet is open; a null emission still opens the sheet.
                if (!bottomSheet!!.isAdded) {
                    this.bottomSheet?.setZoneInteval(this.zoneInterval)
                    this.bottomSheet?.setCallBack(this)
                    // Uses the activity's fragment manager rather than childFragmentManager, so
                    // the sheet is owned by the activity and tagged "BlueZone".
                    this.bottomSheet?.show(requireActivity().supportFragmentManager, "BlueZone")
                }
            }
        }

        // Never null here, because the view was inflated at the start of this method.
        return myBlueView!!
    }

    /**
     * When bundle is null, the safe call yields null, so the Intent carries a null extra under the
     * key.
     */
    override fun callBackCloseDialog(bundle: Bundle?)
    {
        val data = Intent()
        // The key "ZoneInterValSelected" is used both to read the sheet's bundle and to write the
        // Intent extra, so the parent must read the same key.
        data.putExtra("ZoneInterValSelected", bundle?.getParcelable<ZoneInterval>("ZoneInterValSelected"))
        // Calls the parent's onActivityResult directly with request code 1024 and RESULT_OK
        // whatever the bundle holds, and does nothing if there is no parent fragment.
        parentFragment?.onActivityResult(1024, Activity.RESULT_OK, data )
    }
}
