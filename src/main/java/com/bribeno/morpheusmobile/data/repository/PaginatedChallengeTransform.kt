/*
 * Ends a notification stream at the first item seen while the shared page counter is zero or
 * below.
 */
package com.bribeno.morpheusmobile.data.repository

import kotlin.jvm.internal.Ref
import rx.Observable

class PaginatedChallengeTransform(private val page: Ref.IntRef) : (Observable<out Void>) -> Observable<*> {
    override fun invoke(observable: Observable<out Void>): Observable<*> {
        return observable.takeWhile(PaginatedChallengeHasPage(page)::invoke)
    }
}
