/*
 * A timestamp, an integer type code and a list of heart-rate values.
 */
package com.bribeno.morpheussdk.data.models;

import java.util.List;

public class WorkoutData {
    public long timestamp;
    public int type;
    public List<Integer> hrValues;
}
