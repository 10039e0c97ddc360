package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.google.gson.Gson
import com.bribeno.morpheusmobile.data.screens.OfflineDataModel
import com.bribeno.morpheusmobile.data.screens.UseCaseSendResult
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/**
 * Sends queued offline data one item at a time and reports the whole outcome through the emitter
 * as one Boolean. It subscribes itself to each next send, so dataList, shared by reference, acts
 * as the queue. The queue is saved as JSON to useCase.offlineData after every success. A failed
 * status or an error stops the chain with false and leaves the unsent item at the head.
 */
class OfflineDataSendObserver internal constructor(private val dataList: Ref.ObjectRef<MutableList<OfflineDataModel>>,
                              private val useCase: SynchronizeDataUseCase,
                              private val emitter: ObservableEmitter<Boolean>) : Observer<UseCaseSendResult> {

    override fun onComplete() {}

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(useCaseSendResult: UseCaseSendResult) {
        Log.d(SynchronizeDataUseCase.TAG, "Offline data send with result ${useCaseSendResult.status}")
        if (useCaseSendResult.status) {
            // This expects the item just sent to still be at index 0. Saving only after removing
            // it means a later run starts from the next item.
            dataList.element.removeAt(0)
            useCase.offlineData.set(Gson().toJson(dataList.element))
            // Send the next queued item with this observer, or report success when the queue is empty
            useCase.makeObservableOfflineData(dataList.element.firstOrNull())
                ?.subscribeOn(Schedulers.io())?.subscribe(this)
                ?: emitter.onNext(true)
        } else {
            emitter.onNext(false)
        }
    }

    override fun onError(error: Throwable) {
        Log.e(SynchronizeDataUseCase.TAG, "Error during sending offline data: ${error.message}")
        error.printStackTrace()
        emitter.onNext(false)
    }
}
