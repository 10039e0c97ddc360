/*
 * Dagger factory that builds an HrvScoresDataRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HrvScoresDataRepository_Factory implements Factory<HrvScoresDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public HrvScoresDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public HrvScoresDataRepository get() {
    // Each call fetches a helper from the provider and wraps it in a new repository, so sharing of
    // helpers follows the provider's scope.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static HrvScoresDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new HrvScoresDataRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Direct construction path that bypasses providers.
   */
  public static HrvScoresDataRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new HrvScoresDataRepository(morpheusDbHelper);
  }
}
