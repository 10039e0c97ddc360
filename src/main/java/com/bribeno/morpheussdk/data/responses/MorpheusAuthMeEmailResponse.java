/*
 * Holds one email string and nothing else.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusAuthMeEmailResponse {

    public String email;

}
