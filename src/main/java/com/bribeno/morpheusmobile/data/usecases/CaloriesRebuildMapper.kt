/*
 * Ends the external calories fetch by clearing the FitBit and Garmin access flags. It then asks
 * the calories repository to combine the fetched data with the calories for the date range,
 * emitting the Calories list that ActivityDataFetchMapper takes.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.Calories
import com.bribeno.morpheussdk.data.models.CaloriesData
import io.reactivex.ObservableSource
import java.util.Date

internal class CaloriesRebuildMapper(private val useCase: SynchronizeDataUseCase,
                            private val startDate: Date,
                            private val endDate: Date):
    Function1<List<CaloriesData>, ObservableSource<out List<Calories>>> {
    override fun invoke(externalCaloriesData: List<CaloriesData>): ObservableSource<out List<Calories>> {
        Log.d(SynchronizeDataUseCase.TAG, "External calories rebuild end with ${externalCaloriesData.size} results")

        // Both flags are cleared even when the external list is empty, so access is reset whatever
        // the provider returned.
        useCase.authFitBitAccess.set(false)
        useCase.authGarminAccess.set(false)
        Log.d(SynchronizeDataUseCase.TAG, "Calories rebuild start")
        return useCase.caloriesDataRepository.readCaloriesData(startDate, endDate, externalCaloriesData)
    }
}
