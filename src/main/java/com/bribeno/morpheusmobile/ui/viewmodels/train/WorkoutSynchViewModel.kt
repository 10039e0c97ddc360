/*
 * Uploads a queue of Training records one at a time, reports progress and the final outcome as
 * ScreenEvent LiveData, and keeps imported workouts and the last battery level as Gson JSON in
 * preference stores. sendWorkouts seeds the queue. sendNextWorkout drops the finished item and
 * either sends the new head or emits SUCCESS. The success callback of sendWorkout calls
 * sendNextWorkout again, so only one upload is in flight at a time. Daily zones for workouts are
 * fetched in order with RxJava 1 and posted together with their dates. The RxJava 2 subscriptions
 * are kept in compositeDisposable and cleared in onCleared.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bribeno.morpheusmobile.data.models.Battery
import com.bribeno.morpheusmobile.data.models.WorkoutSynch
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.ImportedWorkouts
import com.bribeno.morpheusmobile.data.preferences.LastBatteryM3Level
import com.bribeno.morpheusmobile.data.preferences.OfflineData
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.data.screens.WorkoutSendResponse
import com.bribeno.morpheusmobile.data.usecases.SendWorkoutUseCase
import com.bribeno.morpheusmobile.data.usecases.SynchronizeDataUseCase
import com.bribeno.morpheusmobile.util.TemporalWorkoutWrapper
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.MorpheusGarminSkippedWorkouts
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusDefaultDailyZone
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class WorkoutSynchViewModel : ViewModel() {

    /**
     * The injected fields are lateinit, so the injector must fill them before any method runs;
     * reading one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    @Inject
    lateinit var synchronizeDataUseCase: SynchronizeDataUseCase

    @Inject
    lateinit var sendWorkoutUseCase: SendWorkoutUseCase

    @Inject
    lateinit var offlineData: OfflineData

    @Inject
    lateinit var importedWorkouts: ImportedWorkouts

    @Inject
    lateinit var lastBatteryM3Level: LastBatteryM3Level

    /**
     * Upload queue, null until sendWorkouts runs; its first element is the workout being sent.
     */
    private var _workoutsToSend: MutableList<Training>? = null
    private val compositeDisposable = CompositeDisposable()

    private var _workoutSendStatus = MutableLiveData<ScreenEvent<WorkoutSendResponse>>()
    val workoutSendStatus: LiveData<ScreenEvent<WorkoutSendResponse>> = _workoutSendStatus

    private var _workoutSendProgressStatus = MutableLiveData<ScreenEvent<Int>>()
    val workoutSendProgressStatus: LiveData<ScreenEvent<Int>> = _workoutSendProgressStatus

    private var _dailyZoneForWorkout = MutableLiveData<ScreenEvent<List<MorpheusDefaultDailyZone>>>()
    val dailyZoneForWorkout: LiveData<ScreenEvent<List<MorpheusDefaultDailyZone>>> =
        _dailyZoneForWorkout

    /**
     * Handed to createWorkout on every attempt and replaced before the first send and after each
     * successful one. A failed attempt keeps the same instance, so calling sendNextWorkout() with
     * no arguments resends the head with it.
     */
    private var temporalWorkoutToSend = TemporalWorkoutWrapper()

    /**
     * Receives the uuid passed to skipGarminWorkouts, whether the request succeeds or fails.
     */
    var _showSuccessDialog = MutableLiveData<String>()

    companion object {
        val TAG = WorkoutSynchViewModel::class.java.simpleName!!
    }

    fun getUserData(): UserData? {
        return userRepository.getUserData()
    }

    fun getCurrentPercentStatus(): LiveData<ScreenEvent<Int>> {
        return sendWorkoutUseCase.currentPercentStatus
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the upload and Garmin-skip subscriptions, so their callbacks no longer touch
        // LiveData after the ViewModel is gone.
        compositeDisposable.clear()
    }

    fun sendWorkouts(trainings: MutableList<Training>) {
        Log.d(WorkoutLiveViewModel.TAG, "Send ${trainings.size} after import")
        // Keeps the caller's list by reference, so later removals also shrink the list the caller
        // holds.
        _workoutsToSend = trainings
        clearTemporaryWorkout()
        sendNextWorkout()
    }

    /**
     * Called with no arguments, it only sends the current head. An empty queue emits SUCCESS
     * carrying workoutUuid, which is the uuid of the last upload. A null queue gives SUCCESS with
     * an empty uuid.
     */
    fun sendNextWorkout(workoutUuid: String = "", sentWorkout: Training? = null) {
        sentWorkout?.let {
            _workoutsToSend?.remove(it)
            // Progress is the finished training's workoutSynchIndex, not a count of how many were
            // sent.
            _workoutSendProgressStatus.value = ScreenEvent(it.workoutSynchIndex)
        }

        _workoutsToSend?.firstOrNull()?.let {
            sendWorkout(it)
        } ?: run {
            _workoutSendStatus.value =
                ScreenEvent(WorkoutSendResponse(DataSendStatus.SUCCESS, null, workoutUuid))
        }

    }

    /**
     * Stores whatever is still queued. After a failure this includes the head that failed, because
     * only successful sends remove items.
     */
    fun keepOfflineData() {
        _workoutsToSend?.forEach {
            offlineData.add(it)
        }
    }

    private fun sendWorkout(sentWorkout: Training) {
        Log.d(WorkoutLiveViewModel.TAG, "Sending workout")
        val send = sendWorkoutUseCase.createWorkout(
            sentWorkout.deviceName,
            sentWorkout.workout,
            sentWorkout.heartRates.toList(),
            sentWorkout.interValWorkoutList,
            temporalWorkoutToSend
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Log.d(WorkoutLiveViewModel.TAG, "Send workout response: ${it.uuid}")
                // A false status and a stream error both emit FAILED and leave the queue
                // unchanged; nothing retries on its own.
                if (it.status) {
                    clearTemporaryWorkout()
                    sendNextWorkout(it.uuid, sentWorkout)
                } else {
                    _workoutSendStatus.value =
                        ScreenEvent(WorkoutSendResponse(DataSendStatus.FAILED))
                }
            }, {
                Log.d(WorkoutLiveViewModel.TAG, "Send workout error: ${it.message}")
                _workoutSendStatus.value =
                    ScreenEvent(WorkoutSendResponse(DataSendStatus.FAILED))
            })

        compositeDisposable.add(send)
    }

    fun getLastBatteryLevel(): Battery? {
        // Returns null when nothing has been stored yet.
        return lastBatteryM3Level.get()?.let {
            Gson().fromJson(it, Battery::class.java)
        }
    }

    fun setLastBatteryLevel(battery: Battery) {
        return lastBatteryM3Level.set(Gson().toJson(battery))
    }

    fun loadImportedWorkouts(): List<WorkoutSynch> {
        // A missing value gives an empty list. Stored JSON "null" makes Gson return null, which
        // also falls back to the empty list.
        val list: List<WorkoutSynch> = importedWorkouts.get()?.let {
            val type = object : TypeToken<List<WorkoutSynch>>() {}.type
            Gson().fromJson<List<WorkoutSynch>?>(it, type)
        } ?: mutableListOf<WorkoutSynch>()
        // Selection is always reset on load, so a stored isSelected value never comes back as
        // true.
        list.forEach { workoutSynch -> workoutSynch.isSelected = false }
        return list
    }

    fun setImportedWorkouts(workouts: List<WorkoutSynch>?) {
        // Only workouts with a null or empty garmin_workout_id are kept. A null argument is stored
        // as JSON "null", which loadImportedWorkouts reads back as an empty list.
        importedWorkouts.set(Gson().toJson(workouts?.filter { it.garmin_workout_id.isNullOrEmpty() }))
    }

    private fun clearTemporaryWorkout() {
        temporalWorkoutToSend = TemporalWorkoutWrapper()
    }

    fun getDailyZoneForSyncWorkout(workoutWithoutDailyZoneList: List<WorkoutSynch>) {
        val dateList = mutableListOf<String>()
        // Does nothing when there is no user. concatMap sends the requests one after another in
        // input order, so the responses line up with dateList. A null date or pk makes !! throw,
        // and the error branch then posts an empty list.
        userRepository.getUserData()?.let { user ->
            rx.Observable.from(workoutWithoutDailyZoneList)
                .onBackpressureBuffer(1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .concatMap { workout ->

                    val workoutDate =
                        TimeUtils.getDateFromMainDateFormatDefault(workout.date)
                    workout.date?.let { date ->
                        dateList.add(date)
                    }

                    workoutDataRepository.getDefaultDailyZone(workoutDate!!, user.pk!!)
                }
                .toList()
                .subscribe({ dailyZones ->
                    Log.d(TAG, "Getting daily zones size: ${dailyZones.size}")
                    val zoneList: MutableList<MorpheusDefaultDailyZone> = mutableListOf<MorpheusDefaultDailyZone>()
                    var index = 0

                    // Only successful responses produce a zone. The date is taken from dateList by
                    // the position of the response.
                    dailyZones.forEach { response ->
                        if (response.isSuccessful) {
                            Log.d(
                                TAG,
                                "Daily zone: training_threshold ${response.body()!!.firstOrNull()?.data?.training_threshold} overload_threshold ${response.body()!!
                                    .firstOrNull()?.data?.overload_threshold}"
                            )

                            val dailyZone = MorpheusDefaultDailyZone()

                            dailyZone.apply {
                                max_value = response.body()!!.firstOrNull()?.data?.max_value
                                min_value = response.body()!!.firstOrNull()?.data?.min_value
                                // Missing thresholds become 0, while max_value and min_value stay
                                // nullable.
                                training_threshold =
                                    response.body()!!.firstOrNull()?.data?.training_threshold ?: 0
                                overload_threshold =
                                    response.body()!!.firstOrNull()?.data?.overload_threshold
                                        ?: 0
                                date = dateList[index]
                            }
                            zoneList.add(dailyZone)
                        }
                        // The index also advances for failed responses, so it keeps matching the
                        // response's position in the input.
                        index++
                    }

                    _dailyZoneForWorkout.postValue(ScreenEvent(zoneList))
                }, { error ->
                    Log.e(TAG, "Error during getting daily zone")
                    error.printStackTrace()
                    // Any failure posts an empty list, so observers still receive an event.
                    _dailyZoneForWorkout.postValue(ScreenEvent(listOf()))
                })
        }
    }

    /**
     * Each workout counts 5 packages up to 600 heart rates. Above that it counts size/600 + 6,
     * using integer division: 601 gives 7 and 1500 gives 8, so those two together give 15.
     */
    fun calculateNrOfPackages(workoutsToSave: List<Training>): Int {
        var nr = 0
        workoutsToSave.forEach {
            nr += if (it.heartRates.size > 600) {
                ((it.heartRates.size / 600) + 6 )
            } else {
                5
            }
        }
        return nr
    }

    fun skipGarminWorkouts(skippedWorkouts: MorpheusGarminSkippedWorkouts, uuid: String) {
        // Both outcomes post the same uuid, so the dialog opens even when the skip request fails.
        val skip = synchronizeDataUseCase.skipGarminWorkouts(skippedWorkouts)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _showSuccessDialog.postValue(uuid)
            }, {
                it.printStackTrace()
                _showSuccessDialog.postValue(uuid)
            })

        compositeDisposable.add(skip)
    }
}
