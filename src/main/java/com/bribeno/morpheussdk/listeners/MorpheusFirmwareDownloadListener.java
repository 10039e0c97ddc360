/*
 * Reports a missing permission by its string name, or a thrown exception.
 */
package com.bribeno.morpheussdk.listeners;

public interface MorpheusFirmwareDownloadListener {
    void notifyMissingPermissions(String permission);

    void notifyException(Throwable e);
}
