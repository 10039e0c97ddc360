/*
 * Holds an access token and its secret, both assigned by the constructor from its two arguments.
 */
package com.bribeno.morpheusmobile.data.models.garmin;

public class RequestToken {

    public String accessToken;
    public String tokenSecret;

    public RequestToken(String pAccessToken, String pTokenSecret) {
        this.accessToken = pAccessToken;
        this.tokenSecret = pTokenSecret;
    }

}
