/*
 * Represents a user record that adds pk, a profile and an email object to the fields inherited
 * from MorpheusUserDataBase. The email here is an object, not a plain string.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthMeProfile;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUserDataBase;

public class MorpheusUserData extends MorpheusUserDataBase {

    public String pk;
    public MorpheusAuthMeProfile profile;
    public MorpheusUserDataEmail email;

}
