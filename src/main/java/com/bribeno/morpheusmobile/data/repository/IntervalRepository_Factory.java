/*
 * Dagger factory that builds an IntervalRepository around a MorpheusDbHelper taken from a
 * provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntervalRepository_Factory implements Factory<IntervalRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  public IntervalRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
  }

  @Override
  public IntervalRepository get() {
    // Each call asks the provider for a helper and returns a new repository. Whether helpers are
    // shared depends on how the provider is scoped.
    return newInstance(morpheusDbHelperProvider.get());
  }

  public static IntervalRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider) {
    return new IntervalRepository_Factory(morpheusDbHelperProvider);
  }

  /**
   * Builds the repository straight from a supplied helper.
   */
  public static IntervalRepository newInstance(MorpheusDbHelper morpheusDbHelper) {
    return new IntervalRepository(morpheusDbHelper);
  }
}
