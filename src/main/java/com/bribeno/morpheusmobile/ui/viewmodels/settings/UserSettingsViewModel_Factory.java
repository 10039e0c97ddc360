/*
 * Produces a fully set-up UserSettingsViewModel. get builds it with an Application from the first
 * provider, then uses UserSettingsViewModel_MembersInjector's static setters to fill
 * userRepository, intervalRepository and healthConnectOnboardingDismissed from the other three
 * providers. create and the constructor both just store the four providers, and every get call
 * queries each provider again.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings;

import android.app.Application;

import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  private final Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider;

  public UserSettingsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
    this.healthConnectOnboardingDismissedProvider = healthConnectOnboardingDismissedProvider;
  }

  @Override
  public UserSettingsViewModel get() {
    // The view model is built before any field is set, so its constructor runs with all three
    // injected fields still unset.
    UserSettingsViewModel instance = newInstance(applicationProvider.get());
    // The three fields are set in this fixed order. A throwing provider leaves the fields after it
    // unset, and the partly filled instance is never returned.
    UserSettingsViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    UserSettingsViewModel_MembersInjector.injectIntervalRepository(instance, intervalRepositoryProvider.get());
    UserSettingsViewModel_MembersInjector.injectHealthConnectOnboardingDismissed(instance, healthConnectOnboardingDismissedProvider.get());
    return instance;
  }

  public static UserSettingsViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    return new UserSettingsViewModel_Factory(applicationProvider, userRepositoryProvider, intervalRepositoryProvider, healthConnectOnboardingDismissedProvider);
  }

  /**
   * This constructs without injection, so the returned object still needs its three fields set by
   * a caller.
   */
  public static UserSettingsViewModel newInstance(Application application) {
    return new UserSettingsViewModel(application);
  }
}
