/*
 * Reply to resetPassword, with an email string array and a detail string.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusResetResponse {

    public String[] email;
    public String detail;

}
