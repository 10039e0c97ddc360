/*
 * Binds the result pages of a workout: a summary page for items whose type is 101 and an interval
 * page for every other type. Each ResultCustomization carries its type, which getItemViewType
 * returns, so onCreateViewHolder inflates the matching holder and onBindViewHolder can cast it
 * safely. The summary holder fills rating, change, calorie and heart-rate text from a Training,
 * and the interval holder fills name, reps, work, rest and total time from one interval. When
 * countOfActualItem exceeds one, both holders draw a row of page dots: the summary lights the
 * first dot and an interval lights the dot at its pos.
 */
package com.bribeno.morpheusmobile.ui.train.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.utils.Utils
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.zonegoal.ZoneGoal
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInternalWorkoutData
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

/**
 * newList is read by position on every call, so each item must have its type set;
 * countOfActualItem sets how many dots each page draws.
 */
class InfiniteResultBottomAdapter(
    val newList: List<ResultCustomization>,
    val countOfActualItem : Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type of the workout summary page; every other type is shown as an interval page
    private val TYPE_STATE = 101

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == TYPE_STATE) {
            InfiniteRecyclerViewHolder.from(parent)
        } else {
            InfiniteRecyclerViewHolderSecond.from(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branch must agree with getItemViewType, because the holder is cast to the class
        // onCreateViewHolder made for that type. An item with null data is skipped, and its view
        // keeps whatever it last showed.
        if(newList[position].type == TYPE_STATE) {
            newList[position].trainingData?.let {
                (holder as InfiniteRecyclerViewHolder).bind(it, countOfActualItem)
            }
        }else{
            newList[position].interval?.let {
                (holder as InfiniteRecyclerViewHolderSecond).bind(
                    it,
                    countOfActualItem,
                    newList[position].pos
                )
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A null type throws here, so every item needs its type set before the list reaches the
        // adapter.
        return newList[position].type!!
    }

    override fun getItemCount(): Int {
        return newList.size
    }

    class InfiniteRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(train: Training, countOfActualItem: Int) {
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewRPE).text = "${train.workout.rpe.toInt()}/10"
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewPerformance).text =
                "${train.workout.workout_performance.toInt()}/10"
            // percentage_change is parsed as a BigDecimal and printed by DecimalFormat("#") with
            // no fraction digits, using the format's default half-even rounding. Negative values
            // keep their own minus sign and all others get a plus, so "-12.6" shows "-13%" and
            // "4.2" shows "+4%". A null or empty value shows "0%", and a non-numeric one throws
            // NumberFormatException.
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewRec).text = if (train.workout.percentage_change!=null && train.workout.percentage_change.isNotEmpty()) {
                if(train.workout.percentage_change.contains("-")){
                    val df = DecimalFormat("#")
                    "${df.format(BigDecimal(train.workout.percentage_change)).toString()}%"
                }else{
                    val df = DecimalFormat("#")
                    "+${df.format(BigDecimal(train.workout.percentage_change)).toString()}%"
                }
            } else{
                 "0%"
            }
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewCal).text = train.workout.calories.toString()
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewMaxHR).text = train.workout.max_hr.toString()
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewAvgHR).text = train.workout.avg_hr.toString()

            // A single page draws no dots, and the summary page always lights dot 0.
            if(countOfActualItem>1){
                setupPagerIndidcatorDots(itemView, countOfActualItem)
            }
        }


        private fun setColorForRpe(mTextView: AppCompatTextView?, rpe: Int) {
            mTextView?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        mTextView.context, when (rpe) {
                            in 1..4 -> R.color.chip_green_color_stroke
                            in 5..10 -> R.color.chip_orange_color_stroke
                            else -> R.color.white

                        }
                    )
                )
            }
        }

        private fun setColorForPerf(mTextView: AppCompatTextView?, rpe: Int) {
            mTextView?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        mTextView.context, when (rpe) {
                            in 1..3 -> R.color.chip_red_color_stroke
                            in 4..6 -> R.color.chip_orange_color_stroke
                            in 7..10 -> R.color.chip_green_color_stroke
                            else -> R.color.white

                        }
                    )
                )
            }
        }

        private fun setColorForRecP(mTextView: AppCompatTextView?, rec: Int) {
            mTextView?.apply {
                setTextColor(
                    ContextCompat.getColor(
                        mTextView.context, when {
                            rec <= -12 -> R.color.chip_red_color_stroke
                            rec in -5 until -10 -> R.color.chip_orange_color_stroke
                            rec in -4 until 3 || rec < 3 -> R.color.white
                            else -> R.color.color_blue_interval

                        }
                    )
                )
            }
        }



        companion object {
            fun from(parent: ViewGroup): InfiniteRecyclerViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.result_bottom_viewpager_item_first,
                    parent, false
                )
                return InfiniteRecyclerViewHolder(view)
            }



            /**
             * Clears the dot container before adding, so rebinding a recycled view never stacks a
             * second row. Each dot is a 10dp square with a 5dp end margin.
             */
            private fun setupPagerIndidcatorDots(itemView: View?, size: Int) {
                itemView?.findViewById<LinearLayout>(R.id.mPagerDots)?.removeAllViews()
                val dots = arrayOfNulls<ImageView>(size)
                for (i in 0 until size) {
                    dots[i] = ImageView(itemView!!.context)
                    val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                        Utils.convertDpToPixel(10f).toInt(),
                        Utils.convertDpToPixel(10f).toInt()
                    )
                    params.setMarginEnd(
                        Utils.convertDpToPixel(5f).toInt()
                    )
                    dots[i]!!.layoutParams = params
                    if (i == 0) {
                        dots[i]!!.setImageResource(R.drawable.white_dot)
                    } else {
                        dots[i]!!.setImageResource(R.drawable.black_dot)
                    }
                    itemView.findViewById<LinearLayout>(R.id.mPagerDots).addView(dots[i])
                    // Moves the dot container to the front of its parent's children so it is drawn
                    // above them.
                    itemView.findViewById<LinearLayout>(R.id.mPagerDots).bringToFront()
                }
            }
        }

    }


    class InfiniteRecyclerViewHolderSecond(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(interval: MorpheusInternalWorkoutData,
                 countOfActualItem: Int, pos:Int) {
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewIntervalName).text = interval.interval_name
            // The interval time view is hidden when both start and end times are present and shown
            // otherwise; the total below uses the same test.
            if (!interval.start_time.isNullOrEmpty() && !interval.end_time.isNullOrEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.mIntevalTime).visibility = View.GONE
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.mIntevalTime).visibility = View.VISIBLE
            }

            itemView.findViewById<AppCompatTextView>(R.id.mIntevalRepsValue).text = interval.reps_completed
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewIntervalWorkTimeValue).text =
                TimeUtils.convertSecondsToTimeString(interval.work_time?.toInt())
            // Rest time shows "- -" when it is missing or not above zero, so "0" gives "- -" and
            // "30" gives the string for 30 seconds. A non-numeric value throws.
            itemView.findViewById<AppCompatTextView>(R.id.mTextViewIntervalRestTimeValue).text = if(interval.rest_time.isNullOrEmpty()){
                "- -"
            }else{
                if(interval.rest_time!!.toInt()>0) {
                    TimeUtils.convertSecondsToTimeString(interval.rest_time?.toInt())
                }else{
                    "- -"
                }
            }

            // Without both timestamps the total text is not set, so it keeps the layout's text or
            // what a recycled view last showed.
            if (!interval.start_time.isNullOrEmpty() && !interval.end_time.isNullOrEmpty()) {
                itemView.findViewById<AppCompatTextView>(R.id.mTextViewIntervalTotalValue).text = calculateTotalTime(interval)
            }

           if(countOfActualItem > 1){
                setupPagerIndidcatorDots(itemView, pos, countOfActualItem)
            }
        }

        /**
         * Steady-state zones take their total from the start and end timestamps. Any other
         * interval multiplies reps by work plus rest seconds, so 5 reps of 40s work and 20s rest
         * give 300 seconds. Empty rest counts as 0. The name must be non-null, and the fields each
         * branch reads must be non-null numeric strings, or this throws.
         */
        private fun calculateTotalTime(interval: MorpheusInternalWorkoutData): String {
           return if(checkForSteadyStateZones(interval.interval_name!!.toUpperCase())){
                TimeUtils.timeDifferenceOfIntervalForSteadyStates(
                    interval.start_time!!.toLong(),
                    interval.end_time!!.toLong()
                ).toString()
            }else{
                TimeUtils.convertSecondsToTimeString(interval.reps_completed!!.toInt()*(interval.work_time!!.toInt()+
                        (if (interval.rest_time.isNullOrEmpty()) 0 else interval.rest_time!!.toInt()))).toString()
            }
        }

        /**
         * Picks the name set by the default locale. Chinese compares against the china names as
         * they stand, while any other language compares against upper-cased English names,
         * matching the upper-cased input from calculateTotalTime.
         */
        fun checkForSteadyStateZones(selectedZoneInterval: String): Boolean {
            val b = if (Locale.getDefault().language == "zh") {
                when (selectedZoneInterval) {
                    ZoneGoal.SteadyStateZone1.china,
                    ZoneGoal.SteadyStateZone2.china -> true
                    else -> false
                }
            } else {
                when (selectedZoneInterval) {
                    ZoneGoal.SteadyStateZone1.english.toUpperCase(),
                    ZoneGoal.SteadyStateZone2.english.toUpperCase() -> true
                    else -> false
                }
            }
            return b
        }

        /**
         * Draws the same dot row as the summary page, but lights the dot at intervalPos; an item
         * left at pos -1 lights none.
         */
        private fun setupPagerIndidcatorDots(itemView: View?, intervalPos:Int, size: Int) {
            itemView?.findViewById<LinearLayout>(R.id.mPagerDotsInterval)?.removeAllViews()
            val dots = arrayOfNulls<ImageView>(size)
            for (i in 0 until size) {
                dots[i] = ImageView(itemView!!.context)
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    Utils.convertDpToPixel(10f).toInt(),
                    Utils.convertDpToPixel(10f).toInt()
                )
                params.setMarginEnd(
                    Utils.convertDpToPixel(5f).toInt()
                )
                dots[i]!!.layoutParams = params
                if (intervalPos == i) {
                    dots[i]!!.setImageResource(R.drawable.white_dot)
                } else {
                    dots[i]!!.setImageResource(R.drawable.black_dot)
                }
                itemView.findViewById<LinearLayout>(R.id.mPagerDotsInterval).addView(dots[i])
                itemView.findViewById<LinearLayout>(R.id.mPagerDotsInterval).bringToFront()
            }
        }

        companion object {
            /**
             * Inflates without attaching, because RecyclerView adds the view to its parent itself.
             */
            fun from(parent: ViewGroup): InfiniteRecyclerViewHolderSecond {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(
                    R.layout.interval_viewpager_item_second,
                    parent, false
                )
                return InfiniteRecyclerViewHolderSecond(view)
            }
        }
    }

}
