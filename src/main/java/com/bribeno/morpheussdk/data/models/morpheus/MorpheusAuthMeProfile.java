/*
 * Profile fields as set through MorpheusAuthMeProfileSet, plus the public_id string.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusAuthMeProfile extends MorpheusAuthMeProfileSet {
    public String public_id;
}
