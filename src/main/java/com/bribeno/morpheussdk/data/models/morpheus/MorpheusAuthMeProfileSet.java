/*
 * Editable profile fields for a user. Serialization goes through the custom NullTypeAdapter, and
 * mugshot carries the JsonNullable marker. A local deletePhoto flag is read and written through
 * the RemoveUserAvatar methods.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.bribeno.morpheussdk.data.adapters.JsonNullable;
import com.bribeno.morpheussdk.data.adapters.NullTypeAdapter;
import com.bribeno.morpheussdk.data.adapters.RemoveUserAvatar;

@JsonAdapter(NullTypeAdapter.class)
public class MorpheusAuthMeProfileSet implements RemoveUserAvatar {
    @JsonNullable
    public String mugshot;
    public String goal;
    public String experience;
    public String height;
    public String birthday;
    public String gender;
    public String body_weight;
    public String max_hr;
    public String avg_days_of_workout_per_week;
    public String company_name;
    public String display;
    public String zone_1;
    public String zone_2;
    public String zone_3;
    public String zone_4;
    public String zone_5;
    public String last_active;
    public String date_joined;
    public String training_goal;
    public String profession;
    public String sport;
    public String user_description;
    public String frequency;
    /**
     * Boxed Integer, so unlike has_band this field can hold null.
     */
    public Integer fitness;
    public String timezone;
    public String conditioning_goal;
    public String units;
    public Integer external_id;
    public String external_source;
    public String class_device_id;
    public String m5_id;
    public String ant_id;
    public boolean has_band;

    /**
     * Being transient and marked non-serializable for Expose, Gson's standard reflective
     * serialization leaves this field out. It starts as false until setRemoveAvatar changes it.
     */
    @Expose(serialize = false)
    private transient boolean deletePhoto = false;

    @Override
    public boolean removeAvatar() {
        return deletePhoto;
    }

    @Override
    public void setRemoveAvatar(boolean removeAvatar) {
        this.deletePhoto = removeAvatar;
    }
}
