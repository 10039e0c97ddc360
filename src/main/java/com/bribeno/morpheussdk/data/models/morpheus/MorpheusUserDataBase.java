/*
 * Base user fields: a username, a first name and a last name.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusUserDataBase {
    public String username;
    public String first_name;
    public String last_name;
}
