/*
 * One heart-rate reading; hr is boxed so it can be null, while timestamp cannot be.
 */
package com.bribeno.morpheussdk.data.models;

public class HRData {
    public Integer hr;
    public long timestamp;

    public HRData() {
    }
}
