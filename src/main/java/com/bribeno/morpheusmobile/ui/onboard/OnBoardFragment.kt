/*
 * Base for the onboarding page fragments. It gives each page the view model scoped to the host
 * activity, an optional form that subclasses set and callers read through pageForm, and a
 * read-only stream of lifecycle events.
 */
package com.bribeno.morpheusmobile.ui.onboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import com.bribeno.morpheusmobile.ui.viewmodels.onboard.OnBoardViewModel
import com.bribeno.morpheusmobile.ui.viewmodels.onboard.forms.OnBoardForm

import rx.Observable
import rx.android.lifecycle.LifecycleEvent
import rx.subjects.BehaviorSubject

open class OnBoardFragment: Fragment() {

    protected var fragmentForm: OnBoardForm? = null
    private val lifecycleSubject: BehaviorSubject<LifecycleEvent?> = BehaviorSubject.create()
    protected val onBoardViewModel: OnBoardViewModel by activityViewModels()

    protected fun lifecycle(): Observable<LifecycleEvent?> {
        return lifecycleSubject.asObservable()
    }

    val pageForm: OnBoardForm?
        get() = fragmentForm

}
