/*
 * Wraps a single email string.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusAuthMeEmail {
    public String email;
}
