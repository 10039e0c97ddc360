/*
 * Supplies SharedPreferences to Dagger from MorpheusModule.provideSharedPreferences$app_release. A
 * null result makes checkNotNullFromProvides throw a NullPointerException, and it serves as the
 * preferences provider that the UserProfile factory reads from.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MorpheusModule_ProvideSharedPreferences$app_releaseFactory implements Factory<SharedPreferences> {
  private final MorpheusModule module;

  public MorpheusModule_ProvideSharedPreferences$app_releaseFactory(MorpheusModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Each get() calls the module again, and this factory stores no preferences object between
    // calls.
    return provideSharedPreferences$app_release(module);
  }

  public static MorpheusModule_ProvideSharedPreferences$app_releaseFactory create(MorpheusModule module) {
    return new MorpheusModule_ProvideSharedPreferences$app_releaseFactory(module);
  }

  public static SharedPreferences provideSharedPreferences$app_release(MorpheusModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences$app_release());
  }
}
