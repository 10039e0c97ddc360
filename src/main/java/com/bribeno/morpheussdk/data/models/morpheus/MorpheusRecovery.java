/*
 * Recovery record adding uuid, created and test_skipped; s3_key starts as an empty string, not
 * null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusRecovery extends MorpheusRecoveryUpdate {
    public String uuid;
    public String created;
    public String test_skipped;
    public String s3_key = "";
}
