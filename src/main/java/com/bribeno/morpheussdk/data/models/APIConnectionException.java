package com.bribeno.morpheussdk.data.models;

/**
 * An error of a third-party API connection: an HTTP-style code and a message.
 */
public class APIConnectionException extends Exception {
    private final int code;

    public APIConnectionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int code() {
        return code;
    }

    public String message() {
        return getMessage();
    }
}
