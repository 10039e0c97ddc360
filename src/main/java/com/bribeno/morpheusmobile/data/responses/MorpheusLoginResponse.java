/*
 * Shared reply of loginUser and refreshToken: token, user_id and an __all__ string array.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusLoginResponse {

    public String token;
    public Integer user_id;
    public String[] __all__;

}
