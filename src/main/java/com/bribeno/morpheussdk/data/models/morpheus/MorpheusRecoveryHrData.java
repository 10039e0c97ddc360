/*
 * Heart rate sample that passes hr and timestamp to MorpheusWorkoutHrData and adds a nullable
 * signal strength. It also keeps the caller's rr list reference as given.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import java.util.List;

public class MorpheusRecoveryHrData extends MorpheusWorkoutHrData {
    public Integer signal_strength;
    public List<Integer> rr;

    public MorpheusRecoveryHrData(int hr, long timestamp, Integer signal_strength, List<Integer> rr) {
        super(hr, timestamp);
        this.signal_strength = signal_strength;
        this.rr = rr;
    }
}
