/*
 * Injectable singleton holding an API key, an endpoint, and either a public id or a token. Because
 * each of those last two setters clears the other field, at most one of them is non-null at any
 * time, since both start as null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MorpheusAuthCredentials {
    private String xApiKey;

    private String publicId;
    private String token;
    private String endpoint;

    @Inject
    public MorpheusAuthCredentials() {
    }

    public String getxApiKey() {
        return xApiKey;
    }

    public void setxApiKey(String xApiKey) {
        this.xApiKey = xApiKey;
    }

    public String getPublicId() {
        return publicId;
    }

    public void setPublicId(String publicId) {
        this.publicId = publicId;
        // Clearing token keeps the pair exclusive: after setPublicId, getToken returns null until
        // setToken is called again.
        this.token = null;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        // Likewise, after setToken, getPublicId returns null, so callers must branch on whichever
        // getter is non-null.
        this.publicId = null;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
