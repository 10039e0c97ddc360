/*
 * Holds a learning load's lesson and challenge lists, both null until assigned.
 */
package com.bribeno.morpheusmobile.data.models.learning

import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.lesson.Lesson

class Learning {
    var lessonList: List<Lesson> ? = null
    var challengeList: List<Challenge> ? = null
}
