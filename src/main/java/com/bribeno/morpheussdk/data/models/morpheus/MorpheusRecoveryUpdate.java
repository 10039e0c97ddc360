/*
 * Recovery update fields; notes starts empty and percentage starts at -1.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusRecoveryUpdate {
    public String date;
    public String timestamp;
    public String notes = "";
    public int percentage = -1; //<0 or >100 already invalid
    public int percentage_change;
}
