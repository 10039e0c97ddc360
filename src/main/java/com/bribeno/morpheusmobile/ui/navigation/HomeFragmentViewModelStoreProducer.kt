/*
 * Returns the host activity's ViewModelStore, so ViewModels looked up with it are shared with the
 * activity and its other fragments.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelStoreProducer(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
