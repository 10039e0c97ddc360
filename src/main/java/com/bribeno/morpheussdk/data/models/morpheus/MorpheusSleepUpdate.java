/*
 * Sleep fields shared by updates and full records: hours is text, the scores are primitive ints.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusSleepUpdate {
    public String timestamp;
    public String date;
    public int general_feeling;
    public int alcohol;
    public String hours;
    public int sleep_quality;
    public int soreness;
    public int nutrition;
    public int fatigue;
    public boolean pre_sleep;
    public String external_provider;
}
