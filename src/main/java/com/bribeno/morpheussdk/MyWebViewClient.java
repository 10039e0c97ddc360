/*
 * Watches WebView navigations for the Garmin and FitBit authorization callback pages on a fixed
 * host and passes the callback URL to the AuthListener given at construction. The request-based
 * and the deprecated string-based overrides run the same checks, and both let the WebView go on
 * loading every URL.
 */
package com.bribeno.morpheussdk;

import android.net.Uri;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
        private final String TAG = MyWebViewClient.class.getSimpleName();
        private final AuthListener authListener;

        public MyWebViewClient(AuthListener authlistener) {
            super();
            Log.d("MyWebViewClient", "Set Listener");
            this.authListener = authlistener;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Log.d(TAG,"Load web page: "+ request.getUrl().getHost() + request.getUrl().getPath());
            // Replacing '#' with '?' lets values sent in the fragment be read as query parameters:
            // ...#authorization=x becomes ...?authorization=x. Only the checks use this rewritten
            // URI; the listener receives the unchanged request URL.
            Uri uri = Uri.parse(request.getUrl().toString().replace("#", "?"));
            // The host must match exactly, and the path need only contain the callback segment.
            // The FitBit page also needs an authorization parameter, which may come from the
            // fragment.
            if ("morpheus-grid.com".equals(request.getUrl().getHost()) && request.getUrl().getPath().contains("/connect/garmin/callback")) {
                Log.d(TAG,"Garmin final page auth");
                authListener.callback(request.getUrl());

            }  else if ("morpheus-grid.com".equals(request.getUrl().getHost()) && request.getUrl().getPath().contains("/fitbit") && uri.getQueryParameter("authorization")!=null) {
                Log.d(TAG, "FitBit final page auth");
                authListener.callback(request.getUrl());
            }  else {
                Log.d(TAG,"Unknown final page auth");
                Log.d(TAG,"Else path "+request.getUrl().getPath());
                Log.d(TAG,"Else scheme "+request.getUrl().getScheme());
                Log.d(TAG,"Else access token present "+(uri.getQueryParameter("access_token")!=null));
            }

            Log.e(TAG, "Garmin Access Token present---"+(uri.getQueryParameter("access_token")!=null));
            // When a callback matched, the listener has already run, so returning false loads the
            // callback page after the result is handed over.
            return false; // let the WebView load the URL itself

        }

        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            // Android calls this String variant on versions before API 24, which lack the
            // request-based one.
            Log.d(TAG,"Deprected Load web page: "+ Uri.parse(urlString).getHost() + Uri.parse(urlString).getPath());
            Uri url = Uri.parse(urlString.toString().replace("#", "?"));
            if ("morpheus-grid.com".equals(url.getHost()) && url.getPath().contains("/connect/garmin/callback")) {
                Log.d(TAG,"Deprected Garmin final page auth");
                // Unlike the request-based override, the listener here gets the rewritten URI,
                // with '#' turned into '?'.
                authListener.callback(url);

            } else if ("morpheus-grid.com".equals(url.getHost()) && url.getPath().contains("/fitbit") && url.getQueryParameter("authorization")!=null) {
                Log.d(TAG, "Deprected FitBit final page auth");
                authListener.callback(url);

            }  else {
                Log.d(TAG,"Unknown final page auth");
                Log.d(TAG,"Deprected Else path "+url.getPath());
                Log.d(TAG,"Deprected Else scheme "+url.getScheme());
                Log.d(TAG,"Deprected Else access token present "+(url.getQueryParameter("access_token")!=null));
            }

            Log.e(TAG, "Fitbit Access Token present---"+(url.getQueryParameter("access_token")!=null));
            return false; // let the WebView load the URL itself
        }
    }
