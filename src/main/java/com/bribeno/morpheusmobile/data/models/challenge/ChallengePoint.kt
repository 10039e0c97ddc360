package com.bribeno.morpheusmobile.data.models.challenge

/**
 * One scoring category of a challenge; percent and potential_points come only with progress-type points.
 */
class ChallengePoint {
    var description: String? = null
    var points: Int = 0
    var dates: Array<String>? = null
    var type: String? = null
    var imageUrl: String? = null
    var percent: Float? = null
    var potential_points: Int? = null
}
