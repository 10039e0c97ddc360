/*
 * Binds the app-wide basics (preferences, the database helper, the Application and a Context) and
 * pulls in DataModule's bindings. Each is @Singleton, so a component makes it once and reuses it.
 */
package com.bribeno.morpheusmobile.dagger

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.bribeno.morpheusmobile.app.MorpheusApplication
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module(includes = [(DataModule::class)])
class MorpheusModule(private val application: MorpheusApplication) {

    @Provides
    @Singleton
    internal fun provideSharedPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)

    @Provides
    @Singleton
    internal fun morpheusDbHelper(): MorpheusDbHelper = MorpheusDbHelper(application)

    @Provides
    @Singleton
    internal fun application(): Application {
        return application
    }

    @Provides
    @Singleton
    internal fun provideContext(): Context {
        // Uses the static accessor rather than the held application, so Context and Application
        // come from separate sources.
        return MorpheusApplication.getAppContext()
    }
}
