/*
 * One ranking row with rank, points, display text and challenge day.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusChallengeResult {
    public String pk;
    public int rank;
    public int points;
    public String display;
    public int challenge_day;
}
