/*
 * Fills the user repository field of an existing MenuViewModel from a Dagger provider.
 * injectMembers delegates to the static setter, which MenuViewModel_Factory also calls directly
 * after constructing the view model.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.menu;

import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuViewModel_MembersInjector implements MembersInjector<MenuViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MenuViewModel_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MenuViewModel> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MenuViewModel_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MenuViewModel instance) {
    // Each call makes a fresh get(), so injecting the same instance twice overwrites the field
    // with whatever the provider returns at that moment.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(MenuViewModel instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
