/*
 * Saves the rebuilt calories in the shared track, then fetches activity data from the external
 * provider named by the user's activity tracking setting. The fetch window comes from
 * fetchCalculatedStartDate, using the last and start sync dates. The result feeds
 * ExternalActivitiesRebuildMapper, whose input is List<ActivityData>.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.content.Context
import android.util.Log
import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.preferences.LastSynchDate
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate
import com.bribeno.morpheussdk.data.models.ActivityData
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.Date

internal class ActivityDataFetchMapper(private val useCase: SynchronizeDataUseCase,
                              private val lastSynchDate: LastSynchDate?,
                              private val endDate: Date,
                              private val startSynchDate: StartSynchDate?,
                              private val startDate: Date,
                              private val context: Context):
    Function1<List<Calories>, ObservableSource<out List<ActivityData>>> {

    override fun invoke(calories: List<Calories>): ObservableSource<out List<ActivityData>> {
        Log.d(SynchronizeDataUseCase.TAG, "Calories rebuild end with ${calories.size} results")
        // Uses the same merge rule as the other rebuild steps: empty input keeps track.calories,
        // and otherwise the stored entries stay first with the new ones appended.
        if (calories.isNotEmpty()) {
            val caloriesList = mutableListOf<Calories>()
            if (!useCase.track.calories.isNullOrEmpty()) {
                caloriesList.addAll(useCase.track.calories!!)
            }
            caloriesList.addAll(calories)

            useCase.track.calories = caloriesList
        }

        Log.d(SynchronizeDataUseCase.TAG, "External activities rebuild start")

        // FitBit access is on only when FitBit tracking is configured; the external rebuild
        // mappers turn it off again once their data arrives.
        useCase.authFitBitAccess.set(useCase.isFitBitTrackSettings)
        val startParams = useCase.fetchCalculatedStartDate(lastSynchDate, endDate, startSynchDate, startDate)
        Log.e("External--API--Activity",startParams.first.toString()+"----$"+startParams.second)
        // When activity tracking is Google Health but its data has not been downloaded, the step
        // emits an empty list instead of calling the external API, so the chain continues with no
        // external activities.
        return if (useCase.userRepository.userData?.getTracking(UserData.TRACKING_ACTIVITY) == UserData.TrackingOption.googlehealth
            && !useCase.isGoogleHealthDownloaded(context)) {
            Observable.just(emptyList())
        } else {
            // If there is no user data or the setting maps to no SDK provider value, the elvis
            // fallback also emits an empty list; otherwise the provider is queried with both
            // values of the calculated pair.
            useCase.convertToSDKProviderValue(useCase.userRepository.userData?.getTracking(
                UserData.TRACKING_ACTIVITY))
                ?.let { provider ->
                    useCase.externalApiRepository.getActivityData(provider, startParams.first, startParams.second)
                } ?: Observable.just(emptyList<ActivityData>())
        }
    }

}
