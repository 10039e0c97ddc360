/*
 * Pairs a summary state, an optional message and a nullable summary; as a plain class, it compares
 * by identity.
 */
package com.bribeno.morpheusmobile.data.models.challenge

class ChallengeSummaryDataState (
    val challengeSummaryDataState: ChallengeSummaryState = ChallengeSummaryState.CHALLENGE_SUMMARY_DO_NOTHING,
    val message:String? = "",
    val response: ChallengeSummary? = null
)
