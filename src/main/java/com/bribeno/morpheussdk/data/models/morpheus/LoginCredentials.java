/*
 * Plain pair of email and password strings with no behavior.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class LoginCredentials {
    public String email;
    public String password;
}
