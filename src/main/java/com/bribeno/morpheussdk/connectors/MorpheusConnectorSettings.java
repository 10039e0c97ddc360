/*
 * Stores the given API key and endpoint in the injected MorpheusAuthCredentials as the object is
 * constructed.
 */
package com.bribeno.morpheussdk.connectors;

import com.bribeno.morpheussdk.MorpheusSDKComponent;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthCredentials;

import javax.inject.Inject;

public class MorpheusConnectorSettings {
    @Inject
    MorpheusAuthCredentials authCredentials;

    public MorpheusConnectorSettings(MorpheusSDKComponent morpheusSDKComponent, String key, String endpoint) {
        // Must run before the setters below, because authCredentials is null until injection fills
        // it.
        morpheusSDKComponent.inject(this);

        authCredentials.setxApiKey(key);
        authCredentials.setEndpoint(endpoint);
    }

    public MorpheusAuthCredentials getAuthCredentials() {
        return authCredentials;
    }
}
