/*
 * Produces AuthFitBitAccess instances from DataModule, reading SharedPreferences through an
 * injected provider each time get() runs and null-checking what the module returns.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.AuthFitBitAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AuthFitBitAccess$app_releaseFactory implements Factory<AuthFitBitAccess> {
  private final DataModule module;

  /**
   * Held as a provider rather than a SharedPreferences value, so the preferences are only
   * requested when an AuthFitBitAccess is built.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_AuthFitBitAccess$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthFitBitAccess get() {
    return authFitBitAccess$app_release(module, preferencesProvider.get());
  }

  public static DataModule_AuthFitBitAccess$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_AuthFitBitAccess$app_releaseFactory(module, preferencesProvider);
  }

  /**
   * Being static, this lets a caller that already holds a module and preferences build the object
   * without a factory instance.
   */
  public static AuthFitBitAccess authFitBitAccess$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.authFitBitAccess$app_release(preferences));
  }
}
