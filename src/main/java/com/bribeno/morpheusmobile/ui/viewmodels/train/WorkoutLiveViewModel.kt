/*
 * Holds the in-progress training session for the live workout screen and moves it between memory,
 * preference storage and the backend. The session lives in _training, and most methods act only
 * once resetTraining or restoreInterruptedData has set it. keepLiveData saves the session as JSON
 * in interruptedWorkout so restoreInterruptedData can rebuild it later; a successful sendWorkout
 * or keepOfflineData clears that saved copy. Uploads run on an IO thread and report back on the
 * main thread, and interval workouts are removed from the local database only after the server
 * accepts them. The remaining members read and write paused and onboarding-dismissed flags.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.InterruptedWorkout
import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.OfflineData
import com.bribeno.morpheusmobile.data.preferences.PausedWorkout
import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed
import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed
import com.bribeno.morpheusmobile.data.repository.IntervalRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheusmobile.data.screens.DataSendStatus
import com.bribeno.morpheusmobile.data.screens.ScreenEvent
import com.bribeno.morpheusmobile.data.screens.Training
import com.bribeno.morpheusmobile.data.screens.WorkoutSendResponse
import com.bribeno.morpheusmobile.data.usecases.SendWorkoutUseCase
import com.bribeno.morpheusmobile.util.TemporalWorkoutWrapper
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusIntervalWorkout
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlin.Pair

/**
 * All injected fields are lateinit, so injection must finish before any method that uses them is
 * called, or an UninitializedPropertyAccessException is thrown.
 */
class WorkoutLiveViewModel : ViewModel() {

    companion object {
        val TAG = "WorkoutLiveViewModel"
            @JvmName("getTAG") get
    }

    @Inject
    lateinit var sendWorkoutUseCase: SendWorkoutUseCase

    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    @Inject
    lateinit var intervalRepository: IntervalRepository

    @Inject
    lateinit var offlineData: OfflineData


    @Inject
    lateinit var interruptedWorkout: InterruptedWorkout

    @Inject
    lateinit var pausedWorkout: PausedWorkout

    @Inject
    lateinit var introductoryOnboardingDismissed: IntroductoryOnboardingDismissed

    @Inject
    lateinit var recoveryOnboardingDismissed: RecoveryOnboardingDismissed

    @Inject
    lateinit var trainingOnboardingDismissed: TrainingOnboardingDismissed

    @Inject
    lateinit var healthConnectOnboardingDismissed: HealthConnectOnboardingDismissed

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Starts null, and methods that read it skip their work until resetTraining or
     * restoreInterruptedData assigns it.
     */
    private var _training: Training? = null
    /**
     * Written only by sendWorkout's callbacks, which observeOn moves to the main thread; setting
     * value from another thread would throw.
     */
    private var _workoutSendStatus = MutableLiveData<ScreenEvent<WorkoutSendResponse>>()
    /**
     * Holds the send and interval subscriptions so onCleared can stop them; clear() leaves the
     * container usable.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Passed into every createWorkout call and kept between calls until clearTemporaryWorkout
     * replaces it with a fresh instance.
     */
    private var temporalWorkoutToSend = TemporalWorkoutWrapper()

    fun getWorkoutSendStatus(): LiveData<ScreenEvent<WorkoutSendResponse>> {
        return _workoutSendStatus
    }

    val training: Training?
        get() = _training

    fun getUserData(): UserData? {
        return userRepository.getUserData()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending uploads so their callbacks do not post results to a ViewModel that is
        // being destroyed.
        compositeDisposable.clear()
    }

    fun resetTraining() {
        _training = Training()
    }

    fun keepLiveData() {
        interruptedWorkout.set(
            Gson().toJson(_training)
        )
    }

    /**
     * Both a missing value and an empty string count as no saved session.
     */
    fun interruptedDataAvailable(): Boolean {
        return interruptedWorkout.get()?.isNotEmpty() ?: false
    }

    /**
     * Reads the JSON written by keepLiveData, so callers should check interruptedDataAvailable
     * first.
     */
    fun restoreInterruptedData() {
        val training = Training()
        training.copy(
            Gson().fromJson(
                interruptedWorkout.get(),
                Training::class.java
            )
        )

        _training = training
    }

    /**
     * Queues the session for a later upload and drops the saved interrupted copy so it is not also
     * offered for restore; does nothing without a session.
     */
    fun keepOfflineData() {
        _training?.let {
            offlineData.add(it)
            interruptedWorkout.set(null)
        }
    }

    fun setPausedWorkout(paused: Boolean) {
        pausedWorkout.set(paused)
    }

    fun isPausedWorkout(): Boolean {
        return pausedWorkout.get()
    }

    fun setIntroductoryOnboardingDismissed(dismissed: Boolean) {
        introductoryOnboardingDismissed.set(dismissed)
    }

    fun isIntroductoryOnboardingDismissed(): Boolean {
        return introductoryOnboardingDismissed.get()
    }

    fun setRecoveryOnboardingDismissed(dismissed: Boolean) {
        recoveryOnboardingDismissed.set(dismissed)
    }

    fun isRecoveryOnboardingDismissed(): Boolean {
        return recoveryOnboardingDismissed.get()
    }

    fun setTrainingOnboardingDismissed(dismissed: Boolean) {
        trainingOnboardingDismissed.set(dismissed)
    }

    fun isTrainingOnboardingDismissed(): Boolean {
        return trainingOnboardingDismissed.get()
    }

    fun setHealthConnectOnboardingDismissed(dismissed: Boolean) {
        healthConnectOnboardingDismissed.set(dismissed)
    }

    fun isHealthConnectOnboardingDismissed(): Boolean {
        return healthConnectOnboardingDismissed.get()
    }

    /**
     * Does nothing without stored user data; otherwise overwrites the profile's max_hr with the
     * session value as text and saves the whole profile.
     */
    fun saveMaxHR() {
        getUserData()?.let { userData ->
            userData.profile.max_hr = training?.workout?.max_hr.toString()
            userRepository.updateUserProfileData(userData)
        }
    }

    /**
     * A null device name keeps the previous one, and nothing happens without a session.
     */
    fun setDeviceName(deviceName: String?) {
        if (_training != null) {
            _training?.let {
                deviceName?.let { deviceName ->
                    it.deviceName = deviceName
                }
            }
        }
    }

    /**
     * Starts from 5 and adds size/600 plus one only above 600 samples. For example, 1250 samples
     * give 5 + 2 + 1 = 8, 601 give 7, and exactly 600 stay at 5.
     */
    fun calculateNrOfPackages(): Int {
        var nrOfPackages = 5
        _training?.let {
            if (it.heartRates.size > 600) {
                // one extra package per 600 heart rate samples
                nrOfPackages += it.heartRates.size / 600
                nrOfPackages += 1
            }
        }

        return nrOfPackages
    }

    /**
     * The upload runs on an IO thread and its result is handled on the main thread, so the
     * LiveData can be set directly; nothing is sent when there is no session.
     */
    fun sendWorkout() {
        Log.d(TAG, "sendWorkout()")
        _training?.let {
            Log.d(TAG, "sending workout")

            // toList hands the upload a new list, so later changes to the session's heart rate
            // list do not reach it.
            val disposable = sendWorkoutUseCase.createWorkout(
                it.deviceName,
                it.workout,
                it.heartRates.toList(),
                it.interValWorkoutList,
                temporalWorkoutToSend
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        Log.d(TAG, "Send workout response: ${response.uuid}")
                        Log.d(TAG, "Send workout status: ${response.status}")
                        // Only a true status counts as sent; the interrupted copy is then cleared
                        // so the finished session is not offered for restore again.
                        if (response.status) {
                            interruptedWorkout.set(null)
                            _workoutSendStatus.value = ScreenEvent(
                                WorkoutSendResponse(
                                    status = DataSendStatus.SUCCESS,
                                    workoutUuid = response.uuid
                                )
                            )
                        } else {
                            // A false status and a thrown error both map to FAILED, without a
                            // workout uuid.
                            _workoutSendStatus.value = ScreenEvent(
                                WorkoutSendResponse(
                                    status = DataSendStatus.FAILED
                                )
                            )
                        }
                    }, { error ->
                        Log.d(TAG, "Send workout error: ${error.message}")
                        _workoutSendStatus.value = ScreenEvent(
                            WorkoutSendResponse(
                                status = DataSendStatus.FAILED
                            )
                        )
                    }
                )

            // Registered so that onCleared disposes it.
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Progress comes straight from the use case's LiveData, not from state in this ViewModel.
     */
    fun getCurrentPercentStatus(): LiveData<ScreenEvent<Int>> {
        return sendWorkoutUseCase.currentPercentStatus
    }

    fun clearTemporaryWorkout() {
        temporalWorkoutToSend = TemporalWorkoutWrapper()
    }


    fun getDeleteIntervalWorkout() = sendWorkoutUseCase.deleteIntervalWorkout

    /**
     * Uses the RxJava 1 API: it runs on IO, buffers up to 1000 items before the stream errors, and
     * logs on the main thread for each emitted item.
     */
    fun deleteIntervalWorkoutFromDB(it: ArrayList<ZoneIntervalWorkout>) {
        intervalRepository.deleteIntervalWorkoutFromDB(it)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe {
                Log.e(
                    "Print Delete IntervalWorkout---",
                    "True"
                )
            }
    }

    /**
     * Builds the interval workout from the pair's string (second) and list (first), and deletes
     * that same list locally only when the response reports success; on failure or error the local
     * rows stay.
     */
    fun deleteIntervalWorkout(pairObject: Pair<ArrayList<ZoneIntervalWorkout>, String>) {
        val subscription = intervalRepository.sendIntervalWorkout(
            MorpheusIntervalWorkout(pairObject.second, pairObject.first)
        )
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                if (it.isSuccessful) {
                    deleteIntervalWorkoutFromDB(pairObject.first)
                }
            }, { error ->
                Log.d(TAG, "Send interval workout error: ${error.message}")
            })

        // Wraps the RxJava 1 subscription in an RxJava 2 Disposable so the shared container can
        // unsubscribe it in onCleared.
        compositeDisposable.add(Disposables.fromAction { subscription.unsubscribe() })
    }


    /**
     * True only when the profile's join date parses and falls after now minus 30 days. Missing
     * user data or an unparseable date gives false; for example, joining 29 days ago gives true
     * and 31 days ago gives false.
     */
    fun hasRegisteredInTheLast30Days(): Boolean {
        getUserData()?.let { userData ->
            val joinedDate = TimeUtils.getDateFromMainDateFormat(userData.profile?.date_joined)

            if (joinedDate != null) {
                // Calendar.add carries into earlier months and years, so dates in early January
                // still go back a full 30 days.
                val thirtyDaysAgo = Calendar.getInstance().apply {
                    time = Date()
                    add(Calendar.DAY_OF_YEAR, -30)
                }.time
                return joinedDate.after(thirtyDaysAgo)
            }
        }
        return false
    }
}
