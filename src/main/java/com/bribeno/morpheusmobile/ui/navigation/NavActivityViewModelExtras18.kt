/*
 * Supplies CreationExtras for building a ViewModel tied to the given activity.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class NavActivityViewModelExtras18(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val thisViewModels: ComponentActivity
) : Function0<CreationExtras?> {

    /**
     * A missing producer, or null from it, falls back to the activity's defaults.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
