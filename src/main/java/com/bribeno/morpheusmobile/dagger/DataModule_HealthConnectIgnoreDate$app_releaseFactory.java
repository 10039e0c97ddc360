/*
 * Supplies HealthConnectIgnoreDate objects. get() fetches SharedPreferences from its provider and
 * the static method passes them to DataModule's healthConnectIgnoreDate provider, returning the
 * new wrapper the module constructs.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.HealthConnectIgnoreDate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_HealthConnectIgnoreDate$app_releaseFactory implements Factory<HealthConnectIgnoreDate> {
  private final DataModule module;

  /**
   * Kept as a provider, so the preferences are resolved at each get() rather than fixed when the
   * factory is constructed.
   */
  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_HealthConnectIgnoreDate$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HealthConnectIgnoreDate get() {
    return healthConnectIgnoreDate$app_release(module, preferencesProvider.get());
  }

  public static DataModule_HealthConnectIgnoreDate$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_HealthConnectIgnoreDate$app_releaseFactory(module, preferencesProvider);
  }

  public static HealthConnectIgnoreDate healthConnectIgnoreDate$app_release(DataModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // injected classes never see null here.
    return Preconditions.checkNotNullFromProvides(instance.healthConnectIgnoreDate$app_release(preferences));
  }
}
