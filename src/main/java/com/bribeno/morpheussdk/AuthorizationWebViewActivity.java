/*
 * Hosts the authorization web page. onCreate wipes web storage, cookies and WebView caches, then
 * loads the URL from the "urlAddress" extra with JavaScript and DOM storage enabled.
 * MyWebViewClient receives this activity as its AuthListener. callback forwards the redirect Uri
 * to AuthorizationActivity and then finishes.
 */
package com.bribeno.morpheussdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class AuthorizationWebViewActivity extends AppCompatActivity implements AuthListener {
    private final String TAG = AuthorizationWebViewActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization_web_view);

        // Clearing all stored web state first means each login starts without a previous session.
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().flush();

        final WebView webView = (WebView) findViewById(R.id.authorizationWebView);
        webView.clearCache(true);
        webView.clearHistory();
        webView.clearFormData();
        webView.clearMatches();
        webView.clearSslPreferences();

        webView.setWebViewClient(new MyWebViewClient(this));

        Bundle extras = getIntent().getExtras();
        // When there are no extras, an empty URL is loaded.
        String webAddress = extras != null ? extras.getString("urlAddress"): "";

        final WebSettings webSettings = webView.getSettings();

        webSettings.setDomStorageEnabled(true);

        webSettings.setJavaScriptEnabled(true);

        webView.loadUrl(webAddress);
    }


    @Override
    public void callback(Uri data) {
        Log.d(TAG, " Response from MyWebView: "+data.toString());

        final Intent intent = new Intent(this, AuthorizationActivity.class);

        // The Uri becomes the intent data that AuthorizationActivity parses in onCreate.
        intent.setData(data);

        startActivity(intent);
        finish();
    }
}
