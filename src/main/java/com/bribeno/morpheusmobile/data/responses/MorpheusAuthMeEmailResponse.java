/*
 * Reply to setEmail; the email key is read as a JSON string array.
 */
package com.bribeno.morpheusmobile.data.responses;

@SuppressWarnings({"Unused", "WeakerAccess"})
public class MorpheusAuthMeEmailResponse {

    public String[] email;

}
