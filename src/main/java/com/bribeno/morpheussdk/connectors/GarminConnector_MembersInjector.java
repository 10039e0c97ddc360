/*
 * Fills the three @Inject fields of GarminConnector. It holds one provider per field and, on
 * injectMembers, takes a value from each provider and assigns it straight to the connector's
 * package-private field. The static inject methods let a component set a single field without
 * building an injector, and create is a factory matching the constructor.
 */
package com.bribeno.morpheussdk.connectors;

import com.bribeno.morpheussdk.data.models.garmin.GarminAccessHeader;
import com.bribeno.morpheussdk.data.models.garmin.GarminAuthCredentials;
import com.bribeno.morpheussdk.data.services.GarminApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GarminConnector_MembersInjector implements MembersInjector<GarminConnector> {
  private final Provider<GarminAuthCredentials> garminAuthCredentialsProvider;

  private final Provider<GarminAccessHeader> garminAccessHeaderProvider;

  private final Provider<GarminApiService> garminApiServiceProvider;

  public GarminConnector_MembersInjector(
      Provider<GarminAuthCredentials> garminAuthCredentialsProvider,
      Provider<GarminAccessHeader> garminAccessHeaderProvider,
      Provider<GarminApiService> garminApiServiceProvider) {
    this.garminAuthCredentialsProvider = garminAuthCredentialsProvider;
    this.garminAccessHeaderProvider = garminAccessHeaderProvider;
    this.garminApiServiceProvider = garminApiServiceProvider;
  }

  public static MembersInjector<GarminConnector> create(
      Provider<GarminAuthCredentials> garminAuthCredentialsProvider,
      Provider<GarminAccessHeader> garminAccessHeaderProvider,
      Provider<GarminApiService> garminApiServiceProvider) {
    return new GarminConnector_MembersInjector(garminAuthCredentialsProvider, garminAccessHeaderProvider, garminApiServiceProvider);
  }

  @Override
  public void injectMembers(GarminConnector instance) {
    // get() is called on every injection, so whether connectors share instances depends on how
    // each type is scoped in the component.
    injectGarminAuthCredentials(instance, garminAuthCredentialsProvider.get());
    injectGarminAccessHeader(instance, garminAccessHeaderProvider.get());
    injectGarminApiService(instance, garminApiServiceProvider.get());
  }

  public static void injectGarminAuthCredentials(GarminConnector instance,
      GarminAuthCredentials garminAuthCredentials) {
    // Direct field assignment works only because this class sits in the same package as the
    // package-private field.
    instance.garminAuthCredentials = garminAuthCredentials;
  }

  public static void injectGarminAccessHeader(GarminConnector instance,
      GarminAccessHeader garminAccessHeader) {
    instance.garminAccessHeader = garminAccessHeader;
  }

  public static void injectGarminApiService(GarminConnector instance,
      GarminApiService garminApiService) {
    instance.garminApiService = garminApiService;
  }
}
