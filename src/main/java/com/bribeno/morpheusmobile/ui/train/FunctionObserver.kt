package com.bribeno.morpheusmobile.ui.train

import androidx.lifecycle.Observer

/**
 * Passes every emitted value, null included, straight to the wrapped function.
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        function(o)
    }

    // Observers wrapping the same function are treated as equal
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Hashes the function so hashCode stays consistent with equals.
     */
    override fun hashCode(): Int = function.hashCode()
}
