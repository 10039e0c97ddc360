/*
 * Classifies a Challenge as upcoming, current or completed by parsing its yyyy-MM-dd start and end
 * strings in the default time zone and comparing them with the device clock. Each check builds its
 * own SimpleDateFormat, so the functions share no state and can be called in any order. A start
 * date parses to midnight, while an end date is moved to 23:59:59 of that day. A missing date, or
 * any exception during parsing or comparison, makes a check return false. The three title getters
 * return fixed labels.
 */
package com.bribeno.morpheusmobile.util.learning

import android.util.Log
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * True only while now is strictly before the midnight that opens the start day, so from that
 * midnight on the challenge is no longer upcoming.
 */
fun isUpcomingChallenge(challenge: Challenge): Boolean {

    if (challenge.startDate != null) {
       try{
           val sdf = SimpleDateFormat("yyyy-MM-dd")
           val startChallengeDate = sdf.parse(challenge.startDate)
           val currentDate = Date()

          Log.d(TAG, "isUpcomingChallenge, current date ${currentDate}, startChallengeDate ${startChallengeDate}")
           return currentDate.before(startChallengeDate)
       }catch (e:Exception){
           Log.d(TAG, "isUpcomingChallenge exception during parse")
       }
    } else {
        Log.d(TAG, "isUpcomingChallenge challenge start date is null")
    }

    return false
}

fun isCurrentChallenge(challenge: Challenge): Boolean {

    // Both dates are required; if either is missing, the challenge is not current.
    if (challenge.startDate != null && challenge.endDate != null) {
        try{
            val sdf = SimpleDateFormat("yyyy-MM-dd")
         val endChallengeDate = sdf.parse(challenge.endDate)
            // The challenge lasts until the very end of its end date
            val myCal = Calendar.getInstance()
            myCal.time = endChallengeDate
            myCal.set(Calendar.HOUR_OF_DAY, 23)
            myCal.set(Calendar.MINUTE, 59)
            myCal.set(Calendar.SECOND, 59)

            val currentDate = Date()
            val endChallengeDateEndOfDay = Date(myCal.timeInMillis)
            val startChallengeDate = sdf.parse(challenge.startDate)
            Log.d(TAG, "isCurrentChallenge, current date ${currentDate}, startChallengeDate ${startChallengeDate},  endChallengeDate: ${endChallengeDateEndOfDay}")

            // Both bounds are exclusive. At 10:00 on the start day, now is after that day's
            // midnight and before 23:59:59 of the end day, so the result is true.
            return currentDate.before(endChallengeDateEndOfDay) && currentDate.after(startChallengeDate)
        }catch (e:Exception){
            Log.d(TAG, "isCurrentChallenge exception during parse")
        }
    } else if (challenge.startDate != null) {
        Log.d(TAG, "isUpcomingChallenge challenge end date is null")
    } else {
        Log.d(TAG, "isUpcomingChallenge challenge start date is null")
    }

    return false
}

fun isCompletedChallenge(challenge: Challenge): Boolean {

    if (challenge.endDate != null) {
        try{
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val endChallengeDate = sdf.parse(challenge.endDate)
            // The challenge lasts until the very end of its end date
            val myCal = Calendar.getInstance()
            myCal.time = endChallengeDate
            myCal.set(Calendar.HOUR_OF_DAY, 23)
            myCal.set(Calendar.MINUTE, 59)
            myCal.set(Calendar.SECOND, 59)

            val currentDate = Date()
            val endChallengeDateEndOfDay = Date(myCal.timeInMillis)
            Log.d(TAG, "isCompletedChallenge, current date ${currentDate}, endChallengeDate $endChallengeDateEndOfDay")
            // Becomes true only after 23:59:59 of the end day, so the whole end day still counts
            // as current rather than completed.
            return currentDate.after(endChallengeDateEndOfDay)
        }catch (e:Exception){
            Log.d(TAG, "isCurrentChallenge exception during parse")
        }
    } else {
        Log.d(TAG, "isUpcomingChallenge challenge end date is null")
    }

    return false
}

/**
 * Fixed section labels, exposed read-only through getters over the private constants below.
 */
val currentChallengeTitle: String get() {
    return CHALLENGE_CURRENT_TITLE
}

val upcomingChallengeTitle: String get() {
    return CHALLENGE_UPCOMING_TITLE
}

val completedChallengeTitle: String get() {
    return CHALLENGE_COMPLETED_TITLE
}

private val TAG ="ChallengeUtil"
private val CHALLENGE_UPCOMING_TITLE ="Upcoming"
private val CHALLENGE_COMPLETED_TITLE ="Completed"
private val CHALLENGE_CURRENT_TITLE ="Current"
