/*
 * Lesson load and read outcomes, each succeeding or failing, plus no-internet, unknown and
 * do-nothing.
 */
package com.bribeno.morpheusmobile.data.models.lesson

enum class LessonState {
    LESSON_NO_INTERNET,
    LESSON_UNKNOWN,
    LESSON_DO_NOTHING,
    LESSON_LOAD_SUCCESS,
    LESSON_LOAD_FAILED,
    LESSON_READ_SUCCESS,
    LESSON_READ_FAILED
}
