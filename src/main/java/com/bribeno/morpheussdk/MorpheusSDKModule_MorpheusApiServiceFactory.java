/*
 * Dagger factory for the Morpheus service, built like the Garmin one. Each get pulls the
 * credentials and the unauthorize hook from their providers and calls the module's
 * morpheusApiService through the static proxy, where checkNotNullFromProvides rejects a null
 * result.
 */
package com.bribeno.morpheussdk;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthCredentials;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUnauthorize;
import com.bribeno.morpheussdk.data.services.MorpheusApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MorpheusSDKModule_MorpheusApiServiceFactory
    implements Factory<MorpheusApiService> {
  private final MorpheusSDKModule module;

  private final Provider<MorpheusAuthCredentials> authCredentialsProvider;

  private final Provider<MorpheusUnauthorize> unauthorizeProvider;

  public MorpheusSDKModule_MorpheusApiServiceFactory(
      MorpheusSDKModule module,
      Provider<MorpheusAuthCredentials> authCredentialsProvider,
      Provider<MorpheusUnauthorize> unauthorizeProvider) {
    this.module = module;
    this.authCredentialsProvider = authCredentialsProvider;
    this.unauthorizeProvider = unauthorizeProvider;
  }

  @Override
  public MorpheusApiService get() {
    // Both providers are asked on every get, credentials first, so each call passes the current
    // holders to a newly built service; nothing here caches it.
    return morpheusApiService(module, authCredentialsProvider.get(), unauthorizeProvider.get());
  }

  public static MorpheusSDKModule_MorpheusApiServiceFactory create(
      MorpheusSDKModule module,
      Provider<MorpheusAuthCredentials> authCredentialsProvider,
      Provider<MorpheusUnauthorize> unauthorizeProvider) {
    return new MorpheusSDKModule_MorpheusApiServiceFactory(
        module, authCredentialsProvider, unauthorizeProvider);
  }

  /**
   * Proxies {@link com.bribeno.morpheussdk.MorpheusSDKModule#morpheusApiService
   * (MorpheusAuthCredentials, MorpheusUnauthorize)}.
   */
  public static MorpheusApiService morpheusApiService(
      MorpheusSDKModule instance,
      MorpheusAuthCredentials authCredentials,
      MorpheusUnauthorize unauthorize) {
    // The static proxy lets the module method be called without a factory instance; a null from
    // that method ends in an exception, not a null service.
    return Preconditions.checkNotNullFromProvides(
        instance.morpheusApiService(authCredentials, unauthorize));
  }
}
