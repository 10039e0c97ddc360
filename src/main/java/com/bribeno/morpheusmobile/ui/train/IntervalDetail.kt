/*
 * Shows one zone interval's written details and a chart picture chosen for it. A factory packs the
 * interval into the fragment's arguments. onCreateView reads it back, fills three text views from
 * its zoneDetail and keeps the image view. onResume then picks the chart from the interval's
 * title. The image can only be set after the view exists, and onResume always follows onCreateView
 * in the fragment lifecycle.
 */
package com.bribeno.morpheusmobile.ui.train

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.util.zonegoal.ZoneGraphImage
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval

class IntervalDetail : Fragment(){

    /**
     * Held from onCreateView so that onResume can set the picture later; it is null until the view
     * has been created.
     */
    var mLiveChartView: AppCompatImageView?=null
    /**
     * Read again from the arguments each time the view is created, so the value is back after the
     * framework recreates the fragment with its saved arguments.
     */
    var zoneInterval:ZoneInterval?=null
    companion object{
        /**
         * The interval travels in arguments rather than a constructor parameter because the
         * framework recreates fragments through the no-argument constructor and restores their
         * arguments. A null interval is stored as given, which leaves the texts empty and no chart
         * chosen.
         */
        fun newInstance(yourData: ZoneInterval?): IntervalDetail {
            val f = IntervalDetail()

            // Supply the interval as an argument.
            val args = Bundle()
            // This key must match the one read in onCreateView, or the interval comes back null.
            args.putParcelable("ZoneInterval", yourData)
            f.arguments = args
            return f
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view: View = inflater.inflate(R.layout.layout_interrval_detail, container, false)
        // This is null when the fragment was built without newInstance, and every text below then
        // gets null, which shows as empty.
        zoneInterval=arguments?.getParcelable("ZoneInterval")
        view.findViewById<AppCompatTextView>(R.id.mTextViewObjectiveDetail).text=zoneInterval?.zoneDetail?.goal
        view.findViewById<AppCompatTextView>(R.id.mTextViewQuestionDetail).text=zoneInterval?.zoneDetail?.how
        view.findViewById<AppCompatTextView>(R.id.mTextViewExcDetail).text=zoneInterval?.zoneDetail?.exercise
       mLiveChartView=view.findViewById<AppCompatImageView>(R.id.mLiveChartView)
        return view
    }

    /**
     * Spaces are removed before matching, so "Red Power Intervals" matches "RedPowerIntervals".
     * The comparison is case sensitive. Each English name has a Chinese-titled branch that sets
     * the same graphic. A null or unknown title matches no branch and leaves the image as the
     * layout defined it.
     */
    private fun setUpImageAsPerZone(title:String?){
        when(title?.replace(" ","")){
            "红区耐力间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedEnduranceIntervals.resourceId)
            }
            "绿区重复训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenZoneRepeats.resourceId)
            }
            "蓝区重复训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.BlueZoneRepeats.resourceId)
            }
            "RedPowerIntervals"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedPowerIntervals.resourceId)
            }
            "绿区阈值间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenThresholdIntervals.resourceId)
            }
            "红区爆发间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedPowerIntervals.resourceId)
            }
            "GreenPowerIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenPowerIntervals.resourceId)
            }
            "GreenZoneRepeats" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenZoneRepeats.resourceId)
            }
            "GreenEnduranceIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenEnduranceIntervals.resourceId)
            }
            "RedMaxIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedMaxIntervals.resourceId)
            }
            "节奏间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.TempoIntervals.resourceId)
            }
            "GreenThresholdIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenThresholdIntervals.resourceId)
            }
            "红区阈值间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedThresholdIntervals.resourceId)
            }
            "BlueZoneRepeats" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.BlueZoneRepeats.resourceId)
            }
            "SteadyStateZone1" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.SteadyStateZone1.resourceId)
            }
            "SteadyStateZone2" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.SteadyStateZone2.resourceId)
            }
            "TempoIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.TempoIntervals.resourceId)
            }
            "稳态1区"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.SteadyStateZone1.resourceId)
            }
            "稳态2区"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.SteadyStateZone2.resourceId)
            }
            "绿区耐力间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenEnduranceIntervals.resourceId)
            }
            "红区极限间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedMaxIntervals.resourceId)
            }
            "RedEnduranceIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedEnduranceIntervals.resourceId)
            }
            "绿区爆发间歇训练"->{
                mLiveChartView?.setImageResource(ZoneGraphImage.GreenPowerIntervals.resourceId)
            }
            "RedThresholdIntervals" ->{
                mLiveChartView?.setImageResource(ZoneGraphImage.RedThresholdIntervals.resourceId)
            }
        }
    }
    /**
     * This runs on every resume, so the chart is applied again when the user returns to the page.
     * isAdded skips the work when the fragment is not attached to an activity.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded){
            setUpImageAsPerZone(zoneInterval?.title)
        }
    }
}
