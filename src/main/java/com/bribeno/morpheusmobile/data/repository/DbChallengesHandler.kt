/*
 * Last step of a new-content check. Given the challenges read from the database, it compares them
 * with the server challenges, and compares the server lessons with the database lessons. It then
 * emits both results as one status. The lists it reads are passed in and filled elsewhere, so they
 * must be complete before it runs.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.learning.LearningNewStatus
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import io.reactivex.ObservableEmitter
import kotlin.jvm.internal.Ref

internal class DbChallengesHandler(private val repository: LessonDataRepository, private val isNewChallenge: Ref.BooleanRef, private val challengeList: MutableList<Challenge>, private val isNewLesson: Ref.BooleanRef, private val lessonList: MutableList<Lesson>, private val lessonDbList: MutableList<Lesson>, private val emitter: ObservableEmitter<LearningNewStatus>) : (List<Challenge>) -> Unit {
    override fun invoke(challenges: List<Challenge>) {
        Log.d(repository.TAG, "Getting challenge data from db,  size: " + challenges.size)
        // The results also go into the shared boolean refs, so any holder of the same refs sees
        // them.
        isNewChallenge.element = repository.validateChallengeNewStatus(challengeList, challenges)
        isNewLesson.element = repository.validateLessonNewStatus(lessonList, lessonDbList)
        val status = LearningNewStatus()
        status.isNewChallenge = isNewChallenge.element
        status.isNewLesson = isNewLesson.element
        // Only onNext is called, so the emitter is not completed here.
        emitter.onNext(status)

    }
}
