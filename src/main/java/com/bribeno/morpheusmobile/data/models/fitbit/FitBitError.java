/*
 * Holds an error type and message; the two constants name token error type strings.
 */
package com.bribeno.morpheusmobile.data.models.fitbit;

public class FitBitError {

    public static final String EXPIRED_TOKEN = "expired_token";
    public static final String INVALID_TOKEN = "invalid_token";

    public String errorType;

    public String message;

}
