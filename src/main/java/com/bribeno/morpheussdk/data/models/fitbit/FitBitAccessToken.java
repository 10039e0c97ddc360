/*
 * A Dagger singleton holding one token string; get returns null until set is first called.
 */
package com.bribeno.morpheussdk.data.models.fitbit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FitBitAccessToken {
    @Inject
    public FitBitAccessToken() {
    }

    private String value;

    public String get() {
        return value;
    }

    public void set(String token) {
        value = token;
    }
}
