/*
 * Returns the extras from the given producer when it yields a non-null value; otherwise falls back
 * to the host activity's default creation extras.
 */
package com.bribeno.morpheusmobile.ui.train

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityExtrasProducer1(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val invoke = this.extrasProducer?.invoke()
        if (invoke != null) {
            return invoke
        }
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
