/*
 * Keeps in the shared summary only the lessons that belong to the given challenge uuid. It then
 * chains to the repository's database lesson query, whose result becomes the next stage's input.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import rx.Observable

internal class ChallengeSummaryLessonFilter(private val challengeSummaryTemp: ChallengeSummary, private val repository: LessonDataRepository, private val challengeUuid: String) : (List<Lesson>) -> Observable<out List<Lesson>> {
    override fun invoke(lessons: List<Lesson>): Observable<out List<Lesson>> {
        // Replaces any earlier list. Lessons whose challenge is null or differs are dropped, so an
        // empty input leaves an empty list.
        challengeSummaryTemp.challengeLesson = lessons.filter { l -> l.challenge == challengeUuid }.toMutableList()

        return repository.getLessonFromDb()
    }

}
