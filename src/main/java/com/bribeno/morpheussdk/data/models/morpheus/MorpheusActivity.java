/*
 * Activity record that adds identity and bookkeeping fields (uuid, owner, created, modified,
 * deleted) to the update fields it inherits.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import com.bribeno.morpheussdk.data.models.ActivityData;

public class MorpheusActivity extends MorpheusActivityUpdate {
    public String uuid;
    public String owner;
    public String created;
    public String modified;
    public Integer deleted;

    public MorpheusActivity() {
        super();
    }

    /**
     * Copies date, steps and miles directly, providerId into external_id and provider into
     * external_provider; timestamp and the bookkeeping fields stay null.
     */
    public MorpheusActivity(ActivityData data) {
        super();
        date = data.date;
        steps = data.steps;
        miles = data.miles;
        external_id = data.providerId;
        external_provider = data.provider;
    }
}
