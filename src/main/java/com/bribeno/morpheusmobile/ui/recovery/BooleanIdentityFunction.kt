/*
 * Returns its Boolean argument unchanged, usable wherever a Boolean-to-Boolean function is
 * expected.
 */
package com.bribeno.morpheusmobile.ui.recovery

object BooleanIdentityFunction : (Boolean) -> Boolean {
    override fun invoke(p1: Boolean): Boolean {
        return p1

    }

}
