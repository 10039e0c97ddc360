/*
 * Holds the mutable state of one training session: device name and address, heart-rate totals and
 * observation counts, chart data, work/rest/reps interval counters and the loaded interval workout
 * list. The init block gives deviceName and interValWorkoutList values before calling clean(),
 * which sets every lateinit field. copy() assigns another Training's fields to this one, so both
 * then share the same list and object references. Neither copy() nor clean() touches
 * isWorkTimeCompleted or workoutSynchIndex.
 */
package com.bribeno.morpheusmobile.data.screens

import com.github.mikephil.charting.data.Entry
import com.bribeno.morpheusmobile.data.models.Workout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkoutHrData
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout

class Training {
    var deviceName: String
    var lastConnectedDeviceAddress: String? = null
    var numberOfResumes: Int = 0
    var numberOfObservations: Int = 0
    var totalHr: Int = 0
    var chartSamplingTime: Int? = null
    var isWorkTimeCompleted: Boolean = false
    var interValWorkoutList:ArrayList<ZoneIntervalWorkout>
    var isIntervalLoaded:Boolean = false
    var currentZoneInterval : ZoneInterval? = null
    var workTime:Long = 0
    var restTime:Long = 0
    var reps:Int = 0
    var counterReps:Int = 0

    lateinit var workout: Workout
    lateinit var liveChartData: List<Entry>
    lateinit var chartData:List<Int>
    lateinit var heartRates:List<MorpheusWorkoutHrData>
    var workoutSynchIndex = 0

    /**
     * interValWorkoutList must be assigned before clean() runs, because clean() calls clear() on
     * it rather than replacing it.
     */
    init {
        deviceName = ""
        interValWorkoutList =ArrayList()
        clean()
    }

    /**
     * Plain reference assignment: after this, changes to either instance's shared lists or workout
     * object are visible through both.
     */
    fun copy(storedTraining:Training){
        workout = storedTraining.workout
        liveChartData = storedTraining.liveChartData
        chartData = storedTraining.chartData
        numberOfObservations = storedTraining.numberOfObservations
        totalHr = storedTraining.totalHr
        chartSamplingTime = storedTraining.chartSamplingTime
        heartRates = storedTraining.heartRates
        numberOfResumes = storedTraining.numberOfResumes
        lastConnectedDeviceAddress = storedTraining.lastConnectedDeviceAddress
        deviceName = storedTraining.deviceName
        workTime = storedTraining.workTime
        restTime = storedTraining.restTime
        reps = storedTraining.reps
        counterReps = storedTraining.counterReps
        currentZoneInterval = storedTraining.currentZoneInterval
        isIntervalLoaded = storedTraining.isIntervalLoaded
        interValWorkoutList = storedTraining.interValWorkoutList

    }

    fun clean(){
        workout = Workout()
        chartData = ArrayList()
        liveChartData = ArrayList()
        chartSamplingTime = null
        numberOfObservations = 0
        totalHr = 0
        heartRates = ArrayList()
        numberOfResumes = 0
        lastConnectedDeviceAddress = null
        deviceName = ""
        workTime = 0
        restTime = 0
        reps = 0
        counterReps = 0
        currentZoneInterval = null
        isIntervalLoaded = false
        // This list is cleared in place rather than replaced. A Training that took this list via
        // copy() therefore sees it emptied too.
        interValWorkoutList.clear()
    }
}
