/*
 * Holds sleep data, a recovery skip set and the device name for a skipped recovery test; all start
 * null.
 */
package com.bribeno.morpheusmobile.data.screens

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySkipSet
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep

class RecoverySkipTest {
    var sleep : MorpheusSleep?=null
    var recovery : MorpheusRecoverySkipSet?=null
    var deviceName : String ?=null
}
