/*
 * Supplies FitBitAccessToken objects. get() takes SharedPreferences from its provider and has
 * DataModule's fitBitAccessToken provider wrap them, checking the result for null.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.FitBitAccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_FitBitAccessToken$app_releaseFactory implements Factory<FitBitAccessToken> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_FitBitAccessToken$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public FitBitAccessToken get() {
    // The wrapper produced here is the input that DataModule's fitBitApiService provider uses to
    // fill in its Bearer header.
    return fitBitAccessToken$app_release(module, preferencesProvider.get());
  }

  public static DataModule_FitBitAccessToken$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_FitBitAccessToken$app_releaseFactory(module, preferencesProvider);
  }

  public static FitBitAccessToken fitBitAccessToken$app_release(DataModule instance, SharedPreferences preferences) {
    // Static, so a caller with a module and preferences in hand can build a wrapper without a
    // factory.
    return Preconditions.checkNotNullFromProvides(instance.fitBitAccessToken$app_release(preferences));
  }
}
