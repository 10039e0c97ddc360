/*
 * Injectable singleton that shares one credentials string among the code holding the instance; get
 * returns null until set is called, and each set replaces the stored value.
 */
package com.bribeno.morpheussdk.data.models.garmin;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GarminAuthCredentials {
    private String credentials;

    @Inject
    public GarminAuthCredentials() {
    }

    public String get() {
        return credentials;
    }

    public void set(String credentials) {
        this.credentials = credentials;
    }
}
