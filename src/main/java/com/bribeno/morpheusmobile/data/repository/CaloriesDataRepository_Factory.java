/*
 * Dagger factory that builds a CaloriesDataRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CaloriesDataRepository_Factory implements Factory<CaloriesDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public CaloriesDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public CaloriesDataRepository get() {
    // Each call fetches a helper from the provider and wraps it in a new repository, so whether
    // helpers are shared is decided by the provider's scope.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static CaloriesDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new CaloriesDataRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Direct construction path for callers that already hold a helper.
   */
  public static CaloriesDataRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new CaloriesDataRepository(morpheusDbHelper);
  }
}
