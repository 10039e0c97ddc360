/*
 * Creates a ProfileViewModel in two steps: get passes an Application from its provider to the
 * constructor, then fills userRepository and intervalRepository through
 * ProfileViewModel_MembersInjector's static setters. All three providers are queried anew on every
 * get call.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings;

import android.app.Application;

import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  /**
   * Providers are stored unchecked, so a null one surfaces as a NullPointerException at the next
   * get.
   */
  public ProfileViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Both repository fields are still unset while the constructor runs, so the constructor cannot
    // rely on them.
    ProfileViewModel instance = newInstance(applicationProvider.get());
    ProfileViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    ProfileViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepositoryProvider.get());
    return instance;
  }

  public static ProfileViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider) {
    return new ProfileViewModel_Factory(applicationProvider, userRepositoryProvider, intervalRepositoryProvider);
  }

  /**
   * This skips injection entirely: the result has neither repository field set until a caller
   * assigns them.
   */
  public static ProfileViewModel newInstance(Application application) {
    return new ProfileViewModel(application);
  }
}
