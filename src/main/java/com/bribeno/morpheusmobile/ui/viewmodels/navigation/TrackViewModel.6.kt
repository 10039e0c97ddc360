package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bribeno.morpheusmobile.data.models.DailyZone
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheusmobile.util.Utils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TrackViewModel(application: Application)
    : AndroidViewModel(application)
{
    private val compositeDisposable = CompositeDisposable()

    private val _sleepHoursChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _hrvChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _recoveryChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _recoveryNotesListData = MutableLiveData<List<MorpheusRecovery>>()

    private val _hrvAvgChartData = MutableLiveData<List<Pair<Long, Float>>>()

    private val _activityMilesChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _activityStepsChartData = MutableLiveData<List<Pair<Long, Float>>>()
    private val _activityCaloriesChartData = MutableLiveData<List<Pair<Long, Float>>>()

    var _trackData: Track? = null

    fun setDailyZoneAsConfirmed(dailyZone: DailyZone) {
        dailyZone.confirmed = true

        compositeDisposable.add(
            getDailyZonesDataRepository()
                .updateDailyZone(dailyZone)
                .subscribeOn(Schedulers.io())
                .subscribe({response ->
                    Log.d(TAG, "Daily zone update result: ${response.uuid?.isNotEmpty()}")

                    // A null or empty uuid leaves the track list unchanged, while the passed-in
                    // zone is already marked confirmed.
                    if (!response.uuid.isNullOrEmpty()) {
                        val dailyZoneToUpdate =
                            _trackData?.dailyZones?.firstOrNull { it.uuid == response.uuid }

                        // The matching entry is changed in place, and the charts are not re-posted
                        // here.
                        dailyZoneToUpdate?.confirmed = true
                    }
                }) { it.printStackTrace() }
        )
    }

    private fun updateCharts() {
        // Runs on the IO dispatcher, so every LiveData here is updated with postValue, never
        // setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // After a stable sort by date, distinctBy keeps the first entry for each date, so a
            // duplicate later in the source list is dropped. A date that fails to parse is plotted
            // at x = 0.
            _sleepHoursChartData.postValue(_trackData?.sleep
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        Utils.changeSleepToHhDotMmRoundForm(it.hours).toFloat()
                    )
                })

            // Only percentages above zero are plotted, kept in source order with no sorting or
            // de-duplication.
            _recoveryChartData.postValue(_trackData?.firstRecoveries
                ?.filter { it.percentage > 0 }
                ?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.percentage.toFloat()
                    )
                })

            // Sorted once and shared by the score and average charts.
            val hrvScoreSorted = _trackData?.hrvScores
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }

            _hrvChartData.postValue(hrvScoreSorted
                ?.filter { it.score > 0 }
                ?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.score.toFloat()
                    )}
                )

            // Posts an empty list when there are no HRV scores, whereas the score chart above
            // posts null.
            _hrvAvgChartData.postValue(hrvScoreSorted
                ?.filter { it.average_hr > 0 }
                ?.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.average_hr.toFloat()
                    )}
                ?: arrayListOf()
                )

            val activitiesSorted = _trackData?.activities
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }

            _activityMilesChartData.postValue(activitiesSorted?.map {
                Pair(
                    TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                    it.miles
                )
            } ?: arrayListOf())

            _activityStepsChartData.postValue(activitiesSorted?.map {
                Pair(
                    TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                    it.steps.toFloat()
                )
            } ?: arrayListOf())

            val caloriesSorted = _trackData?.calories
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }

            // When calories are null, nothing is posted and the chart keeps its previous value.
            caloriesSorted?.let { sortedCalories ->
                _activityCaloriesChartData.postValue(sortedCalories.map {
                    Pair(
                        TimeUtils.getDateFromMainDateFormat(it.date)?.time ?: 0L,
                        it.value.toFloat()
                    )}
                )
            }


            Log.e("Workout----Size---1", ""+_trackData?.workouts?.size)
            get_historyWorkoutsListData().postValue(_trackData?.workouts)

            //Actual data for the recovery notes section
            val recoverySorted = _trackData?.recoveries
                ?.sortedWith(compareBy({it.date},{it.date}))
                ?.distinctBy { it.date }
                ?.reversed()

            // The notes list is in descending date order, one entry per date.
            _recoveryNotesListData.postValue(recoverySorted)
        }
    }

    companion object {
    }
}
