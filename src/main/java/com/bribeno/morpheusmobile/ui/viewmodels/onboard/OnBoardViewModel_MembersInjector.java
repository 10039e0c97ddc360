/*
 * Fills the userRepository field of an OnBoardViewModel that already exists, using a value drawn
 * from a javax.inject Provider. injectMembers fetches the value and the static
 * injectUserRepository does the assignment, and other code can also call that setter directly.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.onboard;

import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardViewModel_MembersInjector implements MembersInjector<OnBoardViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public OnBoardViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OnBoardViewModel> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new OnBoardViewModel_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(OnBoardViewModel instance) {
    // The provider is queried again on every call, so injecting the same instance twice assigns
    // the field twice.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(OnBoardViewModel instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
