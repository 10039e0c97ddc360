/*
 * Wraps a single workout uuid string and carries no other data.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWorkoutCalculations {

    public String uuid;

}
