/*
 * Result of sending recovery data: a status, plus an optional message and the returned recovery
 * record.
 */
package com.bribeno.morpheusmobile.data.screens

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery

data class RecoverySendResponse(
    val status: DataSendStatus,
    val message: String? = null,
    val recovery: MorpheusRecovery? = null
)
