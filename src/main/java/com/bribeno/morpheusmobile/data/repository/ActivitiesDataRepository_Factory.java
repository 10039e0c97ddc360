/*
 * Dagger factory that builds an ActivitiesDataRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivitiesDataRepository_Factory implements Factory<ActivitiesDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public ActivitiesDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public ActivitiesDataRepository get() {
    // Each call asks the provider for a helper and builds a new repository. Whether repositories
    // share a helper depends on how that provider is scoped.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static ActivitiesDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new ActivitiesDataRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Builds the repository directly from a helper that is already in hand, without any provider.
   */
  public static ActivitiesDataRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new ActivitiesDataRepository(morpheusDbHelper);
  }
}
