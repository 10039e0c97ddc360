/*
 * Reads a Lesson's status string and date, and builds a placeholder Challenge for standalone
 * lessons.
 */
package com.bribeno.morpheusmobile.util.learning

import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.util.TimeUtils
import java.util.TimeZone

const val LESSON_STATUS_READ = "Read"
const val LESSON_STATUS_AVAILABLE = "Available"
const val LESSON_STATUS_UNAVAILABLE = "Unavailable"
const val LESSON_STANDALONE_LESSON = "Standalone Lessons"

/**
 * Read and Available both count as available; Unavailable, a null status or any other string gives
 * false.
 */
fun isLessonAvailable(lesson: Lesson): Boolean {
    return when (lesson.status) {
        LESSON_STATUS_READ, LESSON_STATUS_AVAILABLE -> true
        LESSON_STATUS_UNAVAILABLE -> false
        else -> false
    }
}

fun isLessonRead(lesson: Lesson): Boolean {
    return when (lesson.status) {
        LESSON_STATUS_READ -> true
        else -> false
    }
}

/**
 * Returns a Challenge with no uuid, already marked as joined, and titled with the standalone
 * label.
 */
fun createStandAloneLesson() : Challenge{
    val standAloneChallenge = Challenge()
    standAloneChallenge.title = LESSON_STANDALONE_LESSON
    standAloneChallenge.joined = true
    standAloneChallenge.uuid = null
    return standAloneChallenge
}

fun hasLessonFutureDate(lesson: Lesson): Boolean {

    if (lesson.date != null) {
        // Current time shifted by the default time zone offset
        val currentTime = System.currentTimeMillis()
        // Offset in milliseconds for the default zone at this instant, including daylight saving;
        // a zone at +2 hours yields 7,200,000.
        val offset = TimeZone.getDefault().getOffset(currentTime)
        // Adds the offset to a fresh clock reading. The shifted now is then compared, inclusively,
        // with the TimeUtils millisecond value of lesson.date, so the lesson counts as future when
        // its value is at or after that time. The !! throws if the conversion yields null.
        val currentTimeInMillis = System.currentTimeMillis() + offset

        //get lesson date and convert to Date format and convert it milliseconds
        val lessonDateInMillis = TimeUtils.changeDateFormatToMilliSeconds(lesson.date)
        //compare the date
        return (currentTimeInMillis <= lessonDateInMillis!!)
    }

    // A lesson without a date never counts as future.
    return false
}
