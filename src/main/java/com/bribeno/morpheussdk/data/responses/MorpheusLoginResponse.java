/*
 * Represents the login reply: user id, token, user data and the __all__ message array.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusLoginResponse {

    public Integer user_id;
    public String token;
    public MorpheusUserData user;
    public String[] __all__;

}
