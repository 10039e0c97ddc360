/*
 * Links and unlinks a Garmin account. authorize registers the base receiver and opens the sync
 * service's auth page in a web-view activity, or reports failure at once when offline.
 * onAuthReceived turns the result broadcast into true or false for the caller's APIAuthListener.
 * deregisterUser calls the Garmin API off the main thread, returns its outcome on the main thread,
 * and clears the stored credentials only after a successful response.
 */
package com.bribeno.morpheussdk.connectors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.bribeno.morpheussdk.AuthorizationWebViewActivity;
import com.bribeno.morpheussdk.MorpheusSDKComponent;
import com.bribeno.morpheussdk.data.models.garmin.GarminAccessHeader;
import com.bribeno.morpheussdk.data.models.garmin.GarminAuthCredentials;
import com.bribeno.morpheussdk.data.services.GarminApiService;
import com.bribeno.morpheussdk.listeners.APIAuthDisconnectListener;
import com.bribeno.morpheussdk.listeners.APIAuthListener;
import com.bribeno.morpheussdk.utils.Utils;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GarminConnector extends APIConnector {
    private static final String TAG = "GarminConnector";

    private String consumerSecret;

    public String getConsumerSecret() {
        return consumerSecret;
    }

    public String getConsumerKey() {
        return consumerKey;
    }

    private String consumerKey;
    private APIAuthListener listener;

    /**
     * These fields are filled by morpheusSDKComponent.inject in the constructor and stay null
     * before it runs.
     */
    @Inject
    GarminAuthCredentials garminAuthCredentials;

    @Inject
    GarminAccessHeader garminAccessHeader;

    @Inject
    GarminApiService garminApiService;

    public GarminConnector(Context context, MorpheusSDKComponent morpheusSDKComponent) {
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
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // Unlike the Fitbit path there is no provider segment: owner 7 gives the base followed
            // by /auth?owner_id=7.
            String urlAddress = syncService() + "/auth" + "?" + "owner_id" + "=" + ownerId;
            bundle.putString("urlAddress", urlAddress);
            Log.d(TAG, "Garmin auth user by web browser, with address: " + urlAddress);

            it.putExtras(bundle);
            ctx.startActivity(it);
        }

    }

    @Override
    protected void onAuthReceived(Intent intent) {
        String action = intent.getAction();
        String provider = intent.getStringExtra("provider");
        Log.d(TAG, "AuthorizationReceiver garmin onReceive:" + action);

        // Only the OK action together with provider garmin counts as success; anything else
        // reports false.
        if (action.equals("action_authorize_ok") && "garmin".equals(provider)) {

            if (listener != null) {
                listener.notifyAuthorization(true);
            }
        } else {
            if (listener != null) {
                listener.notifyAuthorization(false);
            }
        }

    }

    public void deregisterUser(APIAuthDisconnectListener listener) {
        // With a null listener no request is made at all.
        if (listener != null) {
            garminApiService.deregistrationUser()
                    .onBackpressureBuffer(1000)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> {
                        if (response.isSuccessful()) {
                            listener.notifyDisconnected(true);
                            // Credentials are cleared only after a successful (2xx) response, and
                            // only after the listener has been told.
                            garminAuthCredentials.set(null);
                        } else {
                            // A non-2xx response leaves the stored credentials in place.
                            listener.notifyDisconnected(false);
                        }

                    }, throwable -> {
                        // Network and other errors are logged and reported as not disconnected.
                        Log.e(TAG, "Garmin deregistration failed", throwable);
                        listener.notifyDisconnected(false);
                    });
        }
    }

    @Override
    public void unregisterReceiver() {
        Log.d(TAG, TAG);
        super.unregisterReceiver();
    }
}
