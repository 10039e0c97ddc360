/*
 * Implements CancelListener by forwarding each cancel click to the RecoveryFragment's
 * cancelTheConnectionAndOpenList method.
 */
package com.bribeno.morpheusmobile.ui.recovery

import com.bribeno.morpheusmobile.util.CancelListener

class ReconnectDialogCancelListener(private val fragment: RecoveryFragment) : CancelListener {
    override fun onCancelClick() {
        fragment.cancelTheConnectionAndOpenList()
    }

}
