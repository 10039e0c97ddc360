/*
 * Handles the default daily zone response for the training screen. On success it copies the first
 * entry's overload and training thresholds into the current workout, keeps its max value in
 * userMaxHr, passes all three to the gauge and sets isSkipRecoveryStep. On any response it then
 * calls showProgress(false) on the host NavActivity.
 */
package com.bribeno.morpheusmobile.ui.train

import android.util.Log
import com.bribeno.morpheusmobile.ui.navigation.NavActivity
import com.bribeno.morpheussdk.data.responses.MorpheusDefaultDailyZoneResponse
import retrofit2.Response

internal class ZoneResponseHandler(private val trainFragment: TrainFragment) :
    Function1<Response<List<MorpheusDefaultDailyZoneResponse>>, Unit> {
    override fun invoke(response: Response<List<MorpheusDefaultDailyZoneResponse>>) {
        Log.d(TrainFragment.TAG, "Getting default zone: ${response.isSuccessful}")
        if (response.isSuccessful) {
            trainFragment.workoutLiveViewModel.training?.workout?.let {
                // When a workout is present, the !! throws if the list is empty or the first entry
                // lacks data or this threshold.
                it.overload_threshold =
                    response.body()!!.firstOrNull()?.data?.overload_threshold!!
            }

            trainFragment.workoutLiveViewModel.training?.workout?.let {
                it.training_threshold =
                    response.body()!!.firstOrNull()?.data?.training_threshold!!
            }
            // Here an empty list or a missing value yields 0 instead.
            trainFragment.userMaxHr = response.body()!!.firstOrNull()?.data?.max_value ?: 0

            trainFragment.binding.trainGauge.setRecommendedPulse(
                trainFragment.workoutLiveViewModel.training?.workout?.training_threshold ?: 0,
                trainFragment.workoutLiveViewModel.training?.workout?.overload_threshold ?: 0,
                trainFragment.userMaxHr
            )
            trainFragment.isSkipRecoveryStep = true
            Log.d(
                TrainFragment.TAG,
                response.body()!!.firstOrNull()?.data?.overload_threshold.toString()
            )
        }

        (trainFragment.activity as NavActivity).showProgress(false)
    }
}
