/*
 * Holds one week's summary as plain int fields: a weekly score, recovery and sleep averages,
 * steps, HRV and training totals. An unset field reads as zero.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWeeklyScore {

    public int weekly_score;
    public int avg_recovery_score;
    public int avg_daily_sleep_quality;
    public int days_of_sleep;
    public int avg_daily_sleep;
    public int avg_daily_steps;
    public int avg_resting_hrv;
    public int avg_hrv;
    public int training_days;
    public int training_sessions;
    public int training_total_time;
    public int training_tz_recovery;
    public int training_tz_train;
    public int training_tz_overload;

}
