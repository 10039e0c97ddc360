/*
 * Marks each lesson already held in the summary as new or not new, by checking whether its uuid
 * appears in the given lesson list. It then chains to deleting this challenge's stored lessons. It
 * reads the summary's lesson list, so that list must be filled before this runs.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import rx.Observable

internal class ChallengeSummaryNewFlagUpdater(private val challengeSummaryTemp: ChallengeSummary, private val repository: LessonDataRepository, private val challengeUuid: String) : (List<Lesson>) -> Observable<out Boolean> {
    override fun invoke(lessons: List<Lesson>): Observable<out Boolean> {

        for (challengeLesson in challengeSummaryTemp.challengeLesson) {
            // A lesson starts as new and any uuid match clears the flag. For example, summary
            // uuids [a, b] checked against stored [b] leave a new and b not new.
            var newLessonFlag = true
            lessons.forEach { oldLesson ->
                if (challengeLesson.uuid == oldLesson.uuid) {
                    newLessonFlag = false
                }
            }
            challengeLesson.isNew = newLessonFlag
        }

        return repository.deleteLessonFromDbByChallengeUuid(challengeUuid)
    }

}
