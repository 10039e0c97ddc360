/*
 * Turns the final state of a paginated challenge load into an emission on the emitter.
 */
package com.bribeno.morpheusmobile.data.repository

import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import io.reactivex.ObservableEmitter

internal class PaginatedChallengeEmitter(private val emitter: ObservableEmitter<List<Challenge>>, private val listOfChallenge: List<Challenge>) : (Int?) -> Unit {

    override fun invoke(nullablePage: Int?) {
        // A value of 0 emits the collected challenges and -1 emits an empty list. Any other value,
        // null or a positive page, emits nothing.
        when (nullablePage) {
            0 -> emitter.onNext(listOfChallenge)
            -1 -> emitter.onNext(listOf())
        }
    }

}
