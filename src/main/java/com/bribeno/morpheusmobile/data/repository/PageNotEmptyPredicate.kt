/*
 * A predicate that stays true only while the page counter it holds is positive.
 */
package com.bribeno.morpheusmobile.data.repository

import kotlin.jvm.internal.Ref

internal class PageNotEmptyPredicate(
    private val page: Ref.IntRef
) : (Void?) -> Boolean {

    override operator fun invoke(v: Void?): Boolean {
        return page.element > 0
    }
}
