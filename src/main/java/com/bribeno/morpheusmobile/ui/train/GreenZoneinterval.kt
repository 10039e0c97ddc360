/*
 * Shows four Green Zone interval cards; tapping one builds a ZoneInterval preset with fixed work,
 * rest and rep ranges, detail strings and four integer values, keeps it in zoneInterval and hands
 * it to the shared TrackViewModel through getStoredInterval. When the view model's zoneInterval
 * LiveData emits while the view is resumed, the emitted defaults are copied onto the kept preset
 * and the settings bottom sheet is shown with it. When the sheet closes, callBackCloseDialog
 * forwards the chosen interval to the parent fragment's onActivityResult under request code 1024.
 */
package com.bribeno.morpheusmobile.ui.train

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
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

/*
* Intervals based on the Green Zone
* */
class GreenZoneinterval : Fragment(), CallBackLoad {

    companion object {
        fun newInstance() = GreenZoneinterval()
    }

    /**
     * Scoped to the host activity, so other fragments of that activity see the same TrackViewModel
     * instance and its zoneInterval LiveData.
     */
    private val trackViewModel: TrackViewModel by activityViewModels()
    /**
     * Holds the preset from the last tapped card and is mutated in place by the observer; while it
     * is null, every safe-call copy in the observer does nothing and the sheet receives null.
     */
    var zoneInterval: ZoneInterval? = null
    var myGreenView: View? = null
    /**
     * A new sheet is created on each onCreateView, and the isAdded check in the observer keeps
     * this one instance from being shown twice.
     */
    var bottomSheet: IntervalSettingsBottomSheet? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        myGreenView = inflater.inflate(R.layout.layout_green_zone_interrval, container, false)
        bottomSheet = IntervalSettingsBottomSheet()

        myGreenView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS1)?.setOnClickListener{
            // First card preset; the DefaultDuration passed here is only a starting value, since
            // the observer later overwrites its min and sec with the emitted interval's values.
            zoneInterval = ZoneInterval(
                myGreenView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle)?.text.toString(),
                requireActivity().getString(R.string.label_green),
                WorkDuration(0,5,0,10, DefaultDuration(0,10)),
                RestDuration(0,40, 1,0, DefaultDuration(1,0)),
                Reps(1,20,10),
                ZoneDetail(requireActivity().getString(R.string.gr_zone_goal),
                    requireActivity().getString(R.string.gr_zone_how),
                    requireActivity().getString(R.string.gr_zone_exercise)
                ),
                174,
                123,
                107,
                140,
                "","","","","")
            // Pass this data to ViewModel, this will get and store data
            trackViewModel?.getStoredInterval(zoneInterval!!)

        }

        // Same shape as the first card, differing only in the title view read, the duration ranges
        // and the detail string resources.
        myGreenView?.findViewById<LinearLayoutCompat>(R.id.mLinearSS2)?.setOnClickListener{
            zoneInterval = ZoneInterval(
                myGreenView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle2)?.text.toString(),
                requireActivity().getString(R.string.label_green),
                WorkDuration(0,10,0,15,DefaultDuration(0,10)),
                RestDuration(1,0,1,30, DefaultDuration(1,0)),
                Reps(1,20, 10),
                ZoneDetail(requireActivity().getString(R.string.gr_zone_goa_1),
                    requireActivity().getString(R.string.gr_zone_how_1),
                    requireActivity().getString(R.string.gr_zone_exercise_1)
                ),
                174,
                123,
                107,
                140,
                "","","","","")
            // Pass this data to ViewModel, this will get and store data
            trackViewModel?.getStoredInterval(zoneInterval!!)

        }

        // Third card preset; here the work and rest ranges and defaults are identical to each
        // other.
        myGreenView?.findViewById<LinearLayoutCompat>(R.id.mLinearTempoInterval)?.setOnClickListener{
            zoneInterval = ZoneInterval(myGreenView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle3)?.text.toString(),
                requireActivity().getString(R.string.label_green),
                WorkDuration(0,30,1,0, DefaultDuration(0,45)) ,
                RestDuration(0,30,1,0, DefaultDuration(0,45)),
                Reps(1,20,5),
                ZoneDetail(requireActivity().getString(R.string.gr_zone_goal_2),
                    requireActivity().getString(R.string.gr_zone_how_2),
                    requireActivity().getString(R.string.gr_zone_exercise_2)
                ),
                174,
                123,
                107,
                140,
                "","","","","")
            // Pass this data to ViewModel, this will get and store data
            trackViewModel?.getStoredInterval(zoneInterval!!)

        }

        // Fourth card preset, the only one whose work and rest ranges start in minutes rather than
        // seconds.
        myGreenView?.findViewById<LinearLayoutCompat>(R.id.mLinearBlueZoneRepeats)?.setOnClickListener{
            zoneInterval = ZoneInterval(myGreenView?.findViewById<AppCompatTextView>(R.id.mTextViewTitle4)?.text.toString(),
                requireActivity().getString(R.string.label_green),
                WorkDuration(2,0,10,0, DefaultDuration(4,0)),
                RestDuration(2,0,4,0, DefaultDuration(2,0)),
                Reps(1,8,3),
                ZoneDetail(requireActivity().getString(R.string.gr_zone_goal_3),
                    requireActivity().getString(R.string.gr_zone_how_3),
                    requireActivity().getString(R.string.gr_zone_exercise_3)
                ),
                174,
                123,
                107,
                140,
                "","","","","")
            // Pass this data to ViewModel, this will get and store data
            trackViewModel?.getStoredInterval(zoneInterval!!)

        }


        // Bound to viewLifecycleOwner, so the observer is dropped when this fragment's view is
        // destroyed; emissions reaching it while the view is only started, not resumed, are
        // ignored.
        trackViewModel.zoneInterval.observe(viewLifecycleOwner) {
            // Only work when Screen on and Active
            if (viewLifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                it?.let {
                    // Each source field read here must be non-null. Example: if the card default
                    // was 0:10 and the emitted work default is 0:30, the kept preset's work
                    // DefaultDuration ends with min 0 and sec 30.
                    zoneInterval?.reps?.defaultData = it.reps?.defaultData!!
                    zoneInterval?.workDuration?.defaultData?.min = it.workDuration?.defaultData?.min!!
                    zoneInterval?.workDuration?.defaultData?.sec = it.workDuration?.defaultData?.sec!!
                    zoneInterval?.restDuration?.defaultData?.min = it.restDuration?.defaultData?.min!!
                    zoneInterval?.restDuration?.defaultData?.sec = it.restDuration?.defaultData?.sec!!
                }


                // Runs even when the emitted value is null; the sheet gets the possibly updated
                // preset and this fragment as its callback, which routes its close to
                // callBackCloseDialog.
                if (!bottomSheet!!.isAdded) {
                    bottomSheet?.setZoneInteval(zoneInterval)
                    bottomSheet?.setCallBack(this)
                    bottomSheet?.show(requireActivity().supportFragmentManager, "GreenZone")
                }
            }

        }

        // The view was assigned by inflate above, so the non-null assertion holds here.
        return myGreenView!!
    }


    // Will send data through Intent in onActivity result
    override fun callBackCloseDialog(bundle: Bundle?) {
        // Re-packs the parcelable from the sheet's bundle under the same key; a null bundle or a
        // missing key yields a null extra.
        val callBackIntent = Intent().apply {
            putExtra(
                "ZoneInterValSelected",
                bundle?.getParcelable<ZoneInterval>("ZoneInterValSelected") as Parcelable?
            )
        }

        // Calls the parent fragment's onActivityResult directly with request code 1024 and
        // RESULT_OK; without a parent fragment, the result is not delivered anywhere.
        this.parentFragment?.onActivityResult(1024, Activity.RESULT_OK, callBackIntent)

    }

}
