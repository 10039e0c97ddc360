/*
 * Workout reply from create and delete: the SDK workout fields plus a modified string.
 */
package com.bribeno.morpheusmobile.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusWorkout;

@SuppressWarnings({"WeakerAccess", "Unused"})
public class MorpheusWorkoutResponse extends MorpheusWorkout {

    public String modified;
}
