/*
 * Builds a ready FitnessSettingsViewModel. get constructs it with an Application from its
 * provider, then sets the userRepository field through FitnessSettingsViewModel_MembersInjector's
 * static setter before returning it.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings;

import android.app.Application;

import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FitnessSettingsViewModel_Factory implements Factory<FitnessSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FitnessSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public FitnessSettingsViewModel get() {
    // The constructor runs before the field is set, so code in the FitnessSettingsViewModel
    // constructor sees userRepository unassigned.
    FitnessSettingsViewModel instance = newInstance(applicationProvider.get());
    FitnessSettingsViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static FitnessSettingsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FitnessSettingsViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  /**
   * This does only the constructor step, with no field injection; callers that use it alone must
   * set userRepository themselves.
   */
  public static FitnessSettingsViewModel newInstance(Application application) {
    return new FitnessSettingsViewModel(application);
  }
}
