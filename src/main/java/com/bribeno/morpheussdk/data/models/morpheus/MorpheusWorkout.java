/*
 * Adds a uuid, owner, a deleted flag, created and modified strings and zone limits to the editable
 * workout fields it inherits.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWorkout extends MorpheusWorkoutUpdate {

    public String uuid;
    public String owner;
    public Integer deleted;
    public String created;
    public String modified;
    public MorpheusWorkoutZone zones;

}
