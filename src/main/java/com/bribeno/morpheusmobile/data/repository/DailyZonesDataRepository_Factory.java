/*
 * Dagger factory that builds a DailyZonesDataRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyZonesDataRepository_Factory implements Factory<DailyZonesDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public DailyZonesDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public DailyZonesDataRepository get() {
    // Each call asks the provider for a helper and creates a new repository. Whether instances
    // share a helper depends on how that provider is scoped.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static DailyZonesDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new DailyZonesDataRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Builds the repository straight from a supplied helper, bypassing providers.
   */
  public static DailyZonesDataRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new DailyZonesDataRepository(morpheusDbHelper);
  }
}
