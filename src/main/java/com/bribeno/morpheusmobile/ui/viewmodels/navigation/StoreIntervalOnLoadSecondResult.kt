/*
 * A (Boolean?) -> Unit callback that takes no action on its argument.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.navigation

private object StoreIntervalOnLoadSecondResult : (Boolean?) -> Unit {

    override fun invoke(bool: Boolean?) {
    }
}
