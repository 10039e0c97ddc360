/*
 * Dagger members injector that sets AuthorizationActivity's package-visible garminAuthCredentials
 * field. injectMembers fetches a value from the Provider on each call. The static
 * injectGarminAuthCredentials lets the component assign an instance it has already obtained.
 */
package com.bribeno.morpheussdk;

import com.bribeno.morpheussdk.data.models.garmin.GarminAuthCredentials;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorizationActivity_MembersInjector implements MembersInjector<AuthorizationActivity> {
  private final Provider<GarminAuthCredentials> garminAuthCredentialsProvider;

  public AuthorizationActivity_MembersInjector(
      Provider<GarminAuthCredentials> garminAuthCredentialsProvider) {
    this.garminAuthCredentialsProvider = garminAuthCredentialsProvider;
  }

  public static MembersInjector<AuthorizationActivity> create(
      Provider<GarminAuthCredentials> garminAuthCredentialsProvider) {
    return new AuthorizationActivity_MembersInjector(garminAuthCredentialsProvider);
  }

  @Override
  public void injectMembers(AuthorizationActivity instance) {
    injectGarminAuthCredentials(instance, garminAuthCredentialsProvider.get());
  }

  public static void injectGarminAuthCredentials(AuthorizationActivity instance,
      GarminAuthCredentials garminAuthCredentials) {
    instance.garminAuthCredentials = garminAuthCredentials;
  }
}
