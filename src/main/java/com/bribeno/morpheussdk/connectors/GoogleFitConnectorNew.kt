/*
 * Reads sleep, step-with-distance and calorie records from Health Connect for a date range and
 * hands per-day totals to listener callbacks on the Android main thread. Each public get method
 * turns the two date strings into a local midnight-to-end-of-day window. The matching fetch method
 * then starts a one-second watchdog timer, reads records on an IO coroutine, and groups them by
 * the day of each record's end time. It stops the timer and delivers the result through an Rx
 * return method. A failed read delivers an empty list, and a watchdog that reaches its limit first
 * also delivers an empty list.
 */
package com.bribeno.morpheussdk.connectors

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.records.DistanceRecord
import androidx.health.connect.client.records.SleepSessionRecord
import androidx.health.connect.client.records.StepsRecord
import androidx.health.connect.client.records.TotalCaloriesBurnedRecord
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter

import com.bribeno.morpheussdk.GoogleFitResolutionActivity
import com.bribeno.morpheussdk.data.models.ActivityData
import com.bribeno.morpheussdk.data.models.CaloriesData
import com.bribeno.morpheussdk.data.models.SleepData
import com.bribeno.morpheussdk.listeners.APIActivityDataListener
import com.bribeno.morpheussdk.listeners.APIAuthListener
import com.bribeno.morpheussdk.listeners.APICaloriesDataListener
import com.bribeno.morpheussdk.listeners.APISleepDataListener
import com.bribeno.morpheussdk.utils.Utils

import java.time.Instant
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import rx.Observable
import rx.Observer
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * All three fetch kinds share one timer and one counter, so starting a second fetch while one is
 * running cancels the first fetch's watchdog.
 */
class GoogleFitConnectorNew(private val context: Context) : APIConnector(context) {
    /**
     * Holds the last scheduled watchdog task and is only assigned in startTimer.
     */
    private var timerTask: TimerTask? = null
    private val mTimerHandler: android.os.Handler

    init {
        // Creates a Looper for the constructing thread if it lacks one, so the handler below can
        // be bound to that thread.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        // Timer ticks run on the Timer's own thread, and posting through this handler moves the
        // counter checks and any timeout delivery onto the constructing thread's looper.
        mTimerHandler = android.os.Handler(Looper.myLooper()!!)
    }

    /**
     * Set by googleFitAuthUser and read by onAuthReceived; it stays null until authorization is
     * requested.
     */
    private var listener: APIAuthListener? = null
    /**
     * Created once per connector from the given context and shared by all four record reads.
     */
    internal val healthConnectClient = HealthConnectClient.getOrCreate(context)
    /**
     * Replaced with a new Timer on each startTimer call, because a cancelled java.util.Timer
     * cannot schedule again.
     */
    private var mTimer: Timer? = null

    // Seconds elapsed since the timer started; at 30 an empty result is delivered
    @Volatile
    private var timeCounter = 0

    /**
     * Cancels the current timer and drops its queued tasks. It is called from startTimer, from the
     * posted tick block and from the IO coroutines, and does nothing while no timer exists.
     */
    private fun stopTimer() {
        mTimer?.cancel()
        mTimer?.purge()
    }

    /**
     * The runtime type of listener picks which empty result the timeout sends (sleep, activity or
     * calories); any other type only stops the timer once the limit passes.
     */
    private fun startTimer(listener: Any) {
        stopTimer()
        mTimer = Timer()

        timeCounter = 0

        val task = object : TimerTask() {
            override fun run() {
                mTimerHandler.post {
                    // The first tick runs at 1 ms and later ticks run once per second. Ticks that
                    // see 0 through 29 only increment, so the 31st tick, about 30 seconds in, sees
                    // 30, delivers the empty list and leaves the counter at 32 after both
                    // increments.
                    if (timeCounter == 30) {
                        stopTimer()
                        if (listener is APISleepDataListener) {
                            returnSleepData(emptyList(), listener)
                        } else if (listener is APIActivityDataListener) {
                            returnStepsData(emptyList(), listener)
                        } else if (listener is APICaloriesDataListener) {
                            returnCaloriesData(emptyList(), listener)
                        }
                        timeCounter++
                    } else if (timeCounter > 30) {
                        stopTimer()
                    }

                    timeCounter++
                }
            }
        }
        timerTask = task

        // Initial delay of 1 ms, then a fixed 1000 ms period.
        mTimer?.schedule(task, 1, 1000)
    }

    /**
     * Parses the date through Utils and moves it to 00:00:00.000 in the default time zone from
     * Calendar.getInstance, which gives the start of the read window.
     */
    private fun createStartTime(fromSyncDate: String): Long {
        val cal = Calendar.getInstance()
        cal.time = Utils.getDateFromMainDateFormat(fromSyncDate)
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0

        return cal.timeInMillis
    }

    /**
     * Parses the same way and moves to 23:59:59.999 local time; with equal from and to dates the
     * window covers one local day less one millisecond.
     */
    private fun createEndTime(toSyncDate: String): Long {
        val cal = Calendar.getInstance()
        cal.time = Utils.getDateFromMainDateFormat(toSyncDate)
        cal[Calendar.HOUR_OF_DAY] = 23
        cal[Calendar.MINUTE] = 59
        cal[Calendar.SECOND] = 59
        cal[Calendar.MILLISECOND] = 999

        return cal.timeInMillis
    }

    /**
     * Launches the resolution activity, keeps the listener for onAuthReceived, then calls the
     * inherited authorize step.
     */
    fun googleFitAuthUser(listener: APIAuthListener) {
        context.startActivity(GoogleFitResolutionActivity.createIntent(context))
        this.listener = listener
        authorize()
    }

    /**
     * Reports true only when the intent action is action_authorize_ok and the provider extra
     * equals the resolution activity's PROVIDER; any other intent reports false, and nothing is
     * reported if no listener was stored.
     */
    override fun onAuthReceived(intent: Intent) {
        listener?.notifyAuthorization(intent.action == "action_authorize_ok" &&
                GoogleFitResolutionActivity.PROVIDER == intent.getStringExtra("provider"))
    }

    // Health Connect get data
    fun getSleepDataHealthConnect(
        listener: APISleepDataListener, fromSyncDate: String,
        toSyncDate: String
    ) {
        // Returns as soon as the fetch is launched; the sleep totals arrive later through the
        // listener.
        Log.d(TAG, "Health Connect get sleep data start")

        val startEpoch = createStartTime(fromSyncDate)
        val endEpoch = createEndTime(toSyncDate)

        val startTime = Instant.ofEpochMilli(startEpoch)
        val endTime = Instant.ofEpochMilli(endEpoch)

        fetchSleepData(listener, startTime, endTime)
    }

    fun getStepDataHealthConnect(
        listener: APIActivityDataListener, fromSyncDate: String,
        toSyncDate: String
    ) {
        // Same window building as the sleep path; the results arrive later as activity data
        // carrying steps and miles.
        Log.d(TAG, "Health Connect get step data start")

        val startEpoch = createStartTime(fromSyncDate)
        val endEpoch = createEndTime(toSyncDate)

        val startTime = Instant.ofEpochMilli(startEpoch)
        val endTime = Instant.ofEpochMilli(endEpoch)

        fetchStepsData(listener, startTime, endTime)
    }

    fun getCaloriesDataHealthConnect(
        listener: APICaloriesDataListener, fromSyncDate: String,
        toSyncDate: String
    ) {
        // Same window building as the sleep path; the results arrive later as per-day calorie
        // totals.
        Log.d(TAG, "Health Connect get calories data start")

        val startEpoch = createStartTime(fromSyncDate)
        val endEpoch = createEndTime(toSyncDate)

        val startTime = Instant.ofEpochMilli(startEpoch)
        val endTime = Instant.ofEpochMilli(endEpoch)

        fetchCaloriesData(listener, startTime, endTime)
    }

    private fun fetchStepsData(
        listener: APIActivityDataListener,
        startTime: Instant, endTime: Instant
    ) {
        // Each request returns at most 1000 records in ascending time order; only this first
        // response is read, without following a page token.
        val readRequest = ReadRecordsRequest(
            recordType = StepsRecord::class,
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime),
            ascendingOrder = true,
            pageSize = 1000
        )

        val distanceRequest = ReadRecordsRequest(
            recordType = DistanceRecord::class,
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime),
            ascendingOrder = true,
            pageSize = 1000
        )

        // Started before the coroutine so the watchdog covers both reads, and it replaces any
        // timer another fetch had running.
        startTimer(listener)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // Steps are read before distance; a failure in either read sends the whole fetch
                // to the catch block.
                val readRecordsStepsResponse = readStepsRecordsAsync(readRequest)
                val readDistanceRecordsResponse = readDistanceRecordsAsync(distanceRequest)

                Log.d(TAG, "Health Connect get steps success")

                val steps = processStepsData(readRecordsStepsResponse.records)
                val miles = processDistanceData(readDistanceRecordsResponse.records)

                // Stopped before delivery so the watchdog does not later send its own empty list
                // after the real data.
                stopTimer()

                val formattedData = normalizeStepsAndDistance(steps, miles)

                returnStepsData(formattedData, listener)
            } catch (e: Exception) {
                Log.d(TAG, "Health Connect steps failure, message: " + e.message)
                withContext(Dispatchers.Main) {}

                stopTimer()
                // Any exception in the try block, whether from a read or from the processing, ends
                // in an empty list for the listener.
                returnStepsData(emptyList(), listener)
            }
        }
    }

    /**
     * Keeps only the step days that also have a distance entry with the same date string, copying
     * that entry's miles onto the step object. For example, steps for days A and B with distance
     * only for A yield one entry for A holding both steps and miles.
     */
    private fun normalizeStepsAndDistance(stepsData: List<ActivityData>, distanceData: List<ActivityData>): MutableList<ActivityData> {
        val returnedValue = mutableListOf<ActivityData>()

        stepsData.forEach { step ->
            val distanceFiltered = distanceData.filter { 
            it.date == step.date
            }

            if (distanceFiltered.isNotEmpty()) {
                // Mutates the step object passed in rather than building a new entry.
                step.miles = distanceFiltered.first().miles
                
                returnedValue.add(step)
            }
        }

        return returnedValue
    }

    private fun fetchCaloriesData(
        listener: APICaloriesDataListener,
        startTime: Instant, endTime: Instant
    ) {
        val readRequest = ReadRecordsRequest(
            recordType = TotalCaloriesBurnedRecord::class,
            timeRangeFilter = TimeRangeFilter.between(startTime, endTime),
            ascendingOrder = true,
            pageSize = 1000
        )

        // Same watchdog handling as the steps fetch, here keyed to the calories listener.
        startTimer(listener)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val readRecordsResponse = readCaloriesRecordsAsync(readRequest)

                Log.d(TAG, "Health Connect get calories success")

                val formattedData = processCaloriesData(readRecordsResponse.records)

                stopTimer()

                returnCaloriesData(formattedData, listener)
            } catch (e: Exception) {
                Log.d(TAG, "Health Connect calories failure, message: " + e.message)
                withContext(Dispatchers.Main) {}

                stopTimer()
                returnCaloriesData(emptyList(), listener)
            }
        }
    }

    private fun fetchSleepData(
        listener: APISleepDataListener,
        startTime: Instant, endTime: Instant
    ) {
        val readRequest = androidx.health.connect.client.request.ReadRecordsRequest(
            recordType = SleepSessionRecord::class,
            timeRangeFilter = androidx.health.connect.client.time.TimeRangeFilter.between(
                startTime,
                endTime
            ),
            ascendingOrder = true,
            pageSize = 1000
        )

        // Same watchdog handling as the steps fetch, here keyed to the sleep listener.
        startTimer(listener)

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val readRecordsResponse = readSleepRecordsAsync(readRequest)

                Log.d(TAG, "Health Connect get sleep success")

                val formattedData = processSleepData(readRecordsResponse.records)

                stopTimer()

                returnSleepData(formattedData, listener)
            } catch (e: Exception) {
                Log.d(TAG, "Health Connect sleep failure, message: " + e.message)
                withContext(Dispatchers.Main) {}

                stopTimer()
                returnSleepData(emptyList(), listener)
            }
        }
    }

    /**
     * Groups sleep sessions by the day string of each session's end time, so a session from 23:00
     * to 07:00 adds 28,800,000 ms to the day it ended on.
     */
    private fun processSleepData(sleepSessionRecord: List<SleepSessionRecord>): List<SleepData> {
        val sleepData: MutableList<SleepData> = mutableListOf()

        for (item in sleepSessionRecord) {
            // Converting the end instant through the UTC zone and back keeps the same instant, so
            // the day depends only on how Utils formats the Date.
            val date = java.util.Date.from(item.endTime.atZone(ZoneOffset.UTC).toInstant())
            // The formatter result is asserted non-null, so a null format throws, and for a fetch
            // the exception lands in its catch block.
            val day = Utils.getMainDateFormatString(date)!!

            var dayData = getSleepDayData(sleepData, day)
            if (dayData == null) {
                dayData = SleepData()
                dayData.date = day
                // The day string also serves as the provider id, so ids are unique per day within
                // one result.
                dayData.providerId = day
                dayData.provider = HEALTH_CONNECT_NAME
                sleepData.add(dayData)
            }

            // Duration is in milliseconds, summed over the sessions of this day.
            dayData.duration += item.endTime.toEpochMilli() - item.startTime.toEpochMilli()


            Log.d(TAG, "Health Connect sleep, date: " + dayData.date + ", duration: " + dayData.duration)
        }

        return sleepData
    }

    /**
     * Sums StepsRecord counts per end-time day; two records ending on the same day with 3000 and
     * 2000 steps give one entry with 5000.
     */
    private fun processStepsData(stepsRecord: List<StepsRecord>): List<ActivityData> {
        val activityData: MutableList<ActivityData> = mutableListOf()

        for (item in stepsRecord) {
            val date = java.util.Date.from(item.endTime.atZone(ZoneOffset.UTC).toInstant())
            val day = Utils.getMainDateFormatString(date)!!

            var dayData = getActivityDayData(activityData, day)
            if (dayData == null) {
                dayData = ActivityData()
                dayData.date = day
                dayData.providerId = day
                dayData.provider = HEALTH_CONNECT_NAME

                // count is a Long and is narrowed to Int here.
                dayData.steps = item.count.toInt()
                activityData.add(dayData)
            } else {
                // steps was set when this day's entry was created, so the non-null assertion holds
                // for entries built in this loop.
                dayData.steps = dayData.steps!! + item.count.toInt()
            }


            Log.d(TAG, "Health Connect steps, date: " + dayData.date + ", steps: " + dayData.steps)
        }

        return activityData
    }

    /**
     * Converts each record to miles rounded to two decimals before adding, so records of 1000 m
     * and 500 m on one day give 0.62 + 0.31 = 0.93.
     */
    private fun processDistanceData(distanceRecord: List<DistanceRecord>): List<ActivityData> {
        val activityData: MutableList<ActivityData> = mutableListOf()

        for (item in distanceRecord) {
            val date = java.util.Date.from(item.endTime.atZone(ZoneOffset.UTC).toInstant())
            val day = Utils.getMainDateFormatString(date)!!

            var dayData = getActivityDayData(activityData, day)
            if (dayData == null) {
                dayData = ActivityData()
                dayData.date = day
                dayData.providerId = day
                dayData.provider = HEALTH_CONNECT_NAME

                dayData.miles = metersToMiles(item.distance.inMeters).toFormattedFloat(2)
            } else {
                val miles = metersToMiles(item.distance.inMeters).toFormattedFloat(2)
                dayData.miles = dayData.miles + miles
            }

            activityData.add(dayData)

            Log.d(TAG, "Health Connect steps, date: " + dayData.date + ", steps: " + dayData.steps)
        }

        return activityData
    }

    /**
     * Rounds by formatting with the default locale and parsing back. In locales that write a
     * decimal comma the first parse throws and the retry swaps the comma for a dot, so 0.621371 at
     * precision 2 becomes "0,62", then "0.62", then 0.62f.
     */
    fun Double.toFormattedFloat(precision: Int): Float {
        return try {
            String.format("%.${precision}f", this).toDouble().toFloat()
        } catch (err: Exception) {
            String.format("%.${precision}f", this).replace(",", ".").toDouble().toFloat()
        }
    }

    /**
     * Truncates each record's kilocalories to Int before summing, so records of 100.7 and 200.6
     * kcal ending on the same day total 300, not 301.
     */
    private fun processCaloriesData(calories: List<TotalCaloriesBurnedRecord>): List<CaloriesData> {
        val calData: MutableList<CaloriesData> = mutableListOf()

        for (item in calories) {
            val date = java.util.Date.from(item.endTime.atZone(ZoneOffset.UTC).toInstant())
            val day = Utils.getMainDateFormatString(date)!!

            var dayData = getCaloriesDayData(calData, day)
            if (dayData == null) {
                dayData = CaloriesData()
                dayData.date = day
                dayData.providerId = day
                dayData.provider = HEALTH_CONNECT_NAME

                dayData.value = item.energy.inKilocalories.toInt()
                calData.add(dayData)
            } else {
                dayData.value = dayData.value!! + item.energy.inKilocalories.toInt()
            }


            Log.d(TAG, "Health Connect calories, date: " + dayData.date + ", calories: " + dayData.value)
        }

        return calData
    }

    /**
     * Linear search that returns the first entry whose date string equals the given day, or null
     * when none matches.
     */
    private fun getSleepDayData(events: List<SleepData>, date: String): SleepData? {
        var dayData: SleepData? = null
        for (record in events) {
            if (record.date == date) {
                dayData = record
                break
            }
        }

        return dayData
    }

    /**
     * Same search as the sleep lookup, over activity entries.
     */
    private fun getActivityDayData(events: List<ActivityData>, date: String): ActivityData? {
        var dayData: ActivityData? = null
        for (record in events) {
            if (record.date == date) {
                dayData = record
                break
            }
        }

        return dayData
    }

    /**
     * Same search as the sleep lookup, over calorie entries.
     */
    private fun getCaloriesDayData(events: List<CaloriesData>, date: String): CaloriesData? {
        var dayData: CaloriesData? = null
        for (record in events) {
            if (record.date == date) {
                dayData = record
                break
            }
        }

        return dayData
    }

    // Health Connect Get Data return - START
    private fun returnSleepData(
        data: List<SleepData>,
        listener: APISleepDataListener
    ) {
        // Emits the list once on a new thread and observes it on the Android main thread, so
        // notifySleepData runs on the main thread whichever thread called this. The onError
        // handler does nothing, so the listener hears nothing if emission fails.
        Observable.create(object : Observable.OnSubscribe<List<SleepData>> {
            override fun call(subscriber: Subscriber<in List<SleepData>>) {
                try {
                    subscriber.onNext(data)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    subscriber.onError(Throwable("Failed to read Health Connect data"))
                }
            }
        })
            .subscribeOn(Schedulers.newThread())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<SleepData>> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(data: List<SleepData>) {
                    listener.notifySleepData(data)
                }
            })
    }

    private fun returnStepsData(
        data: List<ActivityData>,
        listener: APIActivityDataListener
    ) {
        // Same single-emission pipeline as returnSleepData, ending in notifyActivityData on the
        // main thread.
        Observable.create(object : Observable.OnSubscribe<List<ActivityData>> {
            override fun call(subscriber: Subscriber<in List<ActivityData>>) {
                try {
                    subscriber.onNext(data)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    subscriber.onError(Throwable("Failed to read Health Connect data"))
                }
            }
        })
            .subscribeOn(Schedulers.newThread())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<ActivityData>> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(data: List<ActivityData>) {
                    listener.notifyActivityData(data)
                }
            })
    }

    private fun returnCaloriesData(
        data: List<CaloriesData>,
        listener: APICaloriesDataListener
    ) {
        // Same single-emission pipeline as returnSleepData, ending in notifyCaloriesData on the
        // main thread.
        Observable.create(object : Observable.OnSubscribe<List<CaloriesData>> {
            override fun call(subscriber: Subscriber<in List<CaloriesData>>) {
                try {
                    subscriber.onNext(data)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    subscriber.onError(Throwable("Failed to read Health Connect data"))
                }
            }
        })
            .subscribeOn(Schedulers.newThread())
            .onBackpressureBuffer(1000)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<CaloriesData>> {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                }

                override fun onNext(data: List<CaloriesData>) {
                    listener.notifyCaloriesData(data)
                }
            })
    }
    // Health Connect Get Data return - END

    // Health Connect Get Data - START
    private suspend fun readSleepRecordsAsync(request: ReadRecordsRequest<SleepSessionRecord>): ReadRecordsResponse<SleepSessionRecord> {
        // runBlocking inside this suspend function holds the calling IO thread until readRecords
        // returns, so each fetch coroutine performs its reads one after another.
        return runBlocking {
            healthConnectClient.readRecords(request)
        }
    }

    private suspend fun readCaloriesRecordsAsync(request: ReadRecordsRequest<TotalCaloriesBurnedRecord>): ReadRecordsResponse<TotalCaloriesBurnedRecord> {
        // Blocks the same way as the sleep read.
        return runBlocking {
            healthConnectClient.readRecords(request)
        }
    }

    private suspend fun readStepsRecordsAsync(request: ReadRecordsRequest<StepsRecord>): ReadRecordsResponse<StepsRecord> {
        // Blocks the same way as the sleep read, and finishes before the distance read starts.
        return runBlocking {
            healthConnectClient.readRecords(request)
        }
    }

    private suspend fun readDistanceRecordsAsync(request: ReadRecordsRequest<DistanceRecord>): ReadRecordsResponse<DistanceRecord> {
        // Blocks the same way as the sleep read.
        return runBlocking {
            healthConnectClient.readRecords(request)
        }
    }

    fun checkUserDataAccess(): Boolean {
        // Returns true without querying Health Connect.
        return true
    }
    // Health Connect Get Data - END

    // Conversion from meters to miles
    fun metersToMiles(meters: Double): Double {
        // For example, 1609.344 m gives about 1.0 mile; the result is unrounded, and
        // toFormattedFloat applies rounding in the distance path.
        return meters * 0.000621371  // 1 meter is approximately 0.000621371 miles
    }

    companion object {
        const val GOOGLE_FIT_PERMISSION_REQUEST_CODE: Int = 1010

        private const val TAG: String = "GoogleFitConnectorNew"

        /**
         * Written into the provider field of every sleep, activity and calories entry built here.
         */
        private const val HEALTH_CONNECT_NAME: String = "healthconnect"
    }
}
