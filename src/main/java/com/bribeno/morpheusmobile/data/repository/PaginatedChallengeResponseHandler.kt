/*
 * Handles one page of the challenge response. On success it appends the converted challenges and
 * either advances or ends the shared page counter. On failure it sets the counter to -1 and
 * reports the error. It emits the counter's new value, which the has-page predicate and the
 * emitter then read.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.converter.convertMorpheusChallengesToChallenges
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheussdk.data.responses.MorpheusChallengeResponse
import java.io.IOException
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable

internal class PaginatedChallengeResponseHandler(private val listOfChallenge: MutableList<Challenge>, private val page: Ref.IntRef, private val repository: LessonDataRepository) : (Response<MorpheusChallengeResponse>) -> Observable<out Int> {
    override fun invoke(response: Response<MorpheusChallengeResponse>): Observable<out Int> {
        if (response.isSuccessful) {
            // A successful response with a null body throws here before the counter changes.
            listOfChallenge.addAll(convertMorpheusChallengesToChallenges(response.body()!!.results))
            // Any non-null next link moves to the following page, so page 1 becomes 2. Without a
            // next link the counter becomes 0, which stops the loop and lets the collected list be
            // emitted.
            if (response.body()?.next != null) {
                //still has next rows
                page.element++
            } else {
                page.element = 0
            }
        } else {
            try {
                // The counter is set first, so the failure state holds even if the error reporting
                // below throws an IOException.
                page.element = -1
                MorpheusApplication.showErrorServerResponse(response)
                Log.e(repository.TAG, "Challenge data error: " + response.message())
            } catch (e: IOException) {
                Log.e(repository.TAG, "Challenge error: " + e.message)
            }

        }

        return Observable.just(page.element)
    }
}
