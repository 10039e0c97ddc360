/*
 * Builds TrainingOnboardingDismissed objects: get() takes SharedPreferences from
 * preferencesProvider and passes it to DataModule.trainingOnboardingDismissed$app_release, and the
 * value it returns is checked for null before reaching the caller.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.TrainingOnboardingDismissed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_TrainingOnboardingDismissed$app_releaseFactory implements Factory<TrainingOnboardingDismissed> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_TrainingOnboardingDismissed$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TrainingOnboardingDismissed get() {
    return trainingOnboardingDismissed$app_release(module, preferencesProvider.get());
  }

  public static DataModule_TrainingOnboardingDismissed$app_releaseFactory create(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_TrainingOnboardingDismissed$app_releaseFactory(module, preferencesProvider);
  }

  /**
   * Callers holding a DataModule and a SharedPreferences can use this directly without a provider;
   * it does exactly what get() does after resolving the preferences.
   */
  public static TrainingOnboardingDismissed trainingOnboardingDismissed$app_release(
      DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.trainingOnboardingDismissed$app_release(preferences));
  }
}
