/*
 * Shows a saved workout's heart-rate chart in landscape. onCreate reads the workout uuid from the
 * launch intent, observes the view model's ready event, and asks the view model to prepare data
 * for that uuid once the progress observable emits. A true ready event builds the chart inside an
 * Rx observable bound to the activity lifecycle, then feeds it the training's live chart data. A
 * false one only hides the progress indicator. The chart field exists only after setTrainingData's
 * observable has run.
 */
package com.bribeno.morpheusmobile.ui.train

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.activity.viewModels
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.models.WorkoutType
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.databinding.ActivityTrainChartsLandscapeBinding
import com.bribeno.morpheusmobile.ui.common.BaseActivity
import com.bribeno.morpheusmobile.ui.common.HrLiveChartLandscape
import com.bribeno.morpheusmobile.ui.viewmodels.train.ChartLandscapeViewModel
import com.bribeno.morpheusmobile.util.WorkoutTypeUtil
import rx.Observable
import rx.Subscriber
import rx.android.lifecycle.LifecycleObservable
import rx.android.schedulers.AndroidSchedulers

class ChartsLandscapeActivity : BaseActivity() {
    /**
     * Read from the intent extra in onCreate; it may be null and is passed unchanged to
     * prepareData.
     */
    var workoutUuid:String?=null
    /**
     * Set to true in onNext when the workout's type string matches strength, then handed to the
     * chart along with the data.
     */
    private var isStrengthTypeWorkout = false
    private val chartLandscapeViewModel: ChartLandscapeViewModel by viewModels()
    private lateinit var binding: ActivityTrainChartsLandscapeBinding
    /**
     * Created inside setTrainingData's observable, so it must not be touched before that
     * observable has emitted.
     */
    private lateinit var mLiveChart : HrLiveChartLandscape

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTrainChartsLandscapeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Fills the view model's dependencies before bindData and prepareData use it below.
        component().inject(chartLandscapeViewModel)
        supportActionBar?.hide()
        workoutUuid=intent.getStringExtra(WORKOUT_TO_SHOW)
        // The observer is registered before prepareData is triggered, so the ready event that
        // loading produces has a listener.
        bindData()
        binding.trainProfileHeader.setOnClickListener { finish() }
        // Data loading starts only when the progress observable emits, and each emission calls
        // prepareData again with the same uuid.
        showProgressObservable()
            .onBackpressureBuffer(1000)
            .subscribeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                chartLandscapeViewModel.prepareData(workoutUuid)
            }
    }

    private fun bindData() {
        // When getContentIfNotHandled returns null nothing happens; true builds the chart, and
        // false only hides the progress indicator.
        chartLandscapeViewModel.workoutDataReady.observe(this) { it ->
            val workoutDataReady = it.getContentIfNotHandled()
            workoutDataReady?.let {
                if (workoutDataReady) {
                    initScreenDataObservable()
                } else {
                    showProgress(false)
                }
            }
        }
    }

    /**
     * Runs the chart setup observable tied to the activity lifecycle; its single Unit emission
     * triggers onNext, which loads data into the freshly built chart.
     */
    private fun initScreenDataObservable() {
        val loadLiveChart = setTrainingData()
        LifecycleObservable.bindActivityLifecycle(lifecycle(), loadLiveChart)
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer(1000)
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe({

            }).subscribe(object : Subscriber<Unit>() {
                // Any failure in chart setup hides progress, logs the message and stack trace, and
                // shows the message in a long toast after the localized error label.
                override fun onError(e: Throwable) {
                    showProgress(false)
                    e.message?.let { Log.e("error", it) }
                    e.printStackTrace()
                    Toast.makeText(
                        this@ChartsLandscapeActivity,
                        getString(R.string.error_label) + ": " + e.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onNext(p0: Unit) {
                    val workoutType: WorkoutType? =
                        chartLandscapeViewModel.workoutDataRepository.workoutType
                    // Stays empty when the repository has no workout type, so such a workout is
                    // never treated as strength.
                    var workoutStringType = ""
                    if (workoutType != null) {
                        workoutStringType = WorkoutTypeUtil.getWorkoutStringTypeFromWorkout(
                            chartLandscapeViewModel.training!!.workout,
                            workoutType
                        )
                    }
                    // The match ignores case, so Strength or STRENGTH also count.
                    if (workoutStringType.equals("strength", ignoreCase = true)){
                        isStrengthTypeWorkout = true
                    }

                    // The chart receives the training's liveChartData, which may be null, together
                    // with the strength flag.
                    mLiveChart.addData(chartLandscapeViewModel.training?.liveChartData, isStrengthTypeWorkout)
                    Log.e("Record----Process","" + chartLandscapeViewModel.training?.liveChartData?.size)
                    showProgress(false)
                }

                override fun onCompleted() {}
            })
    }

    /**
     * Builds and configures mLiveChart when subscribed, then emits one Unit so the subscriber can
     * load data into it.
     */
    private fun setTrainingData(): Observable<Unit> {
        return Observable.create<Unit> {
            System.out.println("ResultFragment setTrainingData thread name:" + Thread.currentThread())
            // lower bound of the Y axis is half the max heart rate (integer division)
            val range = ((chartLandscapeViewModel.userData?.profile?.max_hr?.toInt() ?: 200) / 2).toFloat()
            // The upper Y bound is the profile's max heart rate, or 200 when the user, profile or
            // value is missing; with 185 the axis runs from 92 to 185, and with the default from
            // 100 to 200.
            val max_hr: Float = (chartLandscapeViewModel.userData?.profile?.max_hr?.toInt() ?: 200).toFloat()
            mLiveChart = HrLiveChartLandscape(
                this, binding.trainLiveChart,false, true,
                binding.mIdSeekBarXAxis,binding.mTextViewLabelLeft,binding.mTextViewLabelRight,
                binding.mTextViewLabelCenterFirst,binding.mTextViewLabelCenterSecond,binding.mViewVerticalLineFirst,
                binding.mViewVerticalLineSecond,binding.mTextViewRange)

            // Missing training or workout thresholds fall back to 0.
            mLiveChart.setRecommendedRanges(
                (chartLandscapeViewModel.training?.workout?.training_threshold ?: 0),
                (chartLandscapeViewModel.training?.workout?.overload_threshold ?: 0)
            )
            mLiveChart.setMinMaxYValue(range, max_hr)
            mLiveChart.initChart()

            // Tapping the range label asks the chart to change its range value.
            binding.mTextViewRange.setOnClickListener() {
                mLiveChart.changeRangeValue()
            }

            it.onNext(Unit)
        }
    }

    companion object {
        private const val TAG = "ChartsLandscapeActivity"
        private val WORKOUT_TO_SHOW = "workout_to_show"
        /**
         * Builds the launch intent for this screen; the uuid, even if null, is stored under the
         * same key that onCreate reads.
         */
        fun createIntent(context: Context, uuid: String?): Intent {
            val intent = Intent(context, ChartsLandscapeActivity::class.java)
            intent.putExtra(WORKOUT_TO_SHOW, uuid)
            return intent
        }
    }
}
