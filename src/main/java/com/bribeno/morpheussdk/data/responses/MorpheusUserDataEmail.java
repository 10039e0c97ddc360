/*
 * Represents an email entry with a numeric id and primary and verified flags.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusUserDataEmail {

    public int id;
    public String email;
    public boolean primary;
    public boolean verified;

}
