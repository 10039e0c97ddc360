/*
 * Ignores its Long argument, calls showProgress(false) on the host NavActivity, then starts the
 * recovery test and sets up sync time.
 */
package com.bribeno.morpheusmobile.ui.recovery

import com.bribeno.morpheusmobile.ui.navigation.NavActivity

class HrStabilizingTestCallback(private val fragment: RecoveryFragment): (Long) -> Unit {
    override fun invoke(it: Long) {
        val navActivity = fragment.activity as NavActivity
        navActivity.showProgress(false)
        fragment.startRecoveryTest()
        fragment.setUpTheSyncTime()
    }
}
