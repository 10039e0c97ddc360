/*
 * Builds RxJava 1 Observables that turn app data into calendar or chart input, or fetch a file
 * from S3 storage. Each one does its work only when subscribed, through Observable.create, and
 * every subscription runs it again. The two heart rate processors write their results into lists
 * the caller owns and emit only Unit, so the caller reads those lists after onNext or onCompleted.
 * markMeasurements emits its list once, while downloadFile finishes later through a transfer
 * listener callback.
 */
package com.bribeno.morpheusmobile.rx

import android.app.Activity
import android.content.Context
import android.util.Log
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client
import com.github.mikephil.charting.data.Entry
import com.bribeno.morpheusmobile.R
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.ui.common.calendar.MeasurementDayDecorator
import com.bribeno.morpheusmobile.ui.navigation.TrackOption
import com.bribeno.morpheusmobile.util.ConstantData
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusHeartrateSample
import java.io.File
import rx.Observable

/**
 * Singleton with no mutable fields; each method keeps its running state in locals inside its
 * create block, so separate subscriptions don't share counters.
 */
object ReactiveDataObserver{

    /**
     * Log tag for the marking and heart rate methods; downloadFile logs under "data" instead.
     */
    private val TAG = "ReactiveDataObserver"

    /**
     * Picks the Track list that matches the option and makes one decorator per entry that passes
     * that option's check, with each date parsed by TimeUtils; options without a branch give an
     * empty list.
     */
    fun markMeasurements(act: Activity, track: Track, currentTrackOption: TrackOption) = Observable.create<List<MeasurementDayDecorator>> { subscriber ->
        Log.d(TAG," markMeasurements START")
        val workoutDates = mutableListOf<MeasurementDayDecorator>()
        when(currentTrackOption){
            TrackOption.RECOVERY -> {
                // Only recovery decorators get the percentage, as a float, so 72 becomes 72.0f.
                track.lastRecoveries?.forEach {
                    val date = TimeUtils.getDateFromMainDateFormat(it.date)
                    if(it.percentage > 0){
                        workoutDates.add(MeasurementDayDecorator(act, date, currentTrackOption, it.percentage.toFloat()))
                    }
                }
            }
            TrackOption.HRV -> {
                // HRV marks days from firstRecoveries, with the same percentage > 0 check as
                // recovery.
                track.firstRecoveries?.forEach {
                    val date = TimeUtils.getDateFromMainDateFormat(it.date)
                    if(it.percentage > 0){
                        workoutDates.add(MeasurementDayDecorator(act, date, currentTrackOption))
                    }
                }
            }
            TrackOption.WORKOUT -> {
                // Every workout entry marks its day, with no check.
                track.workouts?.forEach {
                    val date = TimeUtils.getDateFromMainDateFormat(it.date)
                    workoutDates.add(MeasurementDayDecorator(act, date, currentTrackOption))
                }
            }
            TrackOption.SLEEP -> {
                track.sleep?.forEach {
                    val date = TimeUtils.getDateFromMainDateFormat(it.date)
                    if(it.hours != null){
                        workoutDates.add(MeasurementDayDecorator(act, date, currentTrackOption))
                    }
                }
            }
            TrackOption.ACTIVITY -> {
                track.activities?.forEach {
                    val date = TimeUtils.getDateFromMainDateFormat(it.date)
                    // miles is truncated by toInt, so a day with 0 steps and 0.9 miles is skipped,
                    // while 1.2 miles counts.
                    if(it.steps > 0 || it.miles.toInt() > 0){
                        workoutDates.add(MeasurementDayDecorator(act, date, currentTrackOption))
                    }
                }
            }
            else -> {}
        }
        // The list is emitted once even when empty, then the stream completes.
        subscriber.onNext(workoutDates)
        Log.d(TAG," markMeasurements END")
        subscriber.onCompleted()
    }

    /**
     * Reduces samples into 10-second averages appended to chartValues and 1-second averages added
     * as Entries to liveChartValues, with x in seconds from the first sample. Sums are Int and
     * averages use integer division. A group still open when the samples run out is never flushed,
     * so its samples are dropped.
     */
    fun processHeartrateData(heartrateData: List<MorpheusHeartrateSample>?,
                             chartValues: MutableList<Int>,
                             liveChartValues: MutableList<Entry>) = Observable.create<Unit> { subscriber ->

        var secondsAddition1 = 0
        var iterations1 = 0

        var secondsAddition2 = 0
        var iterations2 = 0

        // region setup heartrate time filtering
        var filterMills1 = 0L
        // Group widths in seconds, compared with timestamps already scaled below.
        val heartrateSecondGrouping1 = 10
        var filterMills2 = 0L
        val heartrateSecondGrouping2 = 1
        var heartrateLiveBaseline = 0L
        // endregion

        var heartmillsMultiplier  = 0

        heartrateData?.forEach {
            try {
                // timestamps longer than 10 digits are scaled down to seconds
                if(heartmillsMultiplier == 0 && it.timestamp != 0L){
                    val length = (it.timestamp).toString().length
                    // A 16-digit timestamp is divided by 1000000; a 10-digit one is kept as is.
                    // The multiplier is fixed from the first nonzero timestamp.
                    heartmillsMultiplier = if(length > 10) 1000000 else 1
                }
                // If the first samples have timestamp 0 the multiplier is still 0, the division
                // throws, and the catch skips those samples.
                val timestamp = (it.timestamp / heartmillsMultiplier)

                // region handle first data
                if(heartrateLiveBaseline == 0L){ heartrateLiveBaseline = timestamp }
                // endregion

                // region 10 second averages
                if (iterations1 > 0 && timestamp - filterMills1 >= heartrateSecondGrouping1) {
                    // Since filterMills1 starts at 0, the second sample closes a group holding
                    // only the first. With samples at 100, 105 and 110 s worth 60, 70 and 80, 60
                    // is emitted at 105; 110 - 105 = 5 stays under 10, so 70 and 80 stay pending
                    // and are dropped at the end.
                    chartValues.add(secondsAddition1 / iterations1)
                    filterMills1 = timestamp
                    secondsAddition1 = 0
                    iterations1 = 0
                }
                // The sample is added after the flush check, so it opens the next group instead of
                // closing the old one.
                secondsAddition1 += it.value
                iterations1++
                // endregion

                // region 1 second
                if (iterations2 > 0 && timestamp - filterMills2 >= heartrateSecondGrouping2) {
                    // The first point sits at x = 0 because filterMills2 is still 0. With samples
                    // at 100, 101 and 102, the points are (0, value at 100) and (1, value at 101).
                    val timeForGraph = if (filterMills2 > 0L) filterMills2 - heartrateLiveBaseline else 0L

                    val entry = (Entry(timeForGraph.toFloat(), (secondsAddition2/iterations2).toFloat()))
                    liveChartValues.add(entry)
                    filterMills2 = timestamp
                    secondsAddition2 = 0
                    iterations2 = 0
                }
                secondsAddition2 += it.value
                iterations2++
                // endregion

            }catch (e: Exception){
                // A failing sample is logged and skipped; the loop goes on and the Observable
                // still completes normally.
                Log.e(TAG,"processHeartrateData error: ${e.message}")
                e.printStackTrace()
            }
        }
        subscriber.onNext(Unit)
        subscriber.onCompleted()
    }

    /**
     * Averages fixed-width groups of raw, unscaled timestamps into liveChartValues, with x as each
     * group's end offset from the first sample. Null or empty input adds nothing but still emits
     * Unit.
     */
    fun processHeartrateDataForLandscape(heartrateData: List<MorpheusHeartrateSample>?,
                                         liveChartValues: MutableList<Entry>) = Observable.create<Unit> { subscriber ->

        if (heartrateData != null && heartrateData.isNotEmpty()) {
            // region setup heartrate second filtering
            var heartrateChartLiveSortedData = ArrayList<MorpheusHeartrateSample>()
            var heartrateSecondGroupingLandscape = 10

            // Only 1201 to 3599 samples use 5-second groups; every other size keeps 10. Under 1200
            // the averages go into a fresh list of their own.
            if(1 <= heartrateData.size && heartrateData.size < 1200){
                heartrateChartLiveSortedData = ArrayList<MorpheusHeartrateSample>()

            }else if(1201 <= heartrateData.size  && heartrateData.size < 3600){
                heartrateSecondGroupingLandscape = 5
            }
            // endregion

            var heartrateSupport = 0

            // goal is the last timestamp of the current group. With width 10 and a first timestamp
            // of 1000, goal is 1009: samples up to and including 1009 make one point at x = 9,
            // then goal moves to 1019. It moves one width per emitted point, even if a sample
            // jumps several widths ahead.
            var goal = heartrateData[0].timestamp + heartrateSecondGroupingLandscape - 1
            var total = 0
            // region setup grouped averages
            heartrateData.forEach {
                try {
                    val time = it.timestamp
                    when(time) {
                        // Zero timestamps add nothing to the average but still run the goal check
                        // below.
                        0L -> {}
                        else -> {
                            total += it.value
                            heartrateSupport++
                        }
                    }

                    when {
                        time >= goal && heartrateSupport > 0 -> {
                            // The triggering sample's workout is carried into the averaged sample;
                            // a trailing group that never reaches goal is dropped.
                            heartrateChartLiveSortedData.add(MorpheusHeartrateSample((total / heartrateSupport), goal - heartrateData[0].timestamp, it.workout))
                            goal += heartrateSecondGroupingLandscape
                            total = 0
                            heartrateSupport = 0
                        }
                    }
                }catch (e: Exception){
                    Log.e(TAG,"processHeartrateData error: ${e.message}")
                    e.printStackTrace()
                }

            }
            // endregion

            // region fill chart entries
            heartrateChartLiveSortedData.forEach {
                try {
                    // Averaged samples give x from timestamp and y from value, in group order.
                    liveChartValues.add(Entry(it.timestamp.toFloat(), it.value.toFloat()))
                }catch (e: Exception){
                    Log.e(TAG,"processHeartrateData error: ${e.message}")
                    e.printStackTrace()
                }
            }
            // endregion
        }
        subscriber.onNext(Unit)
        subscriber.onCompleted()
    }

    fun downloadFile(context: Context, file: File, email: String) = Observable.create<Boolean> { subscriber ->
        val credentialsProvider = CognitoCachingCredentialsProvider(
                context,
                "us-east-1:00000000-0000-0000-0000-000000000000",
                ConstantData.REGION
        )

        val s3 = AmazonS3Client(credentialsProvider)
        val transferUtility = TransferUtility(s3, context)
        val transferObserver = transferUtility.download("inworkoutheartrate", "$email/${file.name}", file)

        val transferId = transferObserver.id

        transferObserver.setTransferListener(object: TransferListener {
            override fun onStateChanged(id: Int, state: TransferState) {

                Log.d("data","onStateChanged:$state")
                if(TransferState.COMPLETED == state) {
                    // Success emits false, then completes.
                    subscriber.onNext(false)
                    subscriber.onCompleted()
                }else if(TransferState.WAITING_FOR_NETWORK == state){
                    // Waiting for network counts as failure: the transfer is cancelled, its record
                    // is deleted only if cancel returns true, and the subscriber gets a localized
                    // error. Other states are only logged.
                    if (transferId != 0 && transferUtility.cancel(transferId)) {
                        transferUtility.deleteTransferRecord(transferId)
                    }
                    subscriber.onError(Throwable(context.resources.getString(R.string.download_file_failed_text)))
                }

            }

            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                Log.d("data","onProgressChanged:$bytesCurrent/$bytesTotal")
            }

            override fun onError(id: Int, ex: Exception) {
                Log.e("data","error:${ex.message}")
                // The SDK exception is only logged; the subscriber gets just the localized
                // message.
                subscriber.onError(Throwable(context.resources.getString(R.string.download_file_failed_text)))
            }
        })
    }

}
