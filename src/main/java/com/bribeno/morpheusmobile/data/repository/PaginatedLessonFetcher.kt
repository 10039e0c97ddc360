/*
 * Ignores its boolean input and requests the lesson page named by the shared counter.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheussdk.data.responses.MorpheusLessonResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable

class PaginatedLessonFetcher(private val repository: LessonDataRepository, private val page: Ref.IntRef) : (Boolean) -> Observable<out Response<MorpheusLessonResponse>> {
    override fun invoke(value: Boolean): Observable<out Response<MorpheusLessonResponse>> {
        // The ref is read on each call, not at construction, so every repeat fetches the page that
        // is current at that moment.
        return repository.getAllLesson(page.element)
    }
}
