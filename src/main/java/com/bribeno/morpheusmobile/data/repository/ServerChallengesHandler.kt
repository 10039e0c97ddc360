/*
 * Appends the challenges fetched from the server to a shared list and logs their count. It then
 * chains to reading challenges from the database, whose result becomes the next stage's input.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import rx.Observable

internal class ServerChallengesHandler(private val repository: LessonDataRepository, private val challengeList: MutableList<Challenge>) : (List<Challenge>) -> Observable<out List<Challenge>> {
    override fun invoke(challenges: List<Challenge>): Observable<out List<Challenge>> {
        Log.d(repository.TAG, "Getting challenge from server, size: " + challenges.size)
        challengeList.addAll(challenges)
        return repository.getChallengeFromDb()
    }

}
