/*
 * Wraps an Rx subscriber as a function, so a lesson list callback emits that list through onNext.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import rx.Subscriber

internal class LessonDataForwarder(
    private val subscriber: Subscriber<in List<Lesson>>
) : (List<Lesson>) -> Unit {

    override operator fun invoke(lessonList: List<Lesson>) {
        subscriber.onNext(lessonList)
    }
}
