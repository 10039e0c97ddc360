/*
 * Dagger factory for the Garmin service: each get asks the provider for a GarminAccessHeader and
 * hands it to the module's garminApiService through the static proxy, which rejects a null result
 * with checkNotNullFromProvides.
 */
package com.bribeno.morpheussdk;

import com.bribeno.morpheussdk.data.models.garmin.GarminAccessHeader;
import com.bribeno.morpheussdk.data.services.GarminApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MorpheusSDKModule_GarminApiServiceFactory
    implements Factory<GarminApiService> {
  private final MorpheusSDKModule module;

  private final Provider<GarminAccessHeader> accessHeaderProvider;

  public MorpheusSDKModule_GarminApiServiceFactory(
      MorpheusSDKModule module, Provider<GarminAccessHeader> accessHeaderProvider) {
    this.module = module;
    this.accessHeaderProvider = accessHeaderProvider;
  }

  @Override
  public GarminApiService get() {
    // Each get builds a new client and service; nothing in this class caches the result.
    return garminApiService(module, accessHeaderProvider.get());
  }

  public static MorpheusSDKModule_GarminApiServiceFactory create(
      MorpheusSDKModule module, Provider<GarminAccessHeader> accessHeaderProvider) {
    return new MorpheusSDKModule_GarminApiServiceFactory(module, accessHeaderProvider);
  }

  /** Proxies {@link MorpheusSDKModule#garminApiService(GarminAccessHeader)}. */
  public static GarminApiService garminApiService(
      MorpheusSDKModule instance, GarminAccessHeader accessHeader) {
    // checkNotNullFromProvides throws if the @Provides method returns null and otherwise passes
    // the value through.
    return Preconditions.checkNotNullFromProvides(instance.garminApiService(accessHeader));
  }
}
