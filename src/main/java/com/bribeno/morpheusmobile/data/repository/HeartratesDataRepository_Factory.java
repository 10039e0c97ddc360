/*
 * Dagger factory that builds a HeartratesDataRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HeartratesDataRepository_Factory implements Factory<HeartratesDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public HeartratesDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public HeartratesDataRepository get() {
    // Each call asks the provider for a helper and creates a new repository. Whether instances
    // share a helper depends on the provider's scope.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static HeartratesDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new HeartratesDataRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Builds the repository directly from a helper that is already in hand.
   */
  public static HeartratesDataRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new HeartratesDataRepository(morpheusDbHelper);
  }
}
