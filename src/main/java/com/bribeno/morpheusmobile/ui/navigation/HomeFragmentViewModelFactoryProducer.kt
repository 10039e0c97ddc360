/*
 * Returns the host activity's default ViewModel factory, so ViewModels are built as the activity
 * would build them; requireActivity throws if the fragment is detached.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class HomeFragmentViewModelFactoryProducer(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
