/*
 * Dagger factory that builds a DeviceRepository from two providers, one for a MorpheusDbHelper and
 * one for the UserId preference.
 */
package com.bribeno.morpheusmobile.data.repository;

import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper;
import com.bribeno.morpheusmobile.data.preferences.UserId;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceRepository_Factory implements Factory<DeviceRepository> {
  private final Provider<MorpheusDbHelper> morpheusDbHelperProvider;

  private final Provider<UserId> userIdProvider;

  public DeviceRepository_Factory(Provider<MorpheusDbHelper> morpheusDbHelperProvider,
      Provider<UserId> userIdProvider) {
    this.morpheusDbHelperProvider = morpheusDbHelperProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public DeviceRepository get() {
    // Both providers are queried on every call, the helper first and then the user id, and a new
    // repository is returned each time.
    return newInstance(morpheusDbHelperProvider.get(), userIdProvider.get());
  }

  public static DeviceRepository_Factory create(
      Provider<MorpheusDbHelper> morpheusDbHelperProvider, Provider<UserId> userIdProvider) {
    return new DeviceRepository_Factory(morpheusDbHelperProvider, userIdProvider);
  }

  /**
   * Arguments are passed to the DeviceRepository constructor in the same order as here, helper
   * then user id, so the two must stay aligned.
   */
  public static DeviceRepository newInstance(MorpheusDbHelper morpheusDbHelper, UserId userId) {
    return new DeviceRepository(morpheusDbHelper, userId);
  }
}
