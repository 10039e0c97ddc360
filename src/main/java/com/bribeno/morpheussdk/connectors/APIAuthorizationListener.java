/*
 * Callback reporting whether authorization succeeded, with the resulting token.
 */
package com.bribeno.morpheussdk.connectors;

public interface APIAuthorizationListener {

    void authorizationResult(boolean isAuthorized, String token);
}
