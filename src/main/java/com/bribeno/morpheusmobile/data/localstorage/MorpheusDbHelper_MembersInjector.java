/*
 * Sets the userId field of a MorpheusDbHelper from a Dagger Provider: injectMembers fetches a
 * value from the provider on each call and hands it to injectUserId, which writes the field
 * directly.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import com.bribeno.morpheusmobile.data.preferences.UserId;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorpheusDbHelper_MembersInjector
    implements MembersInjector<MorpheusDbHelper> {
  private final Provider<UserId> userIdProvider;

  public MorpheusDbHelper_MembersInjector(Provider<UserId> userIdProvider) {  
    this.userIdProvider = userIdProvider;
  }

  public static MembersInjector<MorpheusDbHelper> create(Provider<UserId> userIdProvider) {  
      return new MorpheusDbHelper_MembersInjector(userIdProvider);
  }

  @Override
  public void injectMembers(MorpheusDbHelper instance) {  
    injectUserId(instance, userIdProvider.get());
  }

  /**
   * Static so it can be called without an injector instance; since it assigns the field directly,
   * userId has to stay visible to this package.
   */
  public static void injectUserId(MorpheusDbHelper instance, UserId userId) {  
    instance.userId = userId;
  }
}
