/*
 * Groups the recovery, train and overload zone objects under one holder.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusWeeklyHRZone {

    public MorpheusWeeklyHRRecoveryZone recovery;
    public MorpheusWeeklyHRTrainZone train;
    public MorpheusWeeklyHROverloadZone overload;

}
