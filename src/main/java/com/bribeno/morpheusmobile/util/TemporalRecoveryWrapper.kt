/*
 * Holds mutable state for a recovery flow: one boolean per fetch, send, save or delete step, two
 * send-attempt counters that start at 1, and the RecoveryTest being worked on.
 */
package com.bribeno.morpheusmobile.util

import com.bribeno.morpheusmobile.data.screens.RecoveryTest

class TemporalRecoveryWrapper {
    var gettingSleepResult: Boolean = false
    var sendingSleepResult: Boolean = false
    var sendingRecoveryResult: Boolean = false
    var savingRecoveryInDb: Boolean = false
    var deleteSleepInDb: Boolean = false
    var savingSleepInDb: Boolean = false
    var sendingDeviceResult: Boolean = false

    var numberOfSleepSendTries: Int = 1
    var numberOfRecoverySendTries: Int = 1

    var recoveryTest: RecoveryTest = RecoveryTest()

}
