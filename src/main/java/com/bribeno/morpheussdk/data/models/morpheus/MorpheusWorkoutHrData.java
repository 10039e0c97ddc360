/*
 * Represents one heart-rate sample, an int value with its long timestamp, both set together by the
 * constructor.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusWorkoutHrData {

    public int value;
    public long timestamp;

    public MorpheusWorkoutHrData(int value, long timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

}
