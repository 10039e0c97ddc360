/*
 * Callback receiving a Boolean flag named for authorization.
 */
package com.bribeno.morpheussdk.listeners;

public interface APIAuthListener {
    void notifyAuthorization(Boolean authorized);
}
