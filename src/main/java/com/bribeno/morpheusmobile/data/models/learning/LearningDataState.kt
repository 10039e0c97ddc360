/*
 * Defaults to LEARNING_DO_NOTHING with an empty message and no Learning response.
 */
package com.bribeno.morpheusmobile.data.models.learning

data class LearningDataState(
        val learningDataState : LearningState = LearningState.LEARNING_DO_NOTHING,
        val message : String? = "",
        val response : Learning? = null
)
