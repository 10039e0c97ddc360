/*
 * Implements MorpheusSDKComponent. The Builder takes an optional MorpheusSDKModule, and build
 * creates a private implementation holding one memoized Provider per dependency. Each inject
 * method pulls values from those providers and passes them to the target's MembersInjector static
 * setters. Because every provider is wrapped in DoubleCheck, all targets injected by one component
 * instance share objects. For example, the GarminAuthCredentials written by AuthorizationActivity
 * is the same instance GarminConnector receives.
 */
package com.bribeno.morpheussdk;

import com.bribeno.morpheussdk.connectors.FitBitConnector;
import com.bribeno.morpheussdk.connectors.GarminConnector;
import com.bribeno.morpheussdk.connectors.GarminConnector_MembersInjector;
import com.bribeno.morpheussdk.connectors.MorpheusConnector;
import com.bribeno.morpheussdk.connectors.MorpheusConnectorSettings;
import com.bribeno.morpheussdk.connectors.MorpheusConnectorSettings_MembersInjector;
import com.bribeno.morpheussdk.connectors.MorpheusConnector_MembersInjector;
import com.bribeno.morpheussdk.data.models.garmin.GarminAccessHeader;
import com.bribeno.morpheussdk.data.models.garmin.GarminAccessHeader_Factory;
import com.bribeno.morpheussdk.data.models.garmin.GarminAuthCredentials;
import com.bribeno.morpheussdk.data.models.garmin.GarminAuthCredentials_Factory;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthCredentials;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthCredentials_Factory;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUnauthorize;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUnauthorize_Factory;
import com.bribeno.morpheussdk.data.services.GarminApiService;
import com.bribeno.morpheussdk.data.services.MorpheusApiService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMorpheusSDKComponent {
  private DaggerMorpheusSDKComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MorpheusSDKComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private MorpheusSDKModule morpheusSDKModule;

    private Builder() {
    }

    public Builder morpheusSDKModule(MorpheusSDKModule morpheusSDKModule) {
      // Rejects null immediately rather than at build time.
      this.morpheusSDKModule = Preconditions.checkNotNull(morpheusSDKModule);
      return this;
    }

    public MorpheusSDKComponent build() {
      // Falls back to a default module when none was supplied.
      if (morpheusSDKModule == null) {
        this.morpheusSDKModule = new MorpheusSDKModule();
      }
      return new MorpheusSDKComponentImpl(morpheusSDKModule);
    }
  }

  private static final class MorpheusSDKComponentImpl implements MorpheusSDKComponent {
    private Provider<GarminAuthCredentials> garminAuthCredentialsProvider;

    private Provider<GarminAccessHeader> garminAccessHeaderProvider;

    private Provider<GarminApiService> garminApiServiceProvider;

    private Provider<MorpheusUnauthorize> morpheusUnauthorizeProvider;

    private Provider<MorpheusAuthCredentials> morpheusAuthCredentialsProvider;

    private Provider<MorpheusApiService> morpheusApiServiceProvider;

    private MorpheusSDKComponentImpl(MorpheusSDKModule morpheusSDKModuleParam) {

      initialize(morpheusSDKModuleParam);

    }

    /**
     * Order matters here. garminAccessHeaderProvider, morpheusAuthCredentialsProvider and
     * morpheusUnauthorizeProvider must be assigned before the service factories that capture them,
     * or those factories would receive null.
     */
    private void initialize(final MorpheusSDKModule morpheusSDKModuleParam) {
      // DoubleCheck caches the first instance it creates using double-checked locking, which gives
      // singleton scope per component.
      this.garminAuthCredentialsProvider = DoubleCheck.provider(GarminAuthCredentials_Factory.create());
      this.garminAccessHeaderProvider = DoubleCheck.provider(GarminAccessHeader_Factory.create());
      this.garminApiServiceProvider = DoubleCheck.provider(MorpheusSDKModule_GarminApiServiceFactory.create(morpheusSDKModuleParam, garminAccessHeaderProvider));
      this.morpheusUnauthorizeProvider = DoubleCheck.provider(MorpheusUnauthorize_Factory.create());
      this.morpheusAuthCredentialsProvider = DoubleCheck.provider(MorpheusAuthCredentials_Factory.create());
      this.morpheusApiServiceProvider = DoubleCheck.provider(MorpheusSDKModule_MorpheusApiServiceFactory.create(morpheusSDKModuleParam, morpheusAuthCredentialsProvider, morpheusUnauthorizeProvider));
    }

    @Override
    public void inject(GarminConnector garminConnector) {
      injectGarminConnector(garminConnector);
    }

    /**
     * Sets no members on FitBitConnector.
     */
    @Override
    public void inject(FitBitConnector fitBitConnector) {
    }

    @Override
    public void inject(AuthorizationActivity authorizationActivity) {
      injectAuthorizationActivity(authorizationActivity);
    }

    @Override
    public void inject(MorpheusConnector morpheusConnector) {
      injectMorpheusConnector(morpheusConnector);
    }

    @Override
    public void inject(MorpheusConnectorSettings morpheusConnectorSettings) {
      injectMorpheusConnectorSettings(morpheusConnectorSettings);
    }

    private GarminConnector injectGarminConnector(GarminConnector instance) {
      // Each get() returns the cached instance, so repeated injections reuse the same objects.
      GarminConnector_MembersInjector.injectGarminAuthCredentials(instance, garminAuthCredentialsProvider.get());
      GarminConnector_MembersInjector.injectGarminAccessHeader(instance, garminAccessHeaderProvider.get());
      GarminConnector_MembersInjector.injectGarminApiService(instance, garminApiServiceProvider.get());
      return instance;
    }

    private AuthorizationActivity injectAuthorizationActivity(AuthorizationActivity instance) {
      AuthorizationActivity_MembersInjector.injectGarminAuthCredentials(instance, garminAuthCredentialsProvider.get());
      return instance;
    }

    private MorpheusConnector injectMorpheusConnector(MorpheusConnector instance) {
      MorpheusConnector_MembersInjector.injectUnauthorize(instance, morpheusUnauthorizeProvider.get());
      MorpheusConnector_MembersInjector.injectMorpheusApiService(instance, morpheusApiServiceProvider.get());
      return instance;
    }

    private MorpheusConnectorSettings injectMorpheusConnectorSettings(
        MorpheusConnectorSettings instance) {
      // Uses the same memoized provider that also feeds the Morpheus API service factory.
      MorpheusConnectorSettings_MembersInjector.injectAuthCredentials(instance, morpheusAuthCredentialsProvider.get());
      return instance;
    }
  }
}
