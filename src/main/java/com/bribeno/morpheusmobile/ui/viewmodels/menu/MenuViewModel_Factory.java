/*
 * Builds MenuViewModel instances for Dagger. get() constructs the view model with the Application,
 * then fills its user repository field through MenuViewModel_MembersInjector's static setter.
 * Providers are only stored at construction, and each get() call creates a new view model.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.menu;

import android.app.Application;

import com.bribeno.morpheusmobile.data.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuViewModel_Factory implements Factory<MenuViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MenuViewModel_Factory(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public MenuViewModel get() {
    // The Application is the only constructor argument. The repository is set afterwards, so this
    // factory has not assigned it yet while the MenuViewModel constructor runs.
    MenuViewModel instance = newInstance(applicationProvider.get());
    MenuViewModel_MembersInjector.injectUserRepository(instance, userRepositoryProvider.get());
    return instance;
  }

  public static MenuViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MenuViewModel_Factory(applicationProvider, userRepositoryProvider);
  }

  public static MenuViewModel newInstance(Application application) {
    return new MenuViewModel(application);
  }
}
