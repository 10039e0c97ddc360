/*
 * Returns the given activity's ViewModelStore, read at each invocation rather than stored at
 * construction.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class NavActivityViewModelStore14(private val thisViewModels: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = thisViewModels.viewModelStore
}
