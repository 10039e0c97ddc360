/*
 * Assigns the userRepository and intervalRepository fields of a ProfileViewModel that already
 * exists. injectMembers pulls one value from each stored provider and hands it to the matching
 * static setter. ProfileViewModel_Factory reuses those setters right after construction.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings;

import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileViewModel_MembersInjector implements MembersInjector<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  public ProfileViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
  }

  public static MembersInjector<ProfileViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    return new ProfileViewModel_MembersInjector(userRepositoryProvider, intervalRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileViewModel instance) {
    // The order matters only on failure: if intervalRepositoryProvider.get throws, userRepository
    // has already been replaced.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectIntervalRepository(instance, intervalRepositoryProvider.get());
  }

  public static void injectUserRepository(ProfileViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * This is a plain field assignment with no null check. The field must not be private, and
   * repeated calls overwrite the previous value.
   */
  public static void injectIntervalRepository(ProfileViewModel instance,
      IntervalRepository intervalRepository) {
    instance.intervalRepository = intervalRepository;
  }
}
