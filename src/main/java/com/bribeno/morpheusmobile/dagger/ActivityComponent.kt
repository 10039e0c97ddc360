/*
 * Activity-scoped Dagger component that hands out the Activity held by ActivityModule.
 */
package com.bribeno.morpheusmobile.dagger

import android.app.Activity

import dagger.Component

/**
 * A base component.
 */
@PerActivity
@Component(modules = [(ActivityModule::class)])
interface ActivityComponent {
    fun activity(): Activity
}
