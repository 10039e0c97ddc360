/*
 * Ignores its boolean input and requests the challenge page named by the shared counter.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheussdk.data.responses.MorpheusChallengeResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable

class PaginatedChallengeFetcher(private val repository: LessonDataRepository, private val page: Ref.IntRef) : (Boolean) -> Observable<out Response<MorpheusChallengeResponse>> {
    override fun invoke(value: Boolean): Observable<out Response<MorpheusChallengeResponse>> {
        // The ref is read on each call, so each repeat fetches whatever page the response handler
        // last set.
        return repository.getAllChallenges(page.element)
    }
}
