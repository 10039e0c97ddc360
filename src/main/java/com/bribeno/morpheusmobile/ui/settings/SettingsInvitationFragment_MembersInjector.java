/*
 * Dagger members injector that fills the fragment's userData field. injectMembers takes one
 * UserData from the provider on each call and passes it to the static injectUserData.
 */
package com.bribeno.morpheusmobile.ui.settings;

import com.bribeno.morpheusmobile.data.models.user.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsInvitationFragment_MembersInjector implements MembersInjector<SettingsInvitationFragment> {
  private final Provider<UserData> userDataProvider;

  public SettingsInvitationFragment_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<SettingsInvitationFragment> create(Provider<UserData> userDataProvider) {
      return new SettingsInvitationFragment_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(SettingsInvitationFragment instance) {
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Assigns the field directly, so it must be reachable from this package, and it stores whatever
   * value is passed, null included.
   */
  public static void injectUserData(SettingsInvitationFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
