package com.bribeno.morpheusmobile.ui.navigation

import android.content.Context
import android.util.Log
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.compactcalendarview.CalenderBottomSheet
import com.bribeno.morpheusmobile.databinding.FragmentHomeBinding
import com.bribeno.morpheusmobile.ui.adapters.HrHistoryListAdapter
import com.bribeno.morpheusmobile.ui.common.BaseFragment
import com.bribeno.morpheusmobile.ui.common.LineBarChart
import com.bribeno.morpheusmobile.ui.common.RecoveryChart
import com.bribeno.morpheusmobile.ui.common.SleepHoursChart
import rx.Subscription

class HomeFragment : BaseFragment(), HrHistoryListAdapter.HistoryItemDeleteListener {

    private var mDataSubscription: Subscription? = null

    private lateinit var binding: FragmentHomeBinding


    private val FIFTEEN_MILLI_SECOND_THRESHOLD: Long

    private var calnderBottomSheet: CalenderBottomSheet? = null
    private var animation: ArcAngleAnimation? = null
    private var isScreenCalled = false
    private var mRecoveryChart: RecoveryChart? = null
    private var mSleepHoursChart: SleepHoursChart? = null
    private var mHrvChart: LineBarChart? = null
    private var mHrvAvgHrChart: LineBarChart? = null
    private var mActivityStepsChart: LineBarChart? = null
    private var mActivityCaloriesChart: LineBarChart? = null


    private fun setUpAnimation(
        weekTrainTime: Int,
        weekRecoveryTime: Int,
        weekOverloadTime: Int
    ) {
        if (animation == null) {
            animation = ArcAngleAnimation()
            // Both branches reset every arc to start from 0 and run to the new weekly values.
            animation!!.setFreshValue(
                binding.mWeeklyTrain, 0, weekTrainTime,
                binding.mWeeklyRecovery, 0, weekRecoveryTime,
                binding.mWeeklyOverload, 0, weekOverloadTime
            )
        } else {

            animation!!.setFreshValue(
                binding.mWeeklyTrain, 0, weekTrainTime,
                binding.mWeeklyRecovery, 0, weekRecoveryTime,
                binding.mWeeklyOverload, 0, weekOverloadTime
            )
        }

        animation?.duration = 2000
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            // Clears the finished animation from each of the three views that shared it.
            override fun onAnimationEnd(animation: Animation?) {
                binding.mWeeklyTrain.clearAnimation()
                binding.mWeeklyRecovery.clearAnimation()
                binding.mWeeklyOverload.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })

        // One shared animation instance drives all three arcs, so they start and finish together.
        binding.mWeeklyTrain.startAnimation(animation)
        binding.mWeeklyRecovery.startAnimation(animation)
        binding.mWeeklyOverload.startAnimation(animation)
        (requireActivity() as NavActivity).setLoadSliderAnim(false)

    }


    override fun onResume() {
        super.onResume()
        // A reload is considered only on a later resume and only once the track view model reports
        // its API call as complete.
        if (isScreenCalled && getTrackViewModel().isApiCalledCompleted) {
            Log.e("isScreenCalled----", "${isScreenCalled}-----${getTrackViewModel().isApiCalledCompleted}")
            // Reload the home page when the last load is older than the threshold
            val lastCall: Long? = MorpheusApplication.lastCalledHomePage
            if (lastCall != null) {
                // A stored -1 means no load time was recorded, so no reload is requested.
                if (lastCall != -1L)
                    if (System.currentTimeMillis() - MorpheusApplication.lastCalledHomePage!! >= FIFTEEN_MILLI_SECOND_THRESHOLD) {
                        (requireActivity() as NavActivity).callHomePageFromHomePage()
                    }
            }
            Log.e("TimeDiff HomePage ----", "${isScreenCalled}-----${System.currentTimeMillis() - MorpheusApplication.lastCalledHomePage!!}")
        }
        // Set only after the reload check, so the first resume never triggers a reload; later
        // resumes can.
        isScreenCalled = true
        // Start rotation animation
        val animation = AnimationUtils.loadAnimation(requireActivity() as Context, R.anim.progress_animation)
        // Restarted on every resume because onDestroyView clears the gauge animation.
        binding.recoveryGaugeHome.startAnimation(animation)

        checkNewerAppVersion()

        // A failing Health Connect check is only printed, so the rest of resume is unaffected.
        try {
            (requireActivity() as NavActivity).checkHealthConnect()
        }catch (e : Exception){
            e.printStackTrace()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()

        // The sheet is dismissed only while it is still added.
        if (calnderBottomSheet != null && calnderBottomSheet!!.isAdded)
            calnderBottomSheet!!.dismiss()

        binding.recoveryGaugeHome.clearAnimation()

    }
    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy, not onDestroyView, so the subscription outlives view recreation;
        // it is unsubscribed only while still active.
        if (mDataSubscription != null) {
            if (!mDataSubscription!!.isUnsubscribed)
                mDataSubscription!!.unsubscribe()
        }
        unRegisterChartListeners()
    }

    /**
     * Charts that were never created are null and skipped.
     */
    private fun unRegisterChartListeners() {
        mActivityStepsChart?.unregisterListener()
        mRecoveryChart?.unregisterListener()
        mSleepHoursChart?.unregisterListener()
        mHrvChart?.unregisterListener()
        mHrvAvgHrChart?.unregisterListener()
        mActivityCaloriesChart?.unregisterListener()

    }

}
