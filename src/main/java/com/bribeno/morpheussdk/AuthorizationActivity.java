/*
 * Completes a provider authorization redirect. onCreate reads the provider and its credentials
 * from the intent's data Uri into fields. onResume then turns them into an ACTION_AUTHORIZE_OK or
 * ACTION_AUTHORIZE_FAIL broadcast carrying the provider, and closes the activity. For a Garmin
 * redirect, the token and verifier are also serialized to JSON and stored in the injected
 * GarminAuthCredentials. Receivers register with makeAuthorizationResponseIntentFilter to hear
 * both outcomes.
 */
package com.bribeno.morpheussdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.bribeno.morpheussdk.data.models.garmin.AuthCredentials;
import com.bribeno.morpheussdk.data.models.garmin.GarminAuthCredentials;

import javax.inject.Inject;

public class AuthorizationActivity extends AppCompatActivity {
    private static final String TAG = AuthorizationActivity.class.getSimpleName();
    public static final String ACTION_AUTHORIZE_OK = "action_authorize_ok";
    public static final String ACTION_AUTHORIZE_FAIL = "action_authorize_fail";
    public static final String GARMIN_PROVIDER = "garmin";
    public static final String AUTH_PROVIDER = "provider";

    @Inject
    GarminAuthCredentials garminAuthCredentials;

    /**
     * Written in onCreate and read in onResume. These stay null when the intent has no data, which
     * produces a fail broadcast.
     */
    private String success = null;
    private String oauth_token = null;
    private String oauth_verifier = null;
    private String provider = null;

    /**
     * Matches both result actions, so one receiver gets both success and failure.
     */
    public static IntentFilter makeAuthorizationResponseIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_AUTHORIZE_OK);
        intentFilter.addAction(ACTION_AUTHORIZE_FAIL);
        return intentFilter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty);
        MorpheusSDK instance = MorpheusSDK.getInstance();
        // Injection must run before onResume, which calls garminAuthCredentials.set on the Garmin
        // path.
        instance.sdkComponent.inject(this);

        Log.d(TAG, "AuthorizationActivity SDK");


        if(getIntent() != null && getIntent().getData() != null )
        {
            Log.d(TAG, "AuthorizationActivity data:"+getIntent().getData().toString());

            // Replacing '#' with '?' lets getQueryParameter read values sent in the fragment:
            // ".../cb#authorization=x" becomes ".../cb?authorization=x".
            Uri data = Uri.parse(getIntent().getData().toString().replace("#", "?"));

            provider = data.getQueryParameter("provider");

            Log.d(TAG, "URI parameter: "+data);

            // The substring test runs on the whole Uri and Garmin is checked first, so a Uri
            // mentioning both providers is treated as Garmin.
            if(getIntent().getData().toString().contains(GARMIN_PROVIDER)) {
                provider = GARMIN_PROVIDER;
                oauth_token = data.getQueryParameter("oauth_token");
                oauth_verifier = data.getQueryParameter("oauth_verifier");

                Log.d(TAG, "AuthorizationActivity Garmin SDK oauth_token and oauth_verifier received");
            }
            else if(getIntent().getData().toString().contains("fitbit"))
            {
                provider = "fit_bit";
                success = data.getQueryParameter("authorization");

                Log.d(TAG, "AuthorizationActivity FitBit SDK access_token:"+success);

            }

        }
        else
        {
            Log.d(TAG, "AuthorizationActivity SDK data empty");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "AuthorizationActivity SDK onResume");

        Intent intent = new Intent(ACTION_AUTHORIZE_OK);

        intent.putExtra(AUTH_PROVIDER, provider);

        // A non-empty FitBit result takes precedence over Garmin tokens. FitBit passes only when
        // the value contains "successful".
        if(success != null && !success.isEmpty()) {
            if(success.contains("successful"))
            {
                Log.d(TAG, "FitBit authorization pass");
            }
            else
            {
                Log.d(TAG, "FitBit authorization fail");

                intent.setAction(ACTION_AUTHORIZE_FAIL);
            }
            sendBroadcast(intent);
        }
        else if(oauth_token != null && !oauth_token.isEmpty() && oauth_verifier != null && !oauth_verifier.isEmpty() && !oauth_verifier.equals("null"))
        {
            Log.d(TAG, "Garmin authorization pass");

            Gson gson = new Gson();
            Log.e(TAG, "Garmin Access Token---1 received");
            // Credentials are stored before the broadcast, so receivers handling
            // ACTION_AUTHORIZE_OK can already read them.
            garminAuthCredentials.set(gson.toJson(new AuthCredentials(oauth_token, oauth_verifier)));

            sendBroadcast(intent);

        }
        else {
            Log.d(TAG, "OAuth authorization fail");

            intent.setAction(ACTION_AUTHORIZE_FAIL);
            sendBroadcast(intent);

        }

        // Finishing inside onResume closes the activity right after its broadcast.
        finish();
    }
}
