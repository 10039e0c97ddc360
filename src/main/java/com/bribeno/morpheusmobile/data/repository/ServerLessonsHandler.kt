/*
 * Appends the lessons fetched from the server to a shared list and logs their count. It then
 * chains to reading lessons from the database. The new-status comparison later reads that shared
 * list.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import rx.Observable

internal class ServerLessonsHandler(private val repository: LessonDataRepository, private val lessonList: MutableList<Lesson>) : (List<Lesson>) -> Observable<out List<Lesson>> {
    override fun invoke(lessons: List<Lesson>): Observable<out List<Lesson>> {
        Log.d(repository.TAG, "Getting lesson from server, size: " + lessons.size)
        lessonList.addAll(lessons)
        return repository.getLessonFromDb()
    }
}
