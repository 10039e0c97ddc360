/*
 * Supplies ApiKey by reading SharedPreferences from its provider and passing it to
 * DataModule.apiKey$app_release, rejecting a null result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.ApiKey;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ApiKey$app_releaseFactory implements Factory<ApiKey> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_ApiKey$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ApiKey get() {
    // Resolves the preferences provider on every get(); any caching comes from the DoubleCheck
    // wrapper the component adds.
    return apiKey$app_release(module, preferencesProvider.get());
  }

  public static DataModule_ApiKey$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_ApiKey$app_releaseFactory(module, preferencesProvider);
  }

  public static ApiKey apiKey$app_release(DataModule instance, SharedPreferences preferences) {
    // Throws NullPointerException if the module returns null, so get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.apiKey$app_release(preferences));
  }
}
