/*
 * Represents a reset reply with an email message array and a detail string.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusResetResponse {

    public String[] email;
    public String detail;

}
