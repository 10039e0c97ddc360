/*
 * Send result holding a status, a uuid, and recovery and sleep try counts that default to 1.
 */
package com.bribeno.morpheusmobile.data.screens

data class UseCaseSendResult(
    val status: Boolean,
    val uuid: String = "",
    val numberOfRecoverySendTries: Int = 1,
    val numberOfSleepSendTries: Int = 1
)
