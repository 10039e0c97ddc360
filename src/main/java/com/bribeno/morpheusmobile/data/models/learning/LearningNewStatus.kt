/*
 * Two flags for a new lesson or challenge, both false by default.
 */
package com.bribeno.morpheusmobile.data.models.learning

class LearningNewStatus {
    var isNewLesson : Boolean = false

    var isNewChallenge : Boolean = false

   }
