/*
 * Current user as returned by the auth/me calls; the snake_case field names match the JSON keys,
 * so no annotations are needed.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusAuthMe {

    public int pk;
    public String first_name;
    public String last_name;
    public String username;
    public String email;

    public MorpheusAuthMeProfile profile;

}
