/*
 * Processes one page response of a paginated lesson request: the lessons are appended to the given
 * list, the page counter advances, and its new value is emitted as a one-item Observable. A
 * positive value means more pages remain.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.converter.convertMorpheusLessonsToLessons
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheussdk.data.responses.MorpheusLessonResponse
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable
import java.io.IOException

internal class PaginatedLessonFetchHandler(
    private val listOfLesson: MutableList<Lesson>,
    private val page: Ref.IntRef,
    private val repository: LessonDataRepository
) : (Response<MorpheusLessonResponse>) -> Observable<Int> {

    override operator fun invoke(response: Response<MorpheusLessonResponse>): Observable<Int> {
        // page becomes 0 after the last page and -1 after a failed request
        if (response.isSuccessful) {
            listOfLesson.addAll(convertMorpheusLessonsToLessons(response.body()!!.results))
            // For example, page 1 with a next link moves to 2, and a page without one sets the
            // counter to 0.
            if (response.body()?.next != null) {
                page.element++
            } else {
                page.element = 0
            }
        } else {
            try {
                // The counter is set before the error display, so it still reads -1 if that call
                // throws an IOException.
                page.element = -1
                MorpheusApplication.showErrorServerResponse(response)
                Log.e(repository.TAG, "Lesson data error: " + response.message())
            } catch (ioE: IOException) {
                Log.e(repository.TAG, "Lesson error: " + ioE.message)
            }
        }
        return Observable.just(page.element)
    }
}
