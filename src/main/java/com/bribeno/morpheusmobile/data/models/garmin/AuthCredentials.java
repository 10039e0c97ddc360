/*
 * Holds an OAuth token and verifier pair, both set by the constructor and left as public fields.
 */
package com.bribeno.morpheusmobile.data.models.garmin;

public class AuthCredentials {

    public String oauth_token;
    public String oauth_verifier;

    public AuthCredentials(String oauth_token, String oauth_verifier) {
        this.oauth_token = oauth_token;
        this.oauth_verifier = oauth_verifier;
    }

}
