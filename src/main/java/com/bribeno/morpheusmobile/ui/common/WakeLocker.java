/*
 * Holds one process-wide wake lock that wakes the device, keeps the screen on and leaves it on
 * briefly after release.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.os.PowerManager;

public abstract class WakeLocker {
    
	private static PowerManager.WakeLock wakeLock;
    
    public static void acquire(Context context) {
    	// Keeps the screen on and wakes the device; any previous lock is released first.
        if (wakeLock != null) wakeLock.release();
        
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | 
        		PowerManager.ON_AFTER_RELEASE), "Morpheus");
        wakeLock.acquire();
    }

    public static void release() {
    	 if (wakeLock != null) wakeLock.release();
         // Clearing the field lets a later acquire skip its release step.
         wakeLock = null;
    }
    
}
