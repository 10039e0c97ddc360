/*
 * Dagger factory that builds a WorkoutDataRepository from a MorpheusDbHelper provider and a
 * SharedPreferences provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import android.content.SharedPreferences;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WorkoutDataRepository_Factory implements Factory<WorkoutDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public WorkoutDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public WorkoutDataRepository get() {
    // Both providers are queried on every call, the helper first and then the preferences, and
    // each call yields a new repository. Whether the database helper and preferences are shared
    // across repositories depends on how those providers are scoped.
    return newInstance(morpheusDbHelperProvider.get(), sharedPreferencesProvider.get());
  }

  public static WorkoutDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new WorkoutDataRepository_Factory(morpheusDbHelperProvider, sharedPreferencesProvider);
  }

  /**
   * Builds the repository directly from a helper and preferences already in hand. They are passed
   * in this order to the WorkoutDataRepository constructor, so the two parameter lists must stay
   * aligned.
   */
  public static WorkoutDataRepository newInstance(MorpheusDbHelper morpheusDbHelper,
      SharedPreferences sharedPreferences) {
    return new WorkoutDataRepository(morpheusDbHelper, sharedPreferences);
  }
}
