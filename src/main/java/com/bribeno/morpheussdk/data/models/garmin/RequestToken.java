/*
 * Pairs an access token with its token secret, both set by the constructor as public fields.
 */
package com.bribeno.morpheussdk.data.models.garmin;

public class RequestToken {
    public String accessToken;
    public String tokenSecret;

    public RequestToken(String accessToken, String tokenSecret) {
        this.accessToken = accessToken;
        this.tokenSecret = tokenSecret;
    }
}
