/*
 * Groups a challenge's results, points and lessons as lists that start empty; only the results
 * list is typed as mutable.
 */
package com.bribeno.morpheusmobile.data.models.challenge

import com.bribeno.morpheusmobile.data.models.lesson.Lesson

class ChallengeSummary() {
    var challengeResult: MutableList<ChallengeResult> = ArrayList()
    var challengePoint: List<ChallengePoint> = ArrayList()
    var challengeLesson: List<Lesson> = ArrayList()
}
