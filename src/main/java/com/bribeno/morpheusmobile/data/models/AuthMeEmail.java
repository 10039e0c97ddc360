/*
 * Carries a single email string as one public field.
 */
package com.bribeno.morpheusmobile.data.models;

public class AuthMeEmail {

    public String email;

}
