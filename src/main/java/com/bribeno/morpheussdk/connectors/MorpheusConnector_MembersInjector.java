/*
 * Fills two fields of MorpheusConnector. On injectMembers it takes one value from each of two
 * providers and assigns unauthorize, then morpheusApiService, directly to the connector. The
 * static create and inject methods let a component build the injector or set a single field.
 */
package com.bribeno.morpheussdk.connectors;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUnauthorize;
import com.bribeno.morpheussdk.data.services.MorpheusApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MorpheusConnector_MembersInjector implements MembersInjector<MorpheusConnector> {
  private final Provider<MorpheusUnauthorize> unauthorizeProvider;

  private final Provider<MorpheusApiService> morpheusApiServiceProvider;

  public MorpheusConnector_MembersInjector(Provider<MorpheusUnauthorize> unauthorizeProvider,
      Provider<MorpheusApiService> morpheusApiServiceProvider) {
    this.unauthorizeProvider = unauthorizeProvider;
    this.morpheusApiServiceProvider = morpheusApiServiceProvider;
  }

  public static MembersInjector<MorpheusConnector> create(
      Provider<MorpheusUnauthorize> unauthorizeProvider,
      Provider<MorpheusApiService> morpheusApiServiceProvider) {
    return new MorpheusConnector_MembersInjector(unauthorizeProvider, morpheusApiServiceProvider);
  }

  @Override
  public void injectMembers(MorpheusConnector instance) {
    // Each provider is queried on every injection, so instance sharing follows the scope of each
    // binding.
    injectUnauthorize(instance, unauthorizeProvider.get());
    injectMorpheusApiService(instance, morpheusApiServiceProvider.get());
  }

  public static void injectUnauthorize(MorpheusConnector instance, MorpheusUnauthorize unauthorize) {
    // Direct assignment needs the field to be visible from this package.
    instance.unauthorize = unauthorize;
  }

  public static void injectMorpheusApiService(MorpheusConnector instance,
      MorpheusApiService morpheusApiService) {
    instance.morpheusApiService = morpheusApiService;
  }
}
