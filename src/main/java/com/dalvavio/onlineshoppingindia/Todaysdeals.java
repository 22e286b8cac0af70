package com.dalvavio.onlineshoppingindia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Todaysdeals extends AppCompatActivity {
    AdView adView;
    WebView webView ;
    private FrameLayout adContainerView;
    FirebaseAnalytics mFirebaseAnalytics;
    boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.todaysdeals);

        FrameLayout adContainerView = findViewById(R.id.ad_view_container);
        // Create the banner ad, add it to the container and load it.
        AdView adView = AdmobUtils.createAdView(Todaysdeals.this);
        adContainerView.addView(adView);
        // The banner request is made for the ad view just added to the container.
        AdmobUtils.loadBannerAd(Todaysdeals.this, adView);

        webView = this.findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on for the bundled page and for every site loaded afterwards in
        // this WebView.
        webSettings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return false;
            }

        });
        webView.loadUrl("file:///android_asset/deals.html");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // invalidateOptionsMenu makes the activity rebuild its menu, so menu items can
                // follow the page state at start, finish and error.
                invalidateOptionsMenu();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("https://www.amazon.in")) {
                    // The added text begins with "&", so it extends a query the URL already has;
                    // for example ".../item?id=7" becomes ".../item?id=7&_encoding=UTF8&tag=...".
                    url = url + "&_encoding=UTF8&tag=YOUR_AMAZON_TAG&creative=24630";
                    Log.i("DealsUrlLoading", url);
                    // Loads every web URL in this WebView itself, including other hosts, and returns
                    // true to cancel the original navigation.
                    webView.loadUrl(url);
                } else if (url.startsWith("https://www.flipkart.com")) {
                    // Same scheme for the second host: a URL ending "?q=shoes" becomes
                    // "?q=shoes&affid=...".
                    url = url + "&affid=YOUR_FLIPKART_AFFID";
                    Log.i("DealsUrlLoading", url);
                    webView.loadUrl(url);
                } else if (!URLUtil.isNetworkUrl(url)) {
                    // app:// links are only counted below; phone, mail, store and intent links
                    // open their app.
                    if (!url.startsWith("app://")) {
                        Browser.openOutside(Todaysdeals.this, url);
                    }
                } else {
                    Log.i("DealsUrlLoading", url);
                    webView.loadUrl(url);
                }

                // The WebView is made visible after every intercepted link, whichever branch ran.
                webView.setVisibility(View.VISIBLE);

                if (url.startsWith("app://")) {
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
                    Bundle bundle = new Bundle();
                    bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSI_app_occur");
                    mFirebaseAnalytics.logEvent("OSI_app_occur", bundle);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                invalidateOptionsMenu();
            }

            @SuppressLint("NewApi")
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);
                invalidateOptionsMenu();
            }
        });
        // With these arguments Utils.setScreenAnalytics logs the event
        // "OShopping_Todays_deals_India", since the name has no spaces and is shorter than 15
        // characters.
        Utils.setScreenAnalytics("Todays_deals","India",Todaysdeals.this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Back first steps through the pages opened inside the WebView.
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                doubleBackToExitPressedOnce = true;
                // Home is started without calling finish on this activity.
                Intent i = new Intent(this.getApplicationContext(), Home.class);
                startActivity(i);


            }


            // Returning true consumes the back key in both branches, so the default back handling
            // never runs for it.
            return true;


        }
        // Other keys, and back events that are not ACTION_DOWN, get the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
