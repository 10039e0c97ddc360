/*
 * Holds a detail string. SUCCESS_RESPONSE is the constant to compare it against.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusInvitationResponse {

    public static final String SUCCESS_RESPONSE = "success";

    public String detail;

}
