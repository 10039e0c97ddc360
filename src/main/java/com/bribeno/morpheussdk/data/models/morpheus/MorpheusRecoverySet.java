/*
 * Recovery submission holding a list of heart rate samples, date and device; s3_key and notes
 * start empty.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import java.util.List;

public class MorpheusRecoverySet {
    public String timestamp;
    public List<MorpheusRecoveryHrData> hr_recovery;
    public String date;
    public String device;
    public String s3_key = "";
    public String notes = "";
}
