/*
 * Callback receiving a Boolean flag named for disconnection.
 */
package com.bribeno.morpheussdk.listeners;

public interface APIAuthDisconnectListener {
    void notifyDisconnected(Boolean disconnected);
}
