/*
 * Recovery existence check result: a message and a nullable boolean.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusRecoveryCheck {
    public String message;
    public Boolean recovery_exists;
}
