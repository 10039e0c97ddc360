/*
 * Outcomes a learning load can report, including no-internet and unknown cases.
 */
package com.bribeno.morpheusmobile.data.models.learning

enum class LearningState {
    LEARNING_NO_INTERNET,
    LEARNING_UNKNOWN,
    LEARNING_DO_NOTHING,
    LEARNING_LOAD_SUCCESS,
    LEARNING_LOAD_FAILED
}
