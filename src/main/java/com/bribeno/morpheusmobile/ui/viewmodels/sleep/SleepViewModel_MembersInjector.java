/*
 * Fills the two repository fields of an already constructed SleepViewModel through Dagger's
 * MembersInjector interface. The constructor and create only keep the two javax.inject Provider
 * objects, and nothing is resolved at that point. When injectMembers runs, it calls get on each
 * provider and passes the result to a static setter. The static setters can also be called on
 * their own to place a chosen repository without any provider.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.sleep;

import com.bribeno.morpheusmobile.data.repository.SleepDataRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepViewModel_MembersInjector implements MembersInjector<SleepViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SleepDataRepository> sleepDataRepositoryProvider;

  public SleepViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.sleepDataRepositoryProvider = sleepDataRepositoryProvider;
  }

  public static MembersInjector<SleepViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SleepDataRepository> sleepDataRepositoryProvider) {
    return new SleepViewModel_MembersInjector(userRepositoryProvider, sleepDataRepositoryProvider);
  }

  /**
   * Resolves the user repository before the sleep data repository, so if the second get throws,
   * the first field has already been written.
   */
  @Override
  public void injectMembers(SleepViewModel instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectSleepDataRepository(instance, sleepDataRepositoryProvider.get());
  }

  public static void injectUserRepository(SleepViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectSleepDataRepository(SleepViewModel instance,
      SleepDataRepository sleepDataRepository) {
    instance.sleepDataRepository = sleepDataRepository;
  }
}
