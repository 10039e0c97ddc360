/*
 * Loads workout history one page at a time and publishes each page through LiveData, with failures
 * raised in a separate error flag. Subscriptions are kept until the ViewModel is cleared.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.train

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheusmobile.data.repository.WorkoutDataRepository
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ResultHistoryViewModel : ViewModel() {
    @Inject
    lateinit var workoutDataRepository: WorkoutDataRepository

    val workoutHistoryData = MutableLiveData<List<MorpheusWorkout>>()
    val workoutHistoryDataError = MutableLiveData<Boolean>(false)

    private val disposables = CompositeDisposable()

    /**
     * Requests page currentPage with 15 items per page. Each page replaces the previous LiveData
     * value rather than adding to it, and a null result posts nothing.
     */
    fun collectWorkoutHistory(currentPage: Int) {
        disposables.add(workoutDataRepository.readWorkoutsHistory(currentPage, 15)
            .subscribeOn(Schedulers.io())
            .subscribe({ workout ->
                workout?.let {
                    workoutHistoryData.postValue(workout)
                }
            }, {
                workoutHistoryDataError.postValue(true)
            }))
    }

    /**
     * Disposes any pending reads so they cannot post to the LiveData after the ViewModel is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
