/*
 * Gives the host activity's view-model store, so fragments under that activity reach the same
 * view-model instances.
 */
package com.bribeno.morpheusmobile.ui.recovery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProducerAlt(private val fragment: Fragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
