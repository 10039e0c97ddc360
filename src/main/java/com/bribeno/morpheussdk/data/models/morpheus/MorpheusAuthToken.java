/*
 * Injectable singleton that shares one token string among the code holding the instance; get
 * returns null until set is called.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MorpheusAuthToken {

    private String value;

    @Inject
    public MorpheusAuthToken() {
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
    }

}
