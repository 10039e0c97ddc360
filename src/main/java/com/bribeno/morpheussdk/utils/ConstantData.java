package com.bribeno.morpheussdk.utils;

public abstract class ConstantData {

    /**
     * Base URLs end with '/', so relative paths resolve beneath them instead of replacing the last
     * segment.
     */
    public static final String MORPHEUS_API_ENDPOINT = "https://api.staging.example/v2/";
    public static final String MORPHEUS_LOG_API_ENDPOINT = "https://logs.dev.example/";
    public static final String MORPHEUS_LOG_HEADER_KEY = "YOUR_LOG_API_KEY";

    public static final String FIT_BIT_API_ENDPOINT = "https://api.fitbit.com/";
    /**
     * This is a full URL rather than a base, so it has no trailing slash.
     */
    public static final String FIT_BIT_AUTHORIZE_URL = "https://www.fitbit.com/oauth2/authorize";

    public static final String GARMIN_API_ENDPOINT = "https://healthapi.garmin.com/";


    //Deep links for garmin and fitbit API
    public static final String OAUTH_REDIRECT_URI = "://com.bribeno.morpheussdk/AuthorizationActivity";

    public static final long RX_OBSERVABLE_BUFFER_CAPACITY = 1000;

    // The code MorpheusSDK.getInvitationPermissions() gives the accepted invitations, as the app's
    // ConstantData reads it.
    public static final int ACCEPTED_INVITATION_DATA_CODE = 203;
}
