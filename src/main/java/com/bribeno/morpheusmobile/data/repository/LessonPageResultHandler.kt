/*
 * Turns a page status into an emission: 0 emits the collected lessons, -1 emits an empty list, and
 * any other value, including null, emits nothing.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import io.reactivex.ObservableEmitter

internal class LessonPageResultHandler(
    private val emitter: ObservableEmitter<List<Lesson>>,
    private val listOfLesson: List<Lesson>
) : (Int?) -> Unit {

    override operator fun invoke(integer: Int?) {
        if (integer == 0) {
            emitter.onNext(listOfLesson)
        } else if (integer == -1) {
            emitter.onNext(listOf())
        }
    }
}
