/*
 * Error callback with a code and details; the negative constants name token and other failures.
 */
package com.bribeno.morpheussdk.listeners;

public interface DataListener {

    int ERROR_TOKEN_EXPIRED = -1;
    int ERROR_TOKEN_INVALID = -2;
    int ERROR_OTHER = -3;

    void notifyError(int errorCode, String errorDetails);
}
