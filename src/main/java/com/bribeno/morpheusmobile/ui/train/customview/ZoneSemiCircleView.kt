/*
 * Draws three heart-rate zone gauges (blue, green, red), each with a CircleView arc, a time label
 * and a lower-bound label. A caller fills the lower bounds with updateTheContent, then repeatedly
 * calls updateTheGaugeView with the milliseconds spent in each zone and the elapsed seconds. Each
 * gauge update redraws the arcs, writes either times or percentages into the labels, and enlarges
 * and bolds the current zone's views. The labels alternate between times and percentages about
 * every ten seconds, timed by two timestamps kept in fields and compared on each update. The three
 * zone rows stay hidden until the first update.
 */
package com.bribeno.morpheusmobile.ui.train.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.databinding.ZoneSemiCircleViewBinding
import com.bribeno.morpheusmobile.ui.viewmodels.train.WorkoutLiveViewModel
import com.bribeno.morpheusmobile.util.CircleView
import com.bribeno.morpheusmobile.util.TimeUtils
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class ZoneSemiCircleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated layout binding; it is assigned during construction, and every access still goes
     * through a null check.
     */
    private var binding: ZoneSemiCircleViewBinding? = null
    /**
     * Millisecond timestamp of the last switch between time and percent labels; 0 means no start
     * time has been taken yet.
     */
    private var previousTimeZone: Long = 0
    /**
     * Millisecond timestamp of the latest gauge update, measured against previousTimeZone.
     */
    private var currentTimeZone: Long = 0
    /**
     * Current label mode, flipped only inside checkIsDisplayPercent.
     */
    private var isDisplayPercent: Boolean = false

    init {
        initializeView(attrs)
    }

    private fun initializeView(attrs: AttributeSet?) {
        // Passing this as the parent attaches the inflated views directly under this
        // ConstraintLayout, so the rows are hidden right after it until data arrives.
        binding = ZoneSemiCircleViewBinding.inflate(LayoutInflater.from(context), this)
        visibleContent(false)
    }

    /**
     * The blue lower bound is half of userMaxHr, so 190 gives 95. Green and red use the workout's
     * training and overload thresholds rounded to whole numbers, so both thresholds must be
     * present when this is called.
     */
    fun updateTheContent(workoutLiveViewModel: WorkoutLiveViewModel, userMaxHr: Int) {
        visibleContent(true)
        var i = userMaxHr * 0.5
        binding?.mTextViewMinBlueZone?.text = "" + Math.round(i)
        binding?.mTextViewMinGreenZone?.text = "" + Math.round(workoutLiveViewModel.training?.workout?.training_threshold!!.toDouble()) ?: "0"
        binding?.mTextViewMinRedZone?.text = "" + Math.round(workoutLiveViewModel.training?.workout?.overload_threshold!!.toDouble()) ?: "0"
    }

    /**
     * Indexes 0, 1 and 2 of lastInZoneTime are the blue, green and red zones in milliseconds. Each
     * is divided by 1000 and truncated, so 65432 ms becomes 65 s, before it goes to the arc
     * together with seconds and the zone colour.
     */
    fun updateTheGaugeView(currentZone: Int, seconds: Int?, lastInZoneTime: LongArray) {
        visibleContent(true)
        binding?.mCircleBlueZone?.setTheArcProgress((lastInZoneTime[0] / 1000 ).toInt(), seconds, R.color.gauge_blue_zone)
        binding?.mCircleGreenZone?.setTheArcProgress((lastInZoneTime[1] / 1000 ).toInt(), seconds, R.color.gauge_green_zone)
        binding?.mCircleRedZone?.setTheArcProgress((lastInZoneTime[2] / 1000 ).toInt(), seconds, R.color.gauge_red_zone)

        // This must be set before checkIsDisplayPercent runs, because that method measures elapsed
        // time up to this value.
        currentTimeZone = System.currentTimeMillis()

        if (!checkIsDisplayPercent()) {
            binding?.mTextViewBlueZone?.setText(TimeUtils.convertSecondsToTimeString((lastInZoneTime[0] / 1000 ).toInt(),true))
            binding?.mTextViewGreenZone?.setText(TimeUtils.convertSecondsToTimeString((lastInZoneTime[1] / 1000 ).toInt(),true))
            binding?.mTextViewRedZone?.setText(TimeUtils.convertSecondsToTimeString((lastInZoneTime[2] / 1000 ).toInt(),true))
        }
        else {
            // Each zone's share of the total duration, so 30 s in a zone out of 120 s shows 25%.
            binding?.mTextViewBlueZone?.setText(checkForPercent(seconds,lastInZoneTime[0] / 1000))
            binding?.mTextViewGreenZone?.setText(checkForPercent(seconds,lastInZoneTime[1] / 1000))
            binding?.mTextViewRedZone?.setText(checkForPercent(seconds,lastInZoneTime[2] / 1000))
        }

        // Values 1, 2 and 3 pick the zone to emphasise: its circle becomes 55 dp wide against 40
        // dp for the others, and its labels turn bold at _16ssp against normal _15ssp. Any other
        // value keeps the previous emphasis.
        when (currentZone) {
            1 -> {
                // Blue Zone
                changeTheHeight(binding?.mCircleBlueZone, 55)
                changeTheHeight(binding?.mCircleGreenZone, 40)
                changeTheHeight(binding?.mCircleRedZone, 40)

                binding?.mTextViewMinBlueZone?.setTypeface(null, Typeface.BOLD)
                binding?.mTextViewMinGreenZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewMinRedZone?.setTypeface(null, Typeface.NORMAL)

                binding?.mTextViewMinBlueZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._16ssp))
                binding?.mTextViewMinGreenZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewMinRedZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))

                binding?.mTextViewBlueZone?.setTypeface(null, Typeface.BOLD)
                binding?.mTextViewGreenZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewRedZone?.setTypeface(null, Typeface.NORMAL)

                binding?.mTextViewBlueZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._16ssp))
                binding?.mTextViewGreenZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewRedZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
            }
            2 -> {
                // Green Zone
                changeTheHeight(binding?.mCircleBlueZone, 40)
                changeTheHeight(binding?.mCircleGreenZone, 55)
                changeTheHeight(binding?.mCircleRedZone, 40)

                binding?.mTextViewMinBlueZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewMinGreenZone?.setTypeface(null, Typeface.BOLD)
                binding?.mTextViewMinRedZone?.setTypeface(null, Typeface.NORMAL)

                binding?.mTextViewMinBlueZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewMinGreenZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._16ssp))
                binding?.mTextViewMinRedZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))

                binding?.mTextViewBlueZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewGreenZone?.setTypeface(null, Typeface.BOLD)
                binding?.mTextViewRedZone?.setTypeface(null, Typeface.NORMAL)


                binding?.mTextViewBlueZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewGreenZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._16ssp))
                binding?.mTextViewRedZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
            }
            3 -> {
                // Red Zone
                changeTheHeight(binding?.mCircleBlueZone, 40)
                changeTheHeight(binding?.mCircleGreenZone, 40)
                changeTheHeight(binding?.mCircleRedZone, 55)

                binding?.mTextViewMinBlueZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewMinGreenZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewMinRedZone?.setTypeface(null, Typeface.BOLD)

                binding?.mTextViewMinBlueZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewMinGreenZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewMinRedZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._16ssp))

                binding?.mTextViewBlueZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewGreenZone?.setTypeface(null, Typeface.NORMAL)
                binding?.mTextViewRedZone?.setTypeface(null, Typeface.BOLD)

                binding?.mTextViewBlueZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewGreenZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._15ssp))
                binding?.mTextViewRedZone?.setTextSize(TypedValue.COMPLEX_UNIT_PX,resources.getDimension(R.dimen._16ssp))
            }
        }
    }

    /**
     * On the first call previousTimeZone becomes the current time, so the difference truncates to
     * 0 s and the mode does not flip. The mode flips only when the whole-second difference exceeds
     * 10. For example, 1000 ms against 12500 ms gives 11 s, so the mode toggles and timing
     * restarts from currentTimeZone.
     */
    private fun checkIsDisplayPercent(): Boolean {
        if(previousTimeZone == 0L)
        {
            previousTimeZone = System.currentTimeMillis()
        }

        val difference = currentTimeZone - previousTimeZone
        val seconds = TimeUnit.MILLISECONDS.toSeconds(difference)
        Log.e("Difference---","" + seconds)

        if (seconds > 10) {
            previousTimeZone = currentTimeZone
            isDisplayPercent = !isDisplayPercent
        }
        return isDisplayPercent
    }

    /**
     * A zone with no time shows "0%". Otherwise the result is timeInZone * 100 / totalDuration
     * rounded to the nearest percent, so 45 out of 200 gives 22.5, which rounds to "23%".
     * totalDuration must not be null. A zero or negative total falls through to an empty string.
     */
    private fun checkForPercent(totalDuration: Int?, timeInZone: Long): String {
        if (timeInZone <= 0){
            return "0%"
        }
        else if(timeInZone > 0){
            if(totalDuration!! > 0) {
                return "${Math.round(((timeInZone * 100).toFloat() / (totalDuration)).toDouble())}%"
            }
        }
        return ""
    }

    /**
     * Only the width is changed. Setting the params again makes the view lay itself out anew.
     */
    private fun changeTheHeight(view: CircleView?, size: Int) {
        val params = view?.getLayoutParams()
        params?.width = dpToPx(size,context)
        view?.setLayoutParams(params)
    }

    /**
     * Multiplies dp by the screen density and rounds, so 55 dp at density 2.75 gives 151.25, which
     * becomes 151 px.
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        val density = context.getResources().getDisplayMetrics().density
        return (dp.toFloat() * density).roundToInt()
    }

        /**
         * GONE removes the rows from layout entirely rather than just hiding them. If the binding
         * is not assigned yet, the method returns without doing anything.
         */
        private fun visibleContent(isVisible: Boolean) {
            val binding = binding ?: return
            if (isVisible) {
                binding.mLinearBlueZone.visibility = View.VISIBLE
                binding.mLinearGreenZone.visibility = View.VISIBLE
                binding.mLinearRedZone.visibility = View.VISIBLE
            } else {
                binding.mLinearBlueZone.visibility = View.GONE
                binding.mLinearGreenZone.visibility = View.GONE
                binding.mLinearRedZone.visibility = View.GONE
            }
        }
}
