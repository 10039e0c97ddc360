/*
 * Defaults to LESSON_DO_NOTHING, an empty message and a null lesson list response.
 */
package com.bribeno.morpheusmobile.data.models.lesson

data class LessonDataState(
        val lessonDataState : LessonState = LessonState.LESSON_DO_NOTHING,
        val message : String? = "",
        val response : List<Lesson>? = null
)
