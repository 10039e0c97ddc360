package com.bribeno.morpheusmobile.dagger

import android.app.Activity

import dagger.Module
import dagger.Provides

/**
 * A module that provides the current activity.
 */
@Module
class ActivityModule @PerActivity constructor(private val activity: Activity) {

    /**
     * Scoped, so one ActivityComponent always hands out the same activity.
     */
    @PerActivity
    @Provides
    internal fun activity(): Activity {
        return activity
    }
}
