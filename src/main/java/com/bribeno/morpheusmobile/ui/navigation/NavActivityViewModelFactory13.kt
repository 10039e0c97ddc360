/*
 * Returns the activity's default ViewModelProvider.Factory, read each time it is invoked rather
 * than captured at construction.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class NavActivityViewModelFactory13(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory = thisViewModels.defaultViewModelProviderFactory
}
