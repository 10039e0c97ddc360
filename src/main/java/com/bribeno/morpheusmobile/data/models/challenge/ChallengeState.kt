/*
 * Lists challenge outcomes: no connection, unknown, idle, and success or failure for loading and
 * joining.
 */
package com.bribeno.morpheusmobile.data.models.challenge

enum class ChallengeState{
    CHALLENGE_NO_INTERNET,
    CHALLENGE_UNKNOWN,
    CHALLENGE_DO_NOTHING,
    CHALLENGE_LOAD_SUCCESS,
    CHALLENGE_LOAD_FAILED,
    CHALLENGE_JOIN_SUCCESS,
    CHALLENGE_JOIN_FAILED
}
