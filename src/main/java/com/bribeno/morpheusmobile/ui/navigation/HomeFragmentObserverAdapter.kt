/*
 * Wraps a lambda as a lifecycle Observer that passes each changed value to it. Equality and
 * hashing follow the wrapped function, so two adapters around the same lambda are equal.
 */
package com.bribeno.morpheusmobile.ui.navigation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class HomeFragmentObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    /**
     * Accepts any Observer that is also a FunctionAdapter, not just this class.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
                other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
