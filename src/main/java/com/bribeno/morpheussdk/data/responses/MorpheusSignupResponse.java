/*
 * Represents the signup reply: public_id, display and detail strings, plus email and password1
 * message arrays.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusSignupResponse {

    public String[] email;
    public String public_id;
    public String detail;
    public String display;
    public String[] password1;

}
