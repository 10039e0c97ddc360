/*
 * User fields extended with an editable profile object.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusUserDataSet extends MorpheusUserDataBase {
    public MorpheusAuthMeProfileSet profile;
}
