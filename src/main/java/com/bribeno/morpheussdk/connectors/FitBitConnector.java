/*
 * Links a Fitbit account. authorize registers the base receiver, then opens the sync service's
 * Fitbit auth page in a web-view activity, or reports failure at once when there is no connection.
 * The later result broadcast reaches onAuthReceived, which turns it into true or false for the
 * caller's APIAuthListener.
 */
package com.bribeno.morpheussdk.connectors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bribeno.morpheussdk.AuthorizationWebViewActivity;
import com.bribeno.morpheussdk.MorpheusSDKComponent;
import com.bribeno.morpheussdk.listeners.APIAuthListener;
import com.bribeno.morpheussdk.utils.Utils;

public class FitBitConnector extends APIConnector {
    private static final String TAG = "FitBitConnector";

    public static final String FITBIT_PROVIDER = "fit_bit";
    private APIAuthListener listener;

    public FitBitConnector(Context context, MorpheusSDKComponent morpheusSDKComponent) {
        super(context);
        morpheusSDKComponent.inject(this);
    }

    public void authorize(String ownerId, APIAuthListener listener) {
        this.listener = listener;
        // Registers the receiver before the page is launched, so the result broadcast has
        // somewhere to land.
        authorize();

        if (!Utils.checkInternetStatus(ctx)) {
            listener.notifyAuthorization(false);
        } else {
            Intent it = new Intent(ctx, AuthorizationWebViewActivity.class);
            // ctx need not be an Activity, and starting an activity from another context requires
            // a new task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // For owner 42 this gives the base followed by /auth/fitbit/?owner_id=42; ownerId is
            // appended as is, without URL encoding.
            String urlAddress = syncService() + "/auth" + "/fitbit" + "/?" + "owner_id" + "=" + ownerId;
            bundle.putString("urlAddress", urlAddress);
            Log.d(TAG, "FitBit auth user by web browser, with address: " + urlAddress);

            it.putExtras(bundle);
            ctx.startActivity(it);
        }

    }

    @Override
    protected void onAuthReceived(Intent intent) {
        String action = intent.getAction();
        String provider = intent.getStringExtra("provider");
        Log.d(TAG, "AuthorizationReceiver FitBit onReceive:" + action);

        // Success needs both the OK action and the fit_bit provider extra; any other action or
        // provider, including a result meant for another connector, is reported as a failure.
        if (action.equals("action_authorize_ok") && FITBIT_PROVIDER.equals(provider)) {

            if (listener != null) {
                listener.notifyAuthorization(true);
            }
        } else {
            if (listener != null) {
                listener.notifyAuthorization(false);
            }
        }

    }

    @Override
    public void unregisterReceiver() {
        Log.d(TAG, TAG);
        super.unregisterReceiver();
    }
}
