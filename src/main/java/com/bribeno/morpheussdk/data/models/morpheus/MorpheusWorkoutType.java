/*
 * Represents a workout type as a uuid paired with a description string.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWorkoutType {

    public String uuid;
    public String description;

}
