package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.data.screens.ClassWeeklyHRCombineBottomData
import com.bribeno.morpheusmobile.data.screens.ShowProgressSignal
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.models.morpheus.ZoneInterval
import com.bribeno.morpheussdk.data.models.morpheus.ZoneIntervalWorkout
import com.bribeno.morpheussdk.data.responses.MorpheusWeeklyHRTrainZoneResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import rx.android.schedulers.AndroidSchedulers as RxAndroidSchedulers
import rx.schedulers.Schedulers as RxSchedulers

class TrackViewModel(application: Application) : AndroidViewModel(application) {


    companion object {
        lateinit var TAG: String
            private set
    }

    /** Object contain all data that we display in bottom of track home screen **/
    val weeklyHRCombineBottomData: ClassWeeklyHRCombineBottomData? = ClassWeeklyHRCombineBottomData()


    /**
     * Filled by both getStoredInterval and getSingleIntervalWorkingFromDB, so it holds whichever
     * read finished last.
     */
    private val _zoneInterval = MutableLiveData<ZoneInterval>()

    /**
     * Stores [zoneInterval] in the local db, or updates it when it is already stored there
     * @see ZoneInterval
     */
    fun storeIntervalOnLoad(zoneInterval: ZoneInterval) {
        // Checks first whether the interval is already stored, then inserts it or updates it.
        // Errors from the check are dropped, and neither write reports back.
        intervalRepository.checkIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread()).subscribe(
                { t ->
                    if (!t) {
                        intervalRepository.storeIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
                            .onBackpressureBuffer(1000)
                            .observeOn(RxAndroidSchedulers.mainThread())
                            .subscribe { }
                    } else {
                        intervalRepository.updateIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
                            .onBackpressureBuffer(1000)
                            .observeOn(RxAndroidSchedulers.mainThread())
                            .subscribe { }
                    }
                },
                {}
            )
    }


    /**
     * we can get desired [ZoneInterval] object from db with this function
     */
    fun getStoredInterval(zoneInterval: ZoneInterval) {
        // LiveData.setValue must run on the main thread, which is why results are observed on the
        // Android main scheduler.
        intervalRepository.getIntervalInDb(zoneInterval).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread()).subscribe({ t ->
                _zoneInterval.setValue(t!!)
            })
    }

    /**
     * we can get desired [ZoneInterval] object from db with this function, used for get data as same as [getStoredInterval]
     */
    fun getSingleIntervalWorkingFromDB(interName : String?){
        intervalRepository.getSingleIntervalInDb(interName).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread()).subscribe({ t ->
                _zoneInterval.setValue(t!!)
            })
    }

    /**
     * Storing [ZoneIntervalWorkout] in database, then reading the running workout start time of its interval
     * @param zoneInterval - object of [ZoneIntervalWorkout] which we  want to store in database
     * @param millisecondsTotalWorkout - totalWorkout Milliseconds
     * @see ZoneIntervalWorkout
     */
    fun storedIntervalWorkout(zoneInterval: ZoneIntervalWorkout,
                              millisecondsTotalWorkout: Int?) {
        intervalRepository.storeIntervalWorkoutInDb(zoneInterval,
            millisecondsTotalWorkout)
            .subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe {
                // Runs after the store completes, so the start time is read from the row just
                // written.
                getIntervalRunningWorkoutStartTime(zoneInterval.title)
            }
    }

    /**
     * Updates the stored [ZoneIntervalWorkout]
     */
    fun updateIntervalWorkout(zoneInterval : ZoneIntervalWorkout){
        intervalRepository.updateIntervalWorkOut(zoneInterval).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe { t ->
                getIntervalRunningWorkoutStartTime(zoneInterval.title)
            }
    }

    /**
     * this function get [ZoneIntervalWorkout] from the intervalWorkout table, with intervalId
     */
    fun getIntervalWorkout(intervalId : Int){
        // The result is written on the main thread, because setValue requires it.
        intervalRepository.getIntervalWorkout(intervalId).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe { t ->
                zoneIntervalWorkOut.setValue(t)
            }
    }

    /**
     * this function get interval start time from stored interval in db
     */
    fun getIntervalRunningWorkoutStartTime(intervalName : String){
        intervalRepository.getIntervalRunningWorkoutStartTime(intervalName).subscribeOn(RxSchedulers.io())
            .onBackpressureBuffer(1000)
            .observeOn(RxAndroidSchedulers.mainThread())
            .subscribe({t->
                setRunningWorkOutTime(t)
            })
    }


    /**
     * Loads the weekly workouts of the seven days ending at [selectedDate] and the weekly
     * training target, then publishes them to the home page
     * @param selectedDate - date which is we want to get data
     */
    fun getMorpheusWeeklyWorkout(selectedDate: String) {
        val userData = userRepository.getUserData()
        // When no user data is stored, the request still goes out, using an empty pk.
        val pk = userData?.pk ?: ""

        val getvalid = TimeUtils.getDateFromMainDateFormat(selectedDate)
        val cal: Calendar = Calendar.getInstance()
        cal.setTime(getvalid)
        // Going back six days makes a seven-day window that includes the selected day; a selected
        // date of the 10th gives the 4th through the 10th.
        cal.add(Calendar.DATE, -6)
        // The two loads run one after the other: the weekly workouts are stored first, then the
        // training target is read, and the combined data is published only once both are in.
        workoutDataRepository.getMorpheusWeeklyWorkout(
            cal.getTime()!!,
            TimeUtils.getDateFromMainDateFormat(selectedDate),
            pk
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).flatMap { t ->
                weeklyHRCombineBottomData?.setMorphWeeklyWorkout(t)

                // next getting MorpheusWeeklyHRTrainZoneResponse
                readMorpheusWeeklyHRTrainZoneResponse(selectedDate)

            }.subscribe({ t ->
                //MorpheusWeeklyHRTrainZoneResponse
                weeklyHRCombineBottomData?.setMorphWeekTrainTarget(t)
                // updating all values once morpheus sdk call finished
                updatedtheWeeklyZoneHomePage.postValue(weeklyHRCombineBottomData)
                // Hides the progress indicator on success here and on failure below, so the screen
                // never stays in the loading state.
                _trackScreenSignal.postValue(ShowProgressSignal(false))
                Log.e("Content--Updated-", "-------------")
            }) {
                _trackScreenSignal.postValue(ShowProgressSignal(false))
            }
    }

    /**
     * Reading morpheus server weekly training target response of app user
     * @param date - given date by user
     */
    fun readMorpheusWeeklyHRTrainZoneResponse(date: String): Observable<MorpheusWeeklyHRTrainZoneResponse> {
        // Wraps the SDK's RxJava 1 call as an RxJava 2 Observable so it can be chained in the
        // flatMap above; it emits the single response and then completes.
        return Observable.create { subscriber ->
            MorpheusSDK.getInstance().getMorpheusWeeklyHRTrainZoneResponse(date)
                    .onBackpressureBuffer(1000).subscribeOn(RxSchedulers.io())
                    .subscribe({
                        subscriber.onNext(it)
                        subscriber.onComplete()
                    }, {
                        it.printStackTrace()
                        subscriber.onError(it)
                        subscriber.onComplete()
                    })
        }
    }

    /**
     * Loads the Garmin workouts and publishes them, or flags that there are none
     */
    fun getGarminWorkouts() {
        synchronizeDataUseCase.getGarminWorkouts()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({workouts ->
                if (workouts.isEmpty()) {
                    // An empty list only raises the flag and leaves _garminWorkouts at its
                    // previous value. An error, by contrast, clears the list and raises the flag.
                    _noGarminWorkouts.value = true
                } else {
                    _garminWorkouts.value = workouts
                }
            }, {
                it.printStackTrace()
                _garminWorkouts.value = null
                _noGarminWorkouts.value = true
            })
    }


}
