/*
 * Supplies the pages of a ViewPager for a training screen, building each page view new when it is
 * requested. Strength workouts get two pages, a LiveView and then a ChartView. Other workouts get
 * four pages, with a ZoneSemiCircleView and a ZoneView placed before those two. The page view
 * itself serves as the key object, which is why isViewFromObject compares them directly and
 * destroyItem casts the key back to a View to remove it.
 */
package com.bribeno.morpheusmobile.ui.train

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bribeno.morpheusmobile.ui.train.customview.ChartView
import com.bribeno.morpheusmobile.ui.train.customview.LiveView
import com.bribeno.morpheusmobile.ui.train.customview.RangeCallback
import com.bribeno.morpheusmobile.ui.train.customview.ZoneSemiCircleView
import com.bribeno.morpheusmobile.ui.train.customview.ZoneView

class CustomViewPagerAdapter(val context: Context,val isStrengthTypeWorkout : Boolean,val rangeCallback : RangeCallback) : PagerAdapter() {
    override fun getCount(): Int {
        // The page count must agree with the positions that instantiateItem handles: 0 to 1 for
        // strength, 0 to 3 otherwise.
        return if (isStrengthTypeWorkout) 2 else 4
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * The live and chart pages share rangeCallback, while the zone pages take only the context.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var view : View? = null
        if (isStrengthTypeWorkout){
            if(position == 0) {
                view = LiveView(context,rangeCallback)
            }

            if(position == 1) {
                view = ChartView(context,rangeCallback)
            }
        }else{
            if(position == 0) {
                view = ZoneSemiCircleView(context)
            }

            if(position == 1) {
                view = ZoneView(context)
            }

            if(position == 2) {
                view = LiveView(context,rangeCallback)
            }

            if(position == 3) {
                view = ChartView(context,rangeCallback)
            }
        }

        (container as ViewPager).addView(view)
        return view!!
    }
}
