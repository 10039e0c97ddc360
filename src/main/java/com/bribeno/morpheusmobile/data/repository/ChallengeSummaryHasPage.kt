/*
 * Predicate that ignores its argument and reports whether the shared page counter is still above
 * zero.
 */
package com.bribeno.morpheusmobile.data.repository

import kotlin.jvm.internal.Ref

class ChallengeSummaryHasPage(val page: Ref.IntRef) : (Void?) -> Boolean {
    override fun invoke(value: Void?): Boolean {
        return page.element > 0
    }
}
