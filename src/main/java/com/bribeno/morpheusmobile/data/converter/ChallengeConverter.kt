/*
 * Translates between the app's challenge models and the SDK's Morpheus challenge models by
 * building a fresh target object and assigning each field from the source inside apply. Challenges
 * convert in both directions, while results and points only convert from the SDK side into app
 * models. Each list function maps its single-item counterpart over the input in order, so an empty
 * list yields an empty list and the list size is kept. The functions hold no state and can be
 * called in any order.
 */
package com.bribeno.morpheusmobile.data.converter

import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.challenge.ChallengePoint
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeResult
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusChallenge
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusChallengePoint
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusChallengeResult

/**
 * Field names differ mostly in case style, snake_case on the SDK side versus camelCase here, so
 * start_date receives startDate and image_url receives imageUrl.
 */
fun convertChallengeToMorpheusChallenge(challenge: Challenge): MorpheusChallenge {
    return MorpheusChallenge().apply {
        uuid = challenge.uuid
        start_date = challenge.startDate
        title = challenge.title
        end_date = challenge.endDate
        type = challenge.type
        image_url = challenge.imageUrl
        joined = challenge.joined
        description = challenge.description
        type = challenge.type
    }
}

fun convertChallengesToMorpheusChallenges(challenges: List<Challenge>): List<MorpheusChallenge> {
    return challenges.map { convertChallengeToMorpheusChallenge(it) }
}

/**
 * Mirror of convertChallengeToMorpheusChallenge; the two must list the same fields, or a round
 * trip through the SDK model loses whatever either one leaves out.
 */
fun convertMorpheusChallengeToChallenge(morpheusChallenge: MorpheusChallenge): Challenge {
    return Challenge().apply {
        uuid = morpheusChallenge.uuid
        startDate = morpheusChallenge.start_date
        title = morpheusChallenge.title
        endDate = morpheusChallenge.end_date
        type = morpheusChallenge.type
        imageUrl = morpheusChallenge.image_url
        joined = morpheusChallenge.joined
        description = morpheusChallenge.description
        type = morpheusChallenge.type
    }
}

fun convertMorpheusChallengesToChallenges(morpheusLessons: List<MorpheusChallenge>): List<Challenge> {
    return morpheusLessons.map { convertMorpheusChallengeToChallenge(it) }
}

/**
 * The SDK's display field lands in displayName and challenge_day in challengeDay; pk, points and
 * rank keep their names.
 */
fun convertMorpheusChallengeResultToChallengeResult(morpheusChallengeResult: MorpheusChallengeResult): ChallengeResult {
    return ChallengeResult().apply {
        pk = morpheusChallengeResult.pk
        displayName = morpheusChallengeResult.display
        points = morpheusChallengeResult.points
        rank = morpheusChallengeResult.rank
        challengeDay = morpheusChallengeResult.challenge_day
    }
}

fun convertMorpheusChallengeResultsToChallengeResults(morpheusChallengeResults: List<MorpheusChallengeResult>): List<ChallengeResult> {
    return morpheusChallengeResults.map { convertMorpheusChallengeResultToChallengeResult(it) }
}

/**
 * potential_points keeps its snake_case name on the app model, unlike imageUrl, which is renamed
 * from image_url.
 */
fun convertMorpheusChallengePointToChallengePoint(morpheusChallengePoint: MorpheusChallengePoint): ChallengePoint {
    return ChallengePoint().apply {
        description = morpheusChallengePoint.description
        points = morpheusChallengePoint.points
        dates = morpheusChallengePoint.dates
        type = morpheusChallengePoint.type
        imageUrl = morpheusChallengePoint.image_url
        percent = morpheusChallengePoint.percent
        potential_points = morpheusChallengePoint.potential_points
    }
}

fun convertMorpheusChallengePointsToChallengePoints(morpheusChallengePoints: List<MorpheusChallengePoint>): List<ChallengePoint> {
    return morpheusChallengePoints.map { convertMorpheusChallengePointToChallengePoint(it) }
}
