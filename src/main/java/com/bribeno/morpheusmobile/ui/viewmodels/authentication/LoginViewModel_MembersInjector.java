/*
 * Holds one provider for each of LoginViewModel's three injected fields; each injectMembers call
 * takes one value from each provider in turn and writes it straight into its field. The static
 * inject methods each write a single field, so they can also be called without an instance of this
 * class.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.authentication;

import com.bribeno.morpheusmobile.data.preferences.LastSynchDate;
import com.bribeno.morpheusmobile.data.preferences.StartSynchDate;
import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets LoginViewModel's injected fields after the object exists.
 */
public final class LoginViewModel_MembersInjector implements MembersInjector<LoginViewModel> {
  private final Provider<LastSynchDate> lastSynchDateProvider;

  private final Provider<StartSynchDate> startSynchDateProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LoginViewModel_MembersInjector(Provider<LastSynchDate> lastSynchDateProvider,
      Provider<StartSynchDate> startSynchDateProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.lastSynchDateProvider = lastSynchDateProvider;
    this.startSynchDateProvider = startSynchDateProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Only builds the injector; no provider is asked for a value until injectMembers runs.
   */
  public static MembersInjector<LoginViewModel> create(
      Provider<LastSynchDate> lastSynchDateProvider,
      Provider<StartSynchDate> startSynchDateProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LoginViewModel_MembersInjector(lastSynchDateProvider, startSynchDateProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginViewModel instance) {
    // Each call asks the providers anew, so whether two view models share a value depends on how
    // each provider is scoped.
    injectLastSynchDate(instance, lastSynchDateProvider.get());
    injectStartSynchDate(instance, startSynchDateProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectLastSynchDate(LoginViewModel instance, LastSynchDate lastSynchDate) {
    instance.lastSynchDate = lastSynchDate;
  }

  public static void injectStartSynchDate(LoginViewModel instance, StartSynchDate startSynchDate) {
    instance.startSynchDate = startSynchDate;
  }

  public static void injectUserRepository(LoginViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
