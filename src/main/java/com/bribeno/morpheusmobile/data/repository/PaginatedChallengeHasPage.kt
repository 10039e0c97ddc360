/*
 * Predicate that ignores its argument and is true only while the shared page counter is above
 * zero.
 */
package com.bribeno.morpheusmobile.data.repository

import kotlin.jvm.internal.Ref

class PaginatedChallengeHasPage(private val page: Ref.IntRef) : (Void?) -> Boolean {
    override fun invoke(value: Void?): Boolean {
        return page.element > 0
    }
}
