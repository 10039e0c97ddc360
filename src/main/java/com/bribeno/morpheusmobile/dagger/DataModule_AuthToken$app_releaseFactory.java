/*
 * Supplies AuthToken by giving DataModule's authToken provider the SharedPreferences from its
 * provider, one new wrapper per get(). AuthToken is also the input that DataModule's
 * morpheusApiService provider needs to build its Authorization header.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.AuthToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AuthToken$app_releaseFactory implements Factory<AuthToken> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_AuthToken$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthToken get() {
    // The preferences are requested only now, so building the factory does not touch them.
    return authToken$app_release(module, preferencesProvider.get());
  }

  public static DataModule_AuthToken$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_AuthToken$app_releaseFactory(module, preferencesProvider);
  }

  public static AuthToken authToken$app_release(DataModule instance, SharedPreferences preferences) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.authToken$app_release(preferences));
  }
}
