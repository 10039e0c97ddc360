/*
 * Fetches the firmware available for a device and version. The SDK returns an RxJava 1 Observable
 * of a Retrofit response, which this code bridges into an RxJava 2 Observable of Firmware lists.
 * The inner subscription runs on the RxJava 1 io scheduler and is unsubscribed when the outer
 * subscriber disposes.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.Firmware
import com.bribeno.morpheusmobile.util.convertFirmwareToMorphFirmware
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.responses.MorpheusFirmwareResponse
import javax.inject.Inject
import retrofit2.Response
import rx.Observable
import rx.schedulers.Schedulers

class FirmwareDataRepository @Inject constructor() {

    companion object {
        private const val TAG = "FirmwareDataRepository"
    }

    private fun getFirmwareFromServer(versionNumber: String, device: String): Observable<Response<MorpheusFirmwareResponse>> {
        return MorpheusSDK.getInstance().getMorpheusAvailableFirmwares(versionNumber, device)
    }

    fun getFirmware(versionNumber: String, device: String): io.reactivex.Observable<List<Firmware>> {
        return io.reactivex.Observable.create { observer ->
            val subscription = getFirmwareFromServer(versionNumber, device).onBackpressureBuffer(1000)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        if(it.isSuccessful) {
                            // The results in a successful response's body are converted to
                            // Firmware models and emitted as one list.
                            val firmware = convertFirmwareToMorphFirmware(it.body()!!.results)
                            observer.onNext(firmware)
                        } else {
                            // A non-2xx response becomes an error with no message or cause, so the
                            // status code is not passed on.
                            observer.onError(Throwable())
                        }
                        // After onError, the RxJava 2 emitter ignores this onComplete, so it only
                        // takes effect on the success path.
                        observer.onComplete()
                    },{
                        it.printStackTrace()
                        observer.onError(it)
                        observer.onComplete()
                    })
            observer.setCancellable { subscription.unsubscribe() }
        }
    }
}
