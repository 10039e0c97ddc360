/*
 * Lists summary outcomes: no connection, unknown, idle, load success and load failure.
 */
package com.bribeno.morpheusmobile.data.models.challenge

enum class ChallengeSummaryState {
    CHALLENGE_SUMMARY_NO_INTERNET,
    CHALLENGE_SUMMARY_UNKNOWN,
    CHALLENGE_SUMMARY_DO_NOTHING,
    CHALLENGE_SUMMARY_LOAD_SUCCESS,
    CHALLENGE_SUMMARY_LOAD_FAILED
}
