/*
 * Supplies AuthGarminAccess to the graph. get() passes the module and the current
 * SharedPreferences to the static method, which calls DataModule's authGarminAccess provider and
 * rejects a null result.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.AuthGarminAccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_AuthGarminAccess$app_releaseFactory implements Factory<AuthGarminAccess> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_AuthGarminAccess$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    // Both fields are set once here and never changed, so one factory always uses the same module
    // and preferences source.
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public AuthGarminAccess get() {
    // Each call builds a new AuthGarminAccess, because the module constructs one per call.
    return authGarminAccess$app_release(module, preferencesProvider.get());
  }

  public static DataModule_AuthGarminAccess$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_AuthGarminAccess$app_releaseFactory(module, preferencesProvider);
  }

  public static AuthGarminAccess authGarminAccess$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.authGarminAccess$app_release(preferences));
  }
}
