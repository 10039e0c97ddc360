/*
 * Fills three fields of an existing UserSettingsViewModel: userRepository, intervalRepository and
 * healthConnectOnboardingDismissed. injectMembers draws one value from each provider stored at
 * construction and passes it to the matching static setter. The same setters serve
 * UserSettingsViewModel_Factory, which calls each one by name right after building the view model,
 * so a field added here also needs a call there.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.settings;

import com.bribeno.morpheusmobile.data.preferences.HealthConnectOnboardingDismissed;
import com.bribeno.morpheusmobile.data.repository.IntervalRepository;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSettingsViewModel_MembersInjector implements MembersInjector<UserSettingsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IntervalRepository> intervalRepositoryProvider;

  private final Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider;

  /**
   * There are no null checks, so a null provider only fails when injectMembers calls get on it.
   */
  public UserSettingsViewModel_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.intervalRepositoryProvider = intervalRepositoryProvider;
    this.healthConnectOnboardingDismissedProvider = healthConnectOnboardingDismissedProvider;
  }

  public static MembersInjector<UserSettingsViewModel> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<IntervalRepository> intervalRepositoryProvider,
      Provider<HealthConnectOnboardingDismissed> healthConnectOnboardingDismissedProvider) {
    return new UserSettingsViewModel_MembersInjector(userRepositoryProvider, intervalRepositoryProvider, healthConnectOnboardingDismissedProvider);
  }

  @Override
  public void injectMembers(UserSettingsViewModel instance) {
    // Each provider is queried on every call, so injecting the same instance twice replaces all
    // three fields with whatever get returns at that time.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectIntervalRepository(instance, intervalRepositoryProvider.get());
    injectHealthConnectOnboardingDismissed(instance, healthConnectOnboardingDismissedProvider.get());
  }

  public static void injectUserRepository(UserSettingsViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectIntervalRepository(UserSettingsViewModel instance,
      IntervalRepository intervalRepository) {
    instance.intervalRepository = intervalRepository;
  }

  /**
   * The field is assigned directly, which needs it to be accessible from this package; a null
   * instance throws NullPointerException.
   */
  public static void injectHealthConnectOnboardingDismissed(UserSettingsViewModel instance,
      HealthConnectOnboardingDismissed healthConnectOnboardingDismissed) {
    instance.healthConnectOnboardingDismissed = healthConnectOnboardingDismissed;
  }
}
