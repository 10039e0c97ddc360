/*
 * A heart-rate sample extended with a list of integer RR intervals.
 */
package com.bribeno.morpheussdk.data.models;

import java.util.List;

public class HRAndRRData extends HRData {


    public HRAndRRData() {
        super();
    }

    public List<Integer> rrIntervals;
}
