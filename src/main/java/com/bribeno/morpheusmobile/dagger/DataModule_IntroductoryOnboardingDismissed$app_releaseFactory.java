/*
 * Supplies IntroductoryOnboardingDismissed values to the dependency graph by calling DataModule's
 * introductoryOnboardingDismissed$app_release with a SharedPreferences instance taken from a
 * provider. get() and the static helper share one path, so the null check applies whichever way
 * the value is requested.
 */
package com.bribeno.morpheusmobile.dagger;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.preferences.IntroductoryOnboardingDismissed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_IntroductoryOnboardingDismissed$app_releaseFactory implements Factory<IntroductoryOnboardingDismissed> {
  private final DataModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public DataModule_IntroductoryOnboardingDismissed$app_releaseFactory(DataModule module,
      Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public IntroductoryOnboardingDismissed get() {
    // The preferences are fetched from the provider on every get(), not at construction, so
    // building this factory does not require SharedPreferences to exist yet.
    return introductoryOnboardingDismissed$app_release(module, preferencesProvider.get());
  }

  public static DataModule_IntroductoryOnboardingDismissed$app_releaseFactory create(
      DataModule module, Provider<SharedPreferences> preferencesProvider) {
    return new DataModule_IntroductoryOnboardingDismissed$app_releaseFactory(module, preferencesProvider);
  }

  public static IntroductoryOnboardingDismissed introductoryOnboardingDismissed$app_release(
      DataModule instance, SharedPreferences preferences) {
    return Preconditions.checkNotNullFromProvides(instance.introductoryOnboardingDismissed$app_release(preferences));
  }
}
