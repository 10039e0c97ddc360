/*
 * Dagger members injector that fills SettingsTrackingFragment's userData field. create wraps a
 * UserData provider, and injectMembers passes the provider's result to injectUserData.
 */
package com.bribeno.morpheusmobile.ui.settings;

import com.bribeno.morpheusmobile.data.models.user.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsTrackingFragment_MembersInjector implements MembersInjector<SettingsTrackingFragment> {
  private final Provider<UserData> userDataProvider;

  public SettingsTrackingFragment_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<SettingsTrackingFragment> create(Provider<UserData> userDataProvider) {
    return new SettingsTrackingFragment_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(SettingsTrackingFragment instance) {
    // The provider is queried on each injectMembers call.
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Assigns the field directly, so userData must remain non-private and reachable from this
   * package.
   */
  public static void injectUserData(SettingsTrackingFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
