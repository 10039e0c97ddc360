/*
 * Holds an email and password pair as two public string fields.
 */
package com.bribeno.morpheusmobile.data.models;

public class LoginCredentials {

    public String email;
    public String password;

}
