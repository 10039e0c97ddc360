/*
 * Wraps a Kotlin function as a lifecycle Observer that hands every changed value straight to it.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class NavActivityObserver(private val function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {

        override fun onChanged(value: Any?) = function(value)

    /**
     * Equal to any Observer adapter wrapping an equal function, so duplicate registrations match.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate() = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
