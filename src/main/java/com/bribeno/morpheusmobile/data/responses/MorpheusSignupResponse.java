/*
 * Reply to signup: token and user_id, plus email and password1 string arrays.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class MorpheusSignupResponse {

    public String token;
    public Integer user_id;
    public String[] email;
    public String[] password1;

}
