/*
 * Runs after server sleep is read: validates it against the external sleep stored on the use case,
 * then uploads whatever validation returns.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SleepFromServerEnd (private val useCase: SynchronizeDataUseCase): (List<MorpheusSleep>) -> ObservableSource<Boolean> {
    override fun invoke(morpheusSleep: List<MorpheusSleep>): ObservableSource<Boolean> {
        Log.d(SynchronizeDataUseCase.TAG, "Sleep from server end with ${morpheusSleep.size} results")

        // ==> Validate sleep data with external sleep data
        val result = useCase.validateExternalSleepData(morpheusSleep, useCase.externalSleepList)
        // The count of validated records is kept on the use case as numberOfRequest. Zero skips
        // the upload and emits true directly.
        useCase.numberOfRequest = result.size

        Log.d(SynchronizeDataUseCase.TAG, "Validate sleep data, result: ${result.size}")

        return if(useCase.numberOfRequest > 0) {
            useCase.sleepDataRepository.sendSleepData(useCase.convertToMorpheusSleepValue(result))
        }else {
            Observable.just(true)
        }
    }
}
