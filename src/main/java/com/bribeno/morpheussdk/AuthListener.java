/*
 * Callback receiving an authorization redirect Uri, implemented by AuthorizationWebViewActivity.
 */
package com.bribeno.morpheussdk;

import android.net.Uri;

public interface AuthListener {
    void callback(Uri data);
}
