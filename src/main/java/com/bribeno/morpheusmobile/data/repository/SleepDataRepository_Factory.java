/*
 * Dagger factory that builds a SleepDataRepository from a MorpheusDbHelper provider and a
 * UserRepository provider.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepDataRepository_Factory implements Factory<SleepDataRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public SleepDataRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SleepDataRepository get() {
    // Both providers are queried on each call, helper first and then user repository. Depending on
    // how the UserRepository provider is scoped, building a sleep repository may also construct a
    // UserRepository along with its own preference dependencies.
    return newInstance(morpheusDbHelperProvider.get(), userRepositoryProvider.get());
  }

  public static SleepDataRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new SleepDataRepository_Factory(morpheusDbHelperProvider, userRepositoryProvider);
  }

  /**
   * Passes the helper and the user repository positionally to the SleepDataRepository constructor,
   * so this order must match that constructor's parameters.
   */
  public static SleepDataRepository newInstance(MorpheusDbHelper morpheusDbHelper,
      UserRepository userRepository) {
    return new SleepDataRepository(morpheusDbHelper, userRepository);
  }
}
