/*
 * Singleton-scoped Dagger component built from MorpheusSDKModule. Its inject methods fill the
 * @Inject members of the connectors and AuthorizationActivity, and DaggerMorpheusSDKComponent
 * provides the implementation.
 */
package com.bribeno.morpheussdk;

import com.bribeno.morpheussdk.connectors.FitBitConnector;
import com.bribeno.morpheussdk.connectors.GarminConnector;
import com.bribeno.morpheussdk.connectors.MorpheusConnector;
import com.bribeno.morpheussdk.connectors.MorpheusConnectorSettings;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {MorpheusSDKModule.class})
public interface MorpheusSDKComponent {
    void inject(GarminConnector garminConnector);
    void inject(FitBitConnector fitBitConnector);
    void inject(AuthorizationActivity authorizationActivity);
    void inject(MorpheusConnector morpheusConnector);
    void inject(MorpheusConnectorSettings morpheusConnectorSettings);
}
