/*
 * Holds sleep data, a recovery set and the device name for a recovery test; all start null.
 */
package com.bribeno.morpheusmobile.data.screens

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecoverySet
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusSleep

class RecoveryTest {
    var sleep : MorpheusSleep?=null
    var recovery : MorpheusRecoverySet?=null
    var deviceName : String ?=null
}
