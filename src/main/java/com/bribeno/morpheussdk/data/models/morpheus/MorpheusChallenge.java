/*
 * Plain record of a challenge's dates, title, description, image, type and the joined flag.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusChallenge {
    public String start_date;
    public String end_date;
    public String image_url;
    public String title;
    public String uuid;
    public String description;
    public boolean joined;
    public String type;
}
