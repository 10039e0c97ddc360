/*
 * Sets the userRepository field of an existing FitnessSettingsViewModel. injectMembers draws the
 * value from the stored provider, and the static injectUserRepository is also what
 * FitnessSettingsViewModel_Factory calls after constructing the view model.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings;

import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FitnessSettingsViewModel_MembersInjector implements MembersInjector<FitnessSettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FitnessSettingsViewModel_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FitnessSettingsViewModel> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new FitnessSettingsViewModel_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(FitnessSettingsViewModel instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(FitnessSettingsViewModel instance,
      UserRepository userRepository) {
    // This is a direct field write, so the field must be visible from this package, and a null
    // value is stored as is.
    instance.userRepository = userRepository;
  }
}
