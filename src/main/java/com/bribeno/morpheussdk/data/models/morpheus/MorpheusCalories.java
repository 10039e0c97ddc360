/*
 * Calories record that adds identity and bookkeeping fields to MorpheusCaloriesUpdate. Its
 * CaloriesData constructor copies date and value, and maps providerId to external_id and provider
 * to external_provider, leaving timestamp null.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import com.bribeno.morpheussdk.data.models.CaloriesData;

public class MorpheusCalories extends MorpheusCaloriesUpdate {
    public String uuid;
    public String owner;
    public String created;
    public String modified;
    public Integer deleted;

    public MorpheusCalories() {
        super();
    }

    public MorpheusCalories(CaloriesData data) {
        super();
        date = data.date;
        value = data.value;
        external_id = data.providerId;
        external_provider = data.provider;
    }
}
