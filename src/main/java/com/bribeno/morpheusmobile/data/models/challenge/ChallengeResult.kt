package com.bribeno.morpheusmobile.data.models.challenge

/**
 * One leaderboard row of a challenge.
 */
class ChallengeResult {
    var pk: String? = null
    var displayName: String? = null
    var points: Int = 0
    var rank: Int = 0
    var challengeDay: Int = 0
}
