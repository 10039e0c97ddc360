/*
 * Provides RecoveryOnboardingDismissed objects to the graph: get() reads SharedPreferences from
 * preferencesProvider and hands it to DataModule.recoveryOnboardingDismissed$app_release, which
 * does the construction, and the result is checked for null before being returned.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.RecoveryOnboardingDismissed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_RecoveryOnboardingDismissed$app_releaseFactory implements Factory<RecoveryOnboardingDismissed> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_RecoveryOnboardingDismissed$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RecoveryOnboardingDismissed get() {
    // Each call asks the module again, so two get() calls may yield different
    // RecoveryOnboardingDismissed objects unless the module returns a shared one.
    return recoveryOnboardingDismissed$app_release(module, preferencesProvider.get());
  }

  public static DataModule_RecoveryOnboardingDismissed$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_RecoveryOnboardingDismissed$app_releaseFactory(module, preferencesProvider);
  }

  public static RecoveryOnboardingDismissed recoveryOnboardingDismissed$app_release(
      DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.recoveryOnboardingDismissed$app_release(preferences));
  }
}
