package com.bribeno.morpheusmobile.dagger

import javax.inject.Scope

/**
 * A custom scope that is bound to an activity lifecycle.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PerActivity
