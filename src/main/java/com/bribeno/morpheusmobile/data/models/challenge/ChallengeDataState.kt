/*
 * Bundles a challenge state, an optional message and a nullable challenge list; the defaults start
 * idle.
 */
package com.bribeno.morpheusmobile.data.models.challenge

data class ChallengeDataState(
    val challengeDataState:ChallengeState = ChallengeState.CHALLENGE_DO_NOTHING,
    val message:String? = "",
    val response:List<Challenge>? = null
)
