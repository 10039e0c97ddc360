/*
 * Provides, for Dagger, two singleton Retrofit services, each with its own OkHttp client, Gson
 * setup and header-adding interceptor. The Garmin client signs each request whose injected
 * GarminAccessHeader holds a token: createAccessHeader parses that JSON token and builds an OAuth
 * 1.0 HMAC-SHA1 Authorization value from the request method and URL. The Morpheus client adds API
 * key, public ID or token headers from the injected MorpheusAuthCredentials. On a 401 with a known
 * public ID it calls the injected MorpheusUnauthorize hook and fails the call. Both credential
 * holders are read inside the interceptors on each request, while the Morpheus endpoint is read
 * once, when the service is built.
 */
package com.bribeno.morpheussdk;

import android.os.Build;
import android.util.Log;

import com.google.api.client.auth.oauth.OAuthHmacSigner;
import com.google.api.client.auth.oauth.OAuthParameters;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bribeno.morpheussdk.data.adapters.BooleanTypeAdapter;
import com.bribeno.morpheussdk.data.models.garmin.GarminAccessHeader;
import com.bribeno.morpheussdk.data.models.garmin.RequestToken;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusAuthCredentials;
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusUnauthorize;
import com.bribeno.morpheussdk.data.services.GarminApiService;
import com.bribeno.morpheussdk.data.services.MorpheusApiService;

import dagger.Provides;

import java.io.IOException;
import java.net.UnknownHostException;
import java.security.GeneralSecurityException;
import java.util.Random;
import java.util.SortedMap;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.ByteString;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class MorpheusSDKModule {
    private final String TAG = MorpheusSDKModule.class.getSimpleName();

    // Garmin API
    @Provides
    @Singleton
    GarminApiService garminApiService(final GarminAccessHeader accessHeader) {
        Log.d(TAG, "GarminApiService");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("retrofit garmin", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // The header interceptor is added before the logging one, so each logged request already
        // carries the Authorization and JSON headers set here.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request.Builder builder = originalRequest.newBuilder();

                        // A signature is made per request because it covers the method, the URL, a
                        // fresh timestamp and a fresh nonce; when the holder returns null the
                        // request is sent unsigned, with only the JSON headers.
                        if (accessHeader.get() != null) {
                            String accessHeaderValue = createAccessHeader(accessHeader.get(), originalRequest.method(), originalRequest.url());
                            Log.d(TAG, "Garmin oauthHeader set");
                            builder.header("Authorization", "OAuth " + accessHeaderValue);
                        }
                        builder
                                .header("Accept", "application/json")
                                .header("Content-Type", "application/json")
                                .header("Accept-Language", "en_US");

                        builder.method(originalRequest.method(), originalRequest.body());
                        return chain.proceed(builder.build());
                    }
                })
                .addInterceptor(loggingInterceptor)
                .build();

        // IDENTITY naming means JSON keys must equal the Java field names. The Boolean adapter is
        // registered for both boxed and primitive booleans and wrapped nullSafe, so a JSON null
        // gives null without reaching the adapter; dates must carry milliseconds and a numeric
        // zone such as +0000.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter().nullSafe())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter().nullSafe())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();

        // Gson converts request and response bodies, and the RxJava call adapter lets service
        // methods return RxJava types; every call goes through the client built above.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://healthapi.garmin.com/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(GarminApiService.class);
    }

    /**
     * Returns the Authorization value without its "OAuth " prefix, which the caller adds. The
     * token JSON gives the access token and token secret, and the consumer key and secret come
     * from the MorpheusSDK instance's Garmin connector, so that connector must be set up before
     * any signed call. Signed parameters go into a sorted map, are joined into the base string
     * method&base-URL&parameters, and are signed with HMAC-SHA1 keyed by both secrets.
     */
    private static String createAccessHeader(String tokenResponseStr, String httpMethod, HttpUrl url) {
        RequestToken mRequestToken = new Gson().fromJson(tokenResponseStr, RequestToken.class);
        SortedMap<String, String> params = new TreeMap<>();
        params.put("oauth_consumer_key", MorpheusSDK.getInstance().mGarminConnector.getConsumerKey());
        params.put("oauth_token", mRequestToken.accessToken);
        params.put("oauth_signature_method", "HMAC-SHA1");
        // Seconds since the epoch: 1234567890123 ms becomes "1234567890".
        String mTimestamp = String.valueOf((int) (System.currentTimeMillis() / 1000L));
        params.put("oauth_timestamp", mTimestamp);
        // 32 random bytes make 44 Base64 characters ending in one '='; removing non-word
        // characters drops '+', '/' and '=', leaving an alphanumeric nonce of at most 43
        // characters.
        byte[] nonce = new byte[32];
        Random rand = new Random();
        rand.nextBytes(nonce);
        String oauth_nonce = ByteString.of(nonce).base64();
        oauth_nonce = oauth_nonce.replaceAll("\\W", "");
        params.put("oauth_nonce", oauth_nonce);
        params.put("oauth_version", "1.0");
        // Query parameters are signed too, and the TreeMap keeps keys in sorted order. A name
        // repeated in the query, or one equal to an oauth_ key, keeps only the last value put.
        for (int idx = 0; idx < url.querySize(); idx++) {
            params.put(url.queryParameterName(idx), url.queryParameterValue(idx));
        }
        // The base URL is the full URL with "?" and the query removed, so .../x?a=1 gives .../x.
        // With no query, query() is null, so "?null" is not found and the URL stays whole.
        String baseString = httpMethod + '&' + OAuthParameters.escape(url.toString().replace("?" + url.query(), "")) + '&';
        String queryString = "";
        // Each key and value is escaped and joined with '=' and '&', and the whole string is
        // escaped again below: a=1 and b=2 give a=1&b=2, then a%3D1%26b%3D2. A null value becomes
        // an empty string.
        for (String key : params.keySet()) {
            if (!queryString.isEmpty()) {
                queryString += '&';
            }
            String value = params.get(key);
            queryString += OAuthParameters.escape(key) + '=' + (value == null ? "" : OAuthParameters.escape(value));
        }
        baseString += OAuthParameters.escape(queryString);
        OAuthHmacSigner signer = new OAuthHmacSigner();
        signer.clientSharedSecret = MorpheusSDK.getInstance().mGarminConnector.getConsumerSecret();
        signer.tokenSharedSecret = mRequestToken.tokenSecret;
        String signature = "";
        // On GeneralSecurityException the stack trace is printed and the signature stays empty,
        // which still yields a header. The Base64 signature is escaped because it can hold '+',
        // '/' and '='.
        try {
            signature = signer.computeSignature(baseString);
            signature = OAuthParameters.escape(signature);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        // Only the seven oauth_ values go into the header; query parameters were signed but travel
        // in the URL.
        return "oauth_consumer_key=\"" + MorpheusSDK.getInstance().mGarminConnector.getConsumerKey() + "\", oauth_token=\"" + mRequestToken.accessToken + "\", oauth_signature_method=\"HMAC-SHA1\", oauth_signature=\"" + signature + "\", oauth_timestamp=\"" + mTimestamp + "\", oauth_nonce=\"" + oauth_nonce + "\", oauth_version=\"1.0\"";
    }

    // Morpheus API
    @Provides
    @Singleton
    MorpheusApiService morpheusApiService(final MorpheusAuthCredentials authCredentials, final MorpheusUnauthorize unauthorize) {
        Log.d("retrofit", "morpheusApiService");

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("retrofit", message);
            }
        });
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Here logging comes first, so it records each request before the headers below are added,
        // and it sees the thrown exception rather than a response when the 401 path throws.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request originalRequest = chain.request();
                        Request.Builder builder = originalRequest.newBuilder();

                        // The API key is chosen per request. It is set for every URL except signup
                        // and cleared for signup.
                        String xApiKey;
                        // Trace: a URL containing auth/login gets the key and, if one is held, the
                        // public ID. A URL containing auth/signup gets no key, so the else branch
                        // adds a Token header when a token is held.
                        if (!originalRequest.url().toString().contains("auth/signup")) {
                            xApiKey = "recovery_android";
                        } else {
                            xApiKey = null;
                        }

                        if (xApiKey != null && !xApiKey.isEmpty()) {
                            builder.header("x-api-key", "recovery_android");
                            if (!originalRequest.url().toString().contains("auth/signup")) {
                                if (authCredentials.getPublicId() != null) {
                                    Log.d("retrofit", "x-api-publicId: " + authCredentials.getPublicId());
                                    builder.header("x-api-PublicId", authCredentials.getPublicId());
                                }
                            }
                        } else {
                            if (authCredentials.getToken() != null && !originalRequest.url().toString().contains("auth/login")) {
                                builder.header("Authorization", "Token " + authCredentials.getToken());
                            }
                        }
                        // User-Agent is "Android;" plus the API level, such as Android;30.
                        String userAgent = "Android;";
                        try {
                            userAgent += Build.VERSION.SDK_INT;
                        } catch (Exception e) {
                            //suppress it
                        }
                        Long start = System.currentTimeMillis();
                        // getOffset gives milliseconds for the current instant, daylight saving
                        // included. Integer division truncates to whole hours, so +5:30 (19800000
                        // ms) gives 5 and -3:30 gives -3.
                        int timeZoneOffset = TimeZone.getDefault().getOffset(start) / (1000 * 60 * 60); // in hours
                        Log.d(TAG, "Time zone: " + timeZoneOffset);
                        builder
                                .header("User-Agent", userAgent)
                                .header("Accept", "application/json")
                                .header("Content-Type", "application/json")
                                .header("X-API-Timezone", String.valueOf(timeZoneOffset));

                        builder.method(originalRequest.method(), originalRequest.body());
                        Response response = chain.proceed(builder.build());
                        // A 401 is turned into an error only when a public ID is held. The hook,
                        // if set, is notified, the body is closed so the connection is released,
                        // and an UnknownHostException reaches the caller instead of the response.
                        // Without a public ID the 401 response is returned as is.
                        if (response.code() == 401) {
                            if (authCredentials.getPublicId() != null) {
                                System.out.println("RETROFIT 401 with message:" + response.message());
                                System.out.println("RETROFIT 401 will throw UnknownHostException");
                                // Notify SDK for Unauthorized request
                                if (unauthorize.get() != null) {
                                    unauthorize.get().unauthorize();
                                }
                                response.body().close();
                                throw new UnknownHostException();
                            }
                        }
                        return response;
                    }
                })
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        // Underscore naming maps a field publicId to the JSON key public_id.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter().nullSafe())
                .registerTypeAdapter(boolean.class, new BooleanTypeAdapter().nullSafe())
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
                .create();


        // The fixed staging URL is the default, and a non-empty endpoint from the credentials
        // replaces it. Retrofit rejects a base URL that does not end with '/'.
        String endpoint = "https://api.staging.trainwithmorpheus.com/v2/";
        if (authCredentials.getEndpoint() != null && !authCredentials.getEndpoint().isEmpty()) {
            endpoint = authCredentials.getEndpoint();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();

        return retrofit.create(MorpheusApiService.class);
    }
}
