/*
 * Base for provider connectors: it waits for one authorization result broadcast and passes the
 * received Intent to a subclass hook. Callers run authorize() to register the receiver before
 * starting a sign-in flow. On its first broadcast the receiver unregisters itself and then calls
 * onAuthReceived, which subclasses override. The default authorizationListener forwards results to
 * connectionListener when one is set.
 */
package com.bribeno.morpheussdk.connectors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bribeno.morpheussdk.AuthorizationActivity;
import com.bribeno.morpheussdk.MorpheusSDK;
import com.bribeno.morpheussdk.data.models.APIConnectionException;
import com.bribeno.morpheussdk.listeners.APIConnectionListener;

import java.net.HttpURLConnection;

public class APIConnector {
    protected static String TAG = "APIConnector";

    protected APIAuthorizationListener authorizationListener;

    protected AuthorizationReceiver receiver;

    protected Context ctx;

    protected int action = 0;
    protected APIConnectionListener connectionListener;

    public APIConnector(Context context) {
        ctx = context;

        receiver = new AuthorizationReceiver();

        // A positive result goes to notifyAuthorization with the token, and a negative one becomes
        // an HTTP 401 error; while connectionListener is null, results are dropped.
        authorizationListener = (isAuthorized, token) -> {
            if (isAuthorized) {
                if (connectionListener != null)
                    connectionListener.notifyAuthorization(token);
            } else {
                if (connectionListener != null)
                    connectionListener.notifyError(new APIConnectionException(HttpURLConnection.HTTP_UNAUTHORIZED, "Connection unauthorized"));
            }
        };
    }

    // rejestruje receiver na odpowiedz autoryzacji
    public void authorize() {
        // From Android 13 the registration takes an export flag, and RECEIVER_NOT_EXPORTED stops
        // other apps from sending to this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(receiver,
                    AuthorizationActivity.makeAuthorizationResponseIntentFilter(),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            ctx.registerReceiver(receiver,
                    AuthorizationActivity.makeAuthorizationResponseIntentFilter());
        }
    }

    /**
     * The sync service whose pages link a provider account. Where the SDK is set to a backend,
     * they are served beside it.
     */
    protected static String syncService() {
        // Only the scheme and authority of the configured endpoint are kept, so any path or query
        // is dropped; an endpoint with host h, port 8443 and path /v1 yields the https base for
        // h:8443. With no endpoint set, a fixed default base is returned.
        String endpoint = MorpheusSDK.getInstance().getEndpoint();
        if (endpoint == null) return "https://sync-service.example";
        Uri uri = Uri.parse(endpoint);
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    /**
     * Hook for subclasses; the base ignores the result.
     */
    protected void onAuthReceived(Intent intent) {

    }

    protected class AuthorizationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                // Unregistering first makes the receiver fire once per authorize(); any failure
                // here, such as already being unregistered, is swallowed so the hook still runs.
                ctx.unregisterReceiver(receiver);
            } catch (Exception e) {

            }
            onAuthReceived(intent);
        }
    }

    // Sprawdza czy jest ustawiony receiver i go wyrejestruje
    public void unregisterReceiver() {
        // A call after the receiver has already been removed, including by its own onReceive,
        // throws IllegalArgumentException, which is caught and logged.
        try {
            if (receiver != null)
                ctx.unregisterReceiver(receiver);
            Log.d(TAG, "Receiver unregistered");
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "Receiver was not registered");
        }
    }
}
