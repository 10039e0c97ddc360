/*
 * Cuts off an incoming trigger stream with takeWhile, so the stream ends as soon as the held page
 * counter is no longer positive.
 */
package com.bribeno.morpheusmobile.data.repository

import kotlin.jvm.internal.Ref
import rx.Observable

internal class PageTakeWhileMapper(
    private val page: Ref.IntRef
) : (Observable<out Void?>) -> Observable<*> {

    override operator fun invoke(observable: Observable<out Void?>): Observable<*> {
        return observable.takeWhile(PageNotEmptyPredicate(page)::invoke)
    }
}
