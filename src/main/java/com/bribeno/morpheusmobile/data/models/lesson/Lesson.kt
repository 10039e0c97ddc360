package com.bribeno.morpheusmobile.data.models.lesson

/**
 * A lesson as the app keeps it in the lesson_status table; isNew is set while syncing, not stored.
 */
class Lesson {
    var uuid: String? = null
    var date: String? = null
    var title: String? = null
    var previewText: String? = null
    var type: String? = null
    var imageUrl: String? = null
    var lessonUrl: String? = null
    var challenge: String? = null
    var status: String? = null
    var isNew: Boolean = false
}
