/*
 * Dagger members injector that fills AcceptedInvitationFragment's userData field. create wraps a
 * UserData provider, and injectMembers passes the provider's result to injectUserData.
 */
package com.bribeno.morpheusmobile.ui.settings;

import com.bribeno.morpheusmobile.data.models.user.UserData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptedInvitationFragment_MembersInjector implements MembersInjector<AcceptedInvitationFragment> {
  private final Provider<UserData> userDataProvider;

  public AcceptedInvitationFragment_MembersInjector(Provider<UserData> userDataProvider) {
    this.userDataProvider = userDataProvider;
  }

  public static MembersInjector<AcceptedInvitationFragment> create(Provider<UserData> userDataProvider) {
    return new AcceptedInvitationFragment_MembersInjector(userDataProvider);
  }

  @Override
  public void injectMembers(AcceptedInvitationFragment instance) {
    // The provider is queried on each injectMembers call.
    injectUserData(instance, userDataProvider.get());
  }

  /**
   * Assigns the field directly, so userData must stay non-private and reachable from this package.
   */
  public static void injectUserData(AcceptedInvitationFragment instance, UserData userData) {
    instance.userData = userData;
  }
}
