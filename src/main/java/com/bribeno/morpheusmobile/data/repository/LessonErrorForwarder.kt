/*
 * Wraps an Rx subscriber as a function, so a lesson-loading failure is delivered as the terminal
 * onError.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import rx.Subscriber

internal class LessonErrorForwarder(
    private val subscriber: Subscriber<in List<Lesson>>
) : (Throwable) -> Unit {

    override operator fun invoke(throwable: Throwable) {
        subscriber.onError(throwable)
    }
}
