/*
 * Injectable singleton that shares one header string among the code holding the instance; get
 * returns null until set is called, and each set replaces it.
 */
package com.bribeno.morpheussdk.data.models.garmin;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GarminAccessHeader {

    private String header;

    @Inject
    public GarminAccessHeader() {
    }

    public String get() {
        return header;
    }

    public void set(String header) {
        this.header = header;
    }
}
