/*
 * Collects the lessons read from the database into a shared list, then chains to preparing
 * challenge data. The debug log also counts lessons whose challenge is null or empty.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import rx.Observable

internal class DbLessonsHandler(private val repository: LessonDataRepository, private val lessonDbList: MutableList<Lesson>) : (List<Lesson>) -> Observable<out List<Challenge>> {
    override fun invoke(lessons: List<Lesson>): Observable<out List<Challenge>> {
        Log.d(repository.TAG, "Getting lesson data from db, lesson size: ${lessons.size}, alone lesson: ${lessons.filter { lesson -> lesson.challenge.isNullOrEmpty() }.size}")
        // Appends rather than replaces, so a second call duplicates entries in the list that the
        // new-status comparison reads.
        lessonDbList.addAll(lessons)
        return repository.prepareChallengeData()
    }
}
