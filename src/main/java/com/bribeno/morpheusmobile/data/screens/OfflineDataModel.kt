/*
 * Mutable holder pairing a training and a recovery test, both null by default.
 */
package com.bribeno.morpheusmobile.data.screens

class OfflineDataModel {

    var training: Training? = null
    var recoveryTest: RecoveryTest? = null
}
