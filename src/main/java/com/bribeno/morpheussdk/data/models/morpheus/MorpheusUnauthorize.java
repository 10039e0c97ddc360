/*
 * Injectable singleton that stores one MorpheusAuthorizeListener so code sharing the instance can
 * fetch it later. get returns null until set is called, and each set replaces the previous
 * listener.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

import com.bribeno.morpheussdk.listeners.MorpheusAuthorizeListener;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MorpheusUnauthorize {

    private MorpheusAuthorizeListener listener;

    @Inject
    public MorpheusUnauthorize() {

    }

    public MorpheusAuthorizeListener get() {
        return listener;
    }

    public void set(MorpheusAuthorizeListener listener) {
        this.listener = listener;
    }

}
