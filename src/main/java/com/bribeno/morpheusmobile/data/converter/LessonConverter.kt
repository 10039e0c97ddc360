/*
 * Converts lessons between the app's Lesson model and the SDK's MorpheusLesson in both directions,
 * creating a new target object and assigning nine fields one by one. The list functions map the
 * single-item converters in order and return an empty list for empty input.
 */
package com.bribeno.morpheusmobile.data.converter

import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusLesson

fun convertLessonToMorpheusLesson(lesson: Lesson): MorpheusLesson {
    return MorpheusLesson().apply {
        uuid = lesson.uuid
        date = lesson.date
        title = lesson.title
        preview_text = lesson.previewText
        type = lesson.type
        image_url = lesson.imageUrl
        lesson_url = lesson.lessonUrl
        challenge = lesson.challenge
        status = lesson.status
    }
}

fun convertLessonsToMorpheusLessons(lessons: List<Lesson>): List<MorpheusLesson> {
    return lessons.map { convertLessonToMorpheusLesson(it) }
}

/**
 * Reverse of convertLessonToMorpheusLesson over the same nine fields, renaming preview_text,
 * image_url and lesson_url to camelCase.
 */
fun convertMorpheusLessonToLesson(morpheusLesson: MorpheusLesson): Lesson {
    return Lesson().apply {
        uuid = morpheusLesson.uuid
        date = morpheusLesson.date
        title = morpheusLesson.title
        previewText = morpheusLesson.preview_text
        type = morpheusLesson.type
        imageUrl = morpheusLesson.image_url
        lessonUrl = morpheusLesson.lesson_url
        challenge = morpheusLesson.challenge
        status = morpheusLesson.status
    }
}

fun convertMorpheusLessonsToLessons(morpheusLessons: List<MorpheusLesson>): List<Lesson> {
    return morpheusLessons.map { convertMorpheusLessonToLesson(it) }
}
