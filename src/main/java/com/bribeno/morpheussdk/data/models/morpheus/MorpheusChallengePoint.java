/*
 * Points entry for a challenge; potential_points and percent are boxed and start null, so an
 * absent value differs from zero.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusChallengePoint {
    public String type;
    public String description;
    public Integer potential_points = null;
    public Float percent = null;
    public String image_url;
    public String[] dates;
    public int points;
}
