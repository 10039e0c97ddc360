/*
 * Wraps a fragment in a function that always returns that same fragment.
 */
package com.bribeno.morpheusmobile.ui.settings

import androidx.fragment.app.Fragment

internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
