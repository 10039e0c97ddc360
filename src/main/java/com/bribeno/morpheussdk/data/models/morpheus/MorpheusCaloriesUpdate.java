/*
 * Calories fields shared by updates and full records; value may be null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusCaloriesUpdate {
    public String date;
    public Integer value;
    public String timestamp;
    public String external_id;
    public String external_provider;
}
