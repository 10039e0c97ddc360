/*
 * Turns the point results of a server response into the summary's challenge points. It then chains
 * to the repository's lesson preparation, whose lesson list goes to the next stage.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.converter.convertMorpheusChallengePointsToChallengePoints
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheussdk.data.responses.MorpheusChallengePointResponse
import retrofit2.Response
import rx.Observable

internal class ChallengeSummaryPointsHandler(private val challengeSummaryTemp: ChallengeSummary, private val repository: LessonDataRepository) : (Response<MorpheusChallengePointResponse>) -> Observable<out List<Lesson>> {
    override fun invoke(response: Response<MorpheusChallengePointResponse>): Observable<out List<Lesson>> {
        // A missing body makes the !! throw a NullPointerException, which is only printed. In that
        // case the summary keeps its earlier points and the chain still moves on to lesson
        // preparation.
        try {
            challengeSummaryTemp.challengePoint = convertMorpheusChallengePointsToChallengePoints(response.body()!!.results)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        return repository.prepareLessonData()
    }

}
