/*
 * Carries the sign-up payload: email, names, the password entered twice, and profile and tracking
 * settings objects.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class SignupCredentials {

    public String email;
    public String first_name;
    public String last_name;
    public String password1;
    public String password2;
    public MorpheusAuthMeProfileSet profile;
    public MorpheusTrackingSet tracking_settings;

}
