/*
 * Builds the HealthConnectOnboardingDismissed object for Dagger. get() reads SharedPreferences
 * from its provider on each call and passes them, with the module, to the static method. That
 * method calls the module's provider method and rejects a null result. create() only wraps the
 * module and provider, so nothing is built until get() runs.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_HealthConnectOnboardingDismissed$app_releaseFactory implements Factory<HealthConnectOnboardingDismissed> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_HealthConnectOnboardingDismissed$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public HealthConnectOnboardingDismissed get() {
    return healthConnectOnboardingDismissed$app_release(module, preferencesProvider.get());
  }

  public static DataModule_HealthConnectOnboardingDismissed$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_HealthConnectOnboardingDismissed$app_releaseFactory(module, preferencesProvider);
  }

  public static HealthConnectOnboardingDismissed healthConnectOnboardingDismissed$app_release(DataModule instance, SharedPreferences preferences) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this factory.
    return Preconditions.checkNotNullFromProvides(instance.healthConnectOnboardingDismissed$app_release(preferences));
  }
}
