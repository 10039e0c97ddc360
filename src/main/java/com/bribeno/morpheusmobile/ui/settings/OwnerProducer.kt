/*
 * Turns a producer of any object into a ViewModelStoreOwner producer by casting each result.
 */
package com.bribeno.morpheusmobile.ui.settings

import androidx.lifecycle.ViewModelStoreOwner

internal class OwnerProducer(private val ownerProducer: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
