/*
 * Base callback for API requests, which gets a string authorization notice or an
 * APIConnectionException; the constants are 401 with its message for unauthorized and 100 for
 * unknown.
 */
package com.bribeno.morpheussdk.listeners;

import com.bribeno.morpheussdk.data.models.APIConnectionException;

public interface APIConnectionListener {

    int ERROR_CODE_UNAUTHORIZED = 401;
    String ERROR_MESSAGE_UNAUTHORIZED = "Connection unauthorized";
    int ERROR_CODE_UNKNOWN = 100;

    void notifyAuthorization(String message);

    void notifyError(APIConnectionException error);
}
