/*
 * Supplies UserId objects by passing SharedPreferences from preferencesProvider to
 * DataModule.userId$app_release; the static method applies the non-null check that get() relies
 * on.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.UserId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_UserId$app_releaseFactory implements Factory<UserId> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_UserId$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public UserId get() {
    return userId$app_release(module, preferencesProvider.get());
  }

  public static DataModule_UserId$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_UserId$app_releaseFactory(module, preferencesProvider);
  }

  /**
   * A null UserId from the module raises NullPointerException here, so code receiving a UserId
   * through this factory does not get null.
   */
  public static UserId userId$app_release(DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.userId$app_release(preferences));
  }
}
