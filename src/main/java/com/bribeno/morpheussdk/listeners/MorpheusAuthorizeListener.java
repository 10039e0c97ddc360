/*
 * Two callbacks with no arguments, named authorize and unauthorize.
 */
package com.bribeno.morpheussdk.listeners;

public interface MorpheusAuthorizeListener {
    void authorize();
    void unauthorize();
}
