/*
 * An error's type and message, plus two errorType values for token failures.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

public class FitBitError {
    public String errorType;
    public String message;
    public static final String INVALID_TOKEN =  "invalid_token";
    public static final String EXPIRED_TOKEN =  "expired_token";
}
