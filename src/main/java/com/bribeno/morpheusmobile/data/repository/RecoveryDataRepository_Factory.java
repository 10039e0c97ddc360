/*
 * Dagger factory that builds a RecoveryDataRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryDataRepository_Factory implements Factory<RecoveryDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public RecoveryDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public RecoveryDataRepository get() {
    // Each call fetches a helper from the provider and wraps it in a new repository, so sharing of
    // helpers follows the provider's scope.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static RecoveryDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new RecoveryDataRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Direct construction path for callers that already hold a helper.
   */
  public static RecoveryDataRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new RecoveryDataRepository(morpheusDbHelper);
  }
}
