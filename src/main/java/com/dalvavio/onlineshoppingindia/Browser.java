/*
 * Shows one web page, named by the launching intent's extras, in a WebView with a loading screen,
 * an error screen, a toolbar and ad slots. onCreate reads the extras and sets the title,
 * initWebView sets up settings, downloads and a WebViewClient, and only then is the url loaded.
 * The client's callbacks switch the shared view fields between the loading screen (square ad), the
 * page (bottom banner) and the error screen, while MyWebChromeClient drives the progress bar and
 * holds a file-chooser callback that onActivityResult answers. The back key, toolbar and menu step
 * back through history and, with none left, open an exit dialog that leads to Home.
 */
package com.dalvavio.onlineshoppingindia;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.android.gms.ads.AdView;

import java.net.URISyntaxException;
import java.util.Objects;

public class Browser extends AppCompatActivity {

    private static final String TAG = Browser.class.getSimpleName();

    private WebView webView;
    private ProgressBar progressBar;
    Button  errortryagain, checknow;
    /**
     * The file-chooser callback from onShowFileChooser, kept until onActivityResult answers it and
     * sets it back to null; at most one is pending at a time.
     */
    private ValueCallback<Uri[]> mUploadMessage;
    /**
     * Request code for the chooser started in onShowFileChooser; it equals
     * PERMISSION_REQUEST_CODE, but the two arrive through different callbacks.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;

    TextView notworking, logotext, errortext;

    NetworkImageView logo, errorimage;

    RelativeLayout browerbg;
    LinearLayout errorbg;

    Toolbar toolbar;

    Typeface custom_font;

    /**
     * Filled from the intent extras in onCreate; url is also what the try-again button reloads,
     * and webtype picks a desktop or default user agent in initWebView.
     */
    private String url, webname, iconName, webtype;

    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.browser);

        notworking = findViewById(R.id.notworking);
        errortext = findViewById(R.id.errortext);
        toolbar = findViewById(R.id.toolbar);
        logotext = findViewById(R.id.logotext);
        logo = findViewById(R.id.logo);
        errorimage = findViewById(R.id.errorimage);
        browerbg = findViewById(R.id.browerbg);
        errorbg = findViewById(R.id.errorbg);
        percentage = findViewById(R.id.percentage);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        errortryagain = findViewById(R.id.errortryagain);
        checknow = findViewById(R.id.checknow);

        custom_font = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-CondLight.ttf");

        notworking.setTypeface(custom_font);
        errortext.setTypeface(custom_font);
        errortryagain.setTypeface(custom_font);
        checknow.setTypeface(custom_font);

        // If the application had no loader when the field was initialised, it is fetched again
        // here before the logo views use it.
        if (imageLoader == null) {

            imageLoader = MyApplication.getInstance().getImageLoader();

        }

        setSupportActionBar(toolbar);

        // The country comes from the app's preferences, defaulting to India, and is used only for
        // the analytics call below.
        SharedPreferences countryprefs = getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        country = countryprefs.getString("selectedcountry", "India");

        // Both ad slots are filled now; the WebViewClient then shows the square one while a page
        // loads and the bottom banner once it has finished.
        bottomadContainer = findViewById(R.id.ad_view_container);
        AdView bottomadView = AdmobUtils.createAdView(this);
        bottomadContainer.addView(bottomadView);
        AdmobUtils.loadBannerAd(this, bottomadView);

        squareadContainer = findViewById(R.id.square_ad_view_container);
        AdView squareadView = AdmobUtils.createSquareAdView(this);
        squareadContainer.addView(squareadView);
        AdmobUtils.loadBannerAd(this, squareadView);

        // Loaded up front so the exit dialog's yes can show it if it is ready by then.
        AdmobUtils.loadInterstitialAd(this);

        try {

            // With no action bar this throws, and the catch below also skips reading the extras,
            // so url stays null and the activity finishes further down.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

            if (getIntent() != null) {

                // A missing weburls, webname or iconName throws here, and the catch below skips
                // the rest of the title setup. webType is optional: initWebView handles null.
                url = Objects.requireNonNull(getIntent().getStringExtra("weburls")).trim();
                webname = Objects.requireNonNull(getIntent().getStringExtra("webname")).trim();
                iconName = Objects.requireNonNull(getIntent().getStringExtra("iconName")).trim();
                webtype = getIntent().getStringExtra("webType");

            }

            // iconName is an image URL fetched through the Volley loader for both the loading and
            // the error screen; an empty one leaves both views as the layout sets them.
            if (!iconName.isEmpty()) {

                logo.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
                logo.setImageUrl(iconName, imageLoader);

                errorimage.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
                errorimage.setImageUrl(iconName, imageLoader);

            }

            if (webname != null) {

                logotext.setText(webname + " " + getResources().getString(R.string.loading));

            } else {

                logotext.setText(getResources().getString(R.string.loading));

            }

            // Splits on single spaces, so a double space makes an empty word: "Big  Shop" gives
            // ["Big", "", "Shop"], size 3, title "Big " and subtitle "Shop". An empty name gives
            // one empty word and an empty title.
            String[] words = webname.split(" ");
            int size = words.length;

            // With 3 words the first two make the title, e.g. "Big Shop" / "Deals".
            switch (size) {

                case 1:

                    //noinspection ConstantConditions
                    getSupportActionBar().setTitle(webname);
                    break;

                // Two words become title and subtitle, e.g. "Shop Deals" gives title "Shop" and
                // subtitle "Deals".
                case 2:

                    //noinspection ConstantConditions
                    getSupportActionBar().setTitle(words[0]);

                    //noinspection ConstantConditions
                    getSupportActionBar().setSubtitle(words[1]);
                    break;

                case 3:

                    //noinspection ConstantConditions
                    getSupportActionBar().setTitle(words[0] + " " + words[1]);

                    //noinspection ConstantConditions
                    getSupportActionBar().setSubtitle(words[2]);
                    break;

                // Four words split two and two, e.g. "Big Shop Mega Deals" gives "Big Shop" over
                // "Mega Deals".
                case 4:

                    //noinspection ConstantConditions
                    getSupportActionBar().setTitle(words[0] + " " + words[1]);

                    //noinspection ConstantConditions
                    getSupportActionBar().setSubtitle(words[2] + " " + words[3]);
                    break;

            }

            // Names of 5 words or more, which the switch leaves untitled, show their first two
            // words.
            if (words.length > 4) {

                //noinspection ConstantConditions
                getSupportActionBar().setTitle(words[0]);

                //noinspection ConstantConditions
                getSupportActionBar().setSubtitle(words[1]);

            }

            // Only reached when nothing above threw, so a missing extra also means no analytics
            // for this screen.
            Utils.setScreenAnalytics(webname, country, getApplicationContext());

        } catch (NullPointerException e) {

            // Only logged: the activity carries on with whatever fields were set before the
            // exception.
            Log.i(TAG, "Exception " + e);

        }

        // The toolbar's up arrow takes the same path as the back menu item: page history first,
        // then the exit dialog.
        toolbar.setNavigationOnClickListener(v -> back());

        // Without a url there is nothing to show.
        if (TextUtils.isEmpty(url)) {

            // finish() does not stop this method, so the return keeps initWebView and loadUrl from
            // running with a null url.
            finish();
            return;

        }

        // Settings, user agent and clients must be in place before the first loadUrl so they apply
        // to it.
        initWebView();

        webView.loadUrl(url);

        // Start on the loading screen; the toolbar stays hidden until onPageFinished shows it.
        browerbg.setVisibility(View.VISIBLE);
        errorbg.setVisibility(View.GONE);
        toolbar.setVisibility(View.GONE);

        // Try again reloads the starting url, not the link that failed, and puts the loading
        // screen back up by hand.
        errortryagain.setOnClickListener(view -> {

            webView.loadUrl(url);

            browerbg.setVisibility(View.VISIBLE);
            errorbg.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

        });

        // Opens the store listing of the system WebView package in a new task.
        checknow.setOnClickListener(view -> {

            final Intent chromedownloader = new Intent(Intent.ACTION_VIEW);
            chromedownloader.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            chromedownloader.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
            startActivity(chromedownloader);

        });

    }

    /**
     * Builds a fresh dialog on each call, each with its own square ad; yes leaves for Home, no
     * just closes it.
     */
    private void createExitDialog() {

        Dialog exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.backhome);
        Objects.requireNonNull(exitDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so the back key and outside taps leave it open; only yes or no closes
        // it.
        exitDialog.setCancelable(false);

        TextView quote = exitDialog.findViewById(R.id.quote);
        TextView yes = exitDialog.findViewById(R.id.yes);
        TextView no = exitDialog.findViewById(R.id.no);

        if (webname != null) {

            quote.setText(getResources().getString(R.string.exitquestionfrom) + " " + webname + " ?");

        } else {

            quote.setText(getResources().getString(R.string.exitquestion));

        }

        // This local is the dialog's own container and hides the activity field of the same name.
        FrameLayout squareadContainer = exitDialog.findViewById(R.id.square_ad_view_container);
        AdView squareadView = AdmobUtils.createSquareAdView(this);
        squareadContainer.addView(squareadView);
        AdmobUtils.loadBannerAd(this, squareadView);

        yes.setOnClickListener(view -> {

            exitDialog.dismiss();
            // A loaded interstitial is handed Home as the next screen; otherwise Home starts at
            // once and this activity finishes.
            if (AdmobUtils.isInterstitialAdLoaded()) {

                AdmobUtils.showInterstitialAd(this, Home.class);

            } else {

                Intent intent = new Intent(getApplicationContext(), Home.class);
                // NO_HISTORY keeps Home off the back stack once the user leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);

                finish();
            }

        });

        no.setOnClickListener(view -> exitDialog.dismiss());

        exitDialog.show();

    }

    /**
     * Work inside the try stops at the first NullPointerException, but the WebViewClient below is
     * set regardless, since it sits outside the try.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {

        String userAgent;

        try {

            webView.setWebChromeClient(new MyWebChromeClient(this));
            webView.setHorizontalScrollBarEnabled(true);
            WebSettings webSettings = webView.getSettings();

            // Enable Geolocation
            webSettings.setGeolocationEnabled(true);

            // Enable Javascript
            webSettings.setJavaScriptEnabled(true);
            webSettings.setLoadWithOverviewMode(true);

            // A fixed mobile Chrome agent replaces the WebView default; setDesktopMode must run
            // after this, since it edits or drops the current string.
            userAgent = "Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/125.0.6422.53 Mobile Safari/537.36";
            webSettings.setUserAgentString(userAgent);

            // Worked cases: webtype "desktop" turns this agent into a desktop one, any other value
            // resets it to the system default, and null keeps the fixed string above.
            if (webtype != null) {

                setDesktopMode(webView, webtype.equals("desktop"));

            }

            webSettings.setUseWideViewPort(true);
            webSettings.setSupportZoom(true);
            webSettings.setNeedInitialFocus(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

            // Cached copies are used even when stale, and the network only on a miss; the cache is
            // cleared below, and because the WebView cache is per application, that clear covers
            // every WebView in the app.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webSettings.setDomStorageEnabled(true);

            webSettings.setSaveFormData(true);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                webSettings.setSafeBrowsingEnabled(true);  // api 26

            }

            // Set transparent background
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.clearCache(true);
            webView.clearHistory();

            // Files go through the system DownloadManager into the public Downloads folder; a
            // missing write permission leads to the rationale dialog instead.
            webView.setDownloadListener(new DownloadListener() {

                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                    try {

                        boolean accessprefs;

                        if ((url.startsWith("http")) || (url.startsWith("https")) || (url.startsWith("blob"))) {

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                accessprefs = checkAccessPermission();

                                if (accessprefs) {

                                    if (url.startsWith("blob")) {

                                        String imgToDownload = url.replace("blob:", "");

                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(imgToDownload.trim()));
                                        // The name guessed from the URL, Content-Disposition and
                                        // MIME type serves both as the notification title and as
                                        // the file name in Downloads.
                                        request.setTitle(URLUtil.guessFileName(imgToDownload.trim(), contentDisposition, mimeType));
                                        request.setDescription("Downloading file...");
                                        // The notification stays while the download runs and
                                        // remains after it completes.
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(imgToDownload.trim(), contentDisposition, mimeType));
                                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                        dm.enqueue(request);
                                        Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show(); //To notify the Client that the file is being downloaded
                                        // The same receiver instance, a field of this listener, is
                                        // registered for each download and toasts on every
                                        // completion broadcast it gets.
                                        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                                    } else {

                                        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url.trim()));
                                        request.setTitle(URLUtil.guessFileName(url.trim(), contentDisposition, mimeType));
                                        request.setDescription("Downloading file...");
                                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url.trim(), contentDisposition, mimeType));
                                        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                                        dm.enqueue(request);
                                        Toast.makeText(getApplicationContext(), "Downloading...", Toast.LENGTH_SHORT).show(); //To notify the Client that the file is being downloaded
                                        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

                                    }

                                } else {

                                    // Without permission nothing is queued; after a later grant
                                    // the user has to start the download again from the page.
                                    buildAlertMessage();

                                }

                            }

                        } else {

                            // Other schemes, such as data: links, get only this toast.
                            Toast.makeText(Browser.this, "Sorry, download file not supporting", Toast.LENGTH_SHORT).show();

                        }

                    } catch (IllegalArgumentException | SecurityException e) {

                        // DownloadManager.Request rejects URIs that are not http or https with
                        // IllegalArgumentException; either exception just means no download.
                        Log.i(TAG, "Exception " + e);

                    }

                }

                private final BroadcastReceiver onComplete = new BroadcastReceiver() {

                    @Override
                    public void onReceive(Context arg0, Intent arg1) {

                        Toast.makeText(getApplicationContext(), "Downloading Complete", Toast.LENGTH_SHORT).show(); //Toast to notify Client the file has been downloaded

                    }
                };

            });

        } catch (NullPointerException e) {

            Log.i(TAG, "Exception " + e);

        }

        // Drives the three screens: onPageStarted shows loading, onPageFinished the page, and
        // onReceivedError the error screen for main-frame failures.
        webView.setWebViewClient(new WebViewClient() {

            // Set to false on the first page that finishes loading; nothing here reads it.
            boolean timeout = true;

            // Set when the page itself fails, so onPageFinished leaves the error screen up.
            boolean failed = false;

            // Each load, including one started by shouldOverrideUrlLoading, puts up the loading
            // screen and square ad and hides the page.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                Log.i("BrowserTrace", "onPageStarted");
                super.onPageStarted(view, url, favicon);
                // Cleared on each load so an error on an earlier page does not keep a later,
                // successful one hidden.
                failed = false;

                try {

                    toolbar.setVisibility(View.GONE);
                    browerbg.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    invalidateOptionsMenu();

                    squareadContainer.setVisibility(View.VISIBLE);
                    bottomadContainer.setVisibility(View.GONE);

                } catch (NullPointerException e) {

                    Log.i(TAG, "Exception " + e);

                }

            }

            // Web links are loaded here through loadUrl, so returning true stops the WebView from
            // loading them a second time.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {

                    Log.i("BrowserTrace", "shouldOverrideUrlLoading");

                    // Phone, mail, store and intent links open their app; the page stays.
                    if (!URLUtil.isNetworkUrl(url)) {

                        openOutside(Browser.this, url);
                        return true;

                    }

                    webView.loadUrl(url);

                    // The loading screen goes up at once, before onPageStarted, and any previous
                    // error screen is hidden.
                    browerbg.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    errorbg.setVisibility(View.GONE);

                    squareadContainer.setVisibility(View.VISIBLE);
                    bottomadContainer.setVisibility(View.GONE);

                } catch (NullPointerException e) {

                    Log.i(TAG, "Exception " + e);

                }

                return true;

            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {

                // Returning true keeps the app running after the renderer is gone. This WebView
                // can't be used again: the screen is built anew, with a new WebView that loads
                // the page, and onDestroy destroys this one.
                Log.e("HomeWebView", "web content rendering process killed - resetting WebView: " + view.hashCode());
                recreate();
                return true;

            }

            // Shows the page and toolbar, and swaps the square ad for the bottom banner; a failed page
            // keeps the error screen.
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
                Log.i("BrowserTrace", "onPageFinished");

                // onPageFinished still fires after a main-frame error, so this keeps the error
                // screen from being replaced by the failed page.
                if (failed) {

                    return;

                }

                try {

                    // Scrolls the page to its top 100 ms later, through the main thread's message
                    // queue.
                    new Handler().postDelayed(() -> webView.scrollTo(0, 0), 100);

                    timeout = false;

                    toolbar.setVisibility(View.VISIBLE);
                    browerbg.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    errorbg.setVisibility(View.GONE);

                    squareadContainer.setVisibility(View.GONE);
                    bottomadContainer.setVisibility(View.VISIBLE);
                    // Rebuilds the menu so the home item and the bookmark tint match the new
                    // page's history and URL.
                    invalidateOptionsMenu();

                } catch (NullPointerException e) {

                    Log.i(TAG, "Exception " + e);

                }

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);

                // The error screen, with try again, stands in for the raw error page.
                if (request.isForMainFrame()) {

                    failed = true;
                    errorbg.setVisibility(View.VISIBLE);
                    browerbg.setVisibility(View.GONE);
                    webView.setVisibility(View.GONE);
                    toolbar.setVisibility(View.VISIBLE);

                }

                // The menu is refreshed for every error, while only main-frame errors change the
                // screen; a failed image leaves the page as it is.
                invalidateOptionsMenu();

            }

        });

        webView.clearCache(true);
        webView.clearHistory();
        webView.setScrollContainer(true);

    }

    /**
     * Reports load progress to the bar and percentage text, and opens the system picker for file
     * inputs.
     */
    private class MyWebChromeClient extends WebChromeClient {

        Context context;

        public MyWebChromeClient(Context context) {

            this.context = context;

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            Log.i("BrowserTrace", "onProgressChanged");

            progressBar.setProgress(newProgress);

            // Below 100 the text shows the number, e.g. "45%"; at 100 it shows the loading string
            // until onPageFinished swaps screens.
            if (newProgress != 100) {

                percentage.setText(newProgress + "%");

            } else {

                percentage.setText(getResources().getString(R.string.loading));

            }
        }

        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            // An older callback still waiting is answered with null, which cancels that request,
            // before the new one takes its place.
            if (mUploadMessage != null) {

                mUploadMessage.onReceiveValue(null);

            }

            mUploadMessage = filePathCallback;

            // Any openable file type may be picked; the pick comes back in onActivityResult.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            // True tells the WebView the app will answer the callback itself.
            return true;

        }

    }

    /**
     * Item 0 is tinted accent when the current URL is bookmarked and white otherwise; the code
     * relies on the order of items in the browser menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.browser, menu);

        String weburl = webView.getUrl();

        if (Utils.isBookmarked(this, weburl)) {

            Utils.tintMenuIcon(getApplicationContext(), menu.getItem(0), R.color.colorAccent);

        } else {

            Utils.tintMenuIcon(getApplicationContext(), menu.getItem(0), android.R.color.white);

        }

        return true;

    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuItem bookmarkItem = menu.getItem(0);
        bookmarkItem.setEnabled(true);

        //  Back Menu
        if (!(webView.canGoBack())) {

            // The back item stays enabled and fully opaque whether or not there is history; back()
            // still has the exit dialog to open then.
            menu.getItem(1).setEnabled(true);
            Objects.requireNonNull(menu.getItem(1).getIcon()).setAlpha(255);

        } else {

            menu.getItem(1).setEnabled(true);
            Objects.requireNonNull(menu.getItem(1).getIcon()).setAlpha(255);

        }

        //  Home Menu
        if (!(webView.canGoBack())) {

            // With no history the home item is disabled and drawn at alpha 130 of 255, roughly
            // half; an item with no icon throws here.
            menu.getItem(2).setEnabled(false);
            Objects.requireNonNull(menu.getItem(2).getIcon()).setAlpha(130);

        } else {

            menu.getItem(2).setEnabled(true);
            Objects.requireNonNull(menu.getItem(2).getIcon()).setAlpha(255);

        }

        return true;

    }

    /**
     * Each id is tested on its own, and the item is always passed on to the superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.home) {

            createExitDialog();

        }

        if (item.getItemId() == R.id.action_back) {

            back();

        }

        if (item.getItemId() == R.id.bookmark) {

            // Bookmarks the page now shown, then refreshes the menu so item 0 picks up the new
            // tint.
            Utils.bookmarkUrl(this, webView.getUrl());
            invalidateOptionsMenu();

        }

        return super.onOptionsItemSelected(item);

    }

    /**
     * Used by the toolbar arrow and the back item; the back key has its own double-press path in
     * onKeyDown.
     */
    private void back() {

        if (webView.canGoBack()) {

            webView.goBack();

        } else {

            createExitDialog();

        }

    }

    /**
     * Opens a link that is no web page (phone, mail, store, intent) in the app that takes it. An
     * intent link reaches only a browsable activity, as in a browser.
     */
    static void openOutside(Activity activity, String url) {

        try {

            // A plain view intent covers schemes such as tel:, mailto: and market:.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            if (url.startsWith("intent:")) {

                // An intent: link is parsed into the full intent it describes, replacing the plain
                // one.
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clearing component and selector makes the system resolve by action, data and
                // categories, so the BROWSABLE category added above decides which activity
                // receives it.
                intent.setComponent(null);
                intent.setSelector(null);

            }

            activity.startActivity(intent);

        } catch (ActivityNotFoundException | URISyntaxException e) {

            // If no app takes the link, or an intent: URI is malformed, the error is only logged
            // and the tap does nothing.
            Log.i(TAG, "Exception " + e);

        }

    }

    /**
     * Set by the first back press with no history and cleared 3000 ms later; a second press while
     * it is set opens the exit dialog.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack()) {

                webView.goBack();
                return true;

            } else {

                // The second press also falls through to the toast and another timer, so the flag
                // is set again while the dialog opens.
                if (doubleBackToExitPressedOnce) {

                    try {

                        createExitDialog();

                    } catch (ActivityNotFoundException | NullPointerException e) {

                        Log.i(TAG, "Exception " + e);

                    }

                }

                doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // Each press posts its own reset, so presses at 0 s and 2.5 s leave the flag
                // cleared at 3 s by the first press's timer.
                new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 3000);

                return true;

            }

        }

        // Other keys, and key-up events, go to the default handling.
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == FILECHOOSER_RESULTCODE) {

            if (null == this.mUploadMessage) {

                return;

            }

            if (resultCode == Activity.RESULT_OK && intent != null) {

                // Only one file is read, from the result's data URI; a result with no data is
                // answered as null, the same as a cancel.
                String dataString = intent.getDataString();

                Uri[] dataUris = null;

                if (dataString != null) {

                    dataUris = new Uri[]{Uri.parse(dataString)};

                }

                mUploadMessage.onReceiveValue(dataUris);
                // Cleared so a later onShowFileChooser does not answer this callback a second
                // time.
                mUploadMessage = null;

            } else {

                // A cancelled or failed pick answers null, so the page can open the chooser again.
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;

            }

        }

    }

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;   // from request permission
    private boolean checkAccessPermission() {

        Log.i("BrowserTrace", "checkAccessPermission");
        // Returns true only when write access to external storage is granted right now.
        int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return write == PackageManager.PERMISSION_GRANTED;

    }

    private void requestAccessPermission() {

        Log.i("BrowserTrace", "requestAccessPermission");

        // Called from the rationale dialog's yes, so it asks whenever the permission is missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);

        }

    }

    /**
     * Rationale dialog shown before asking: yes asks the system, no closes it, and it cannot be
     * dismissed any other way.
     */
    private void buildAlertMessage() {

        Log.i("BrowserTrace", "buildAlertMessage");

        AlertDialog.Builder builder = new AlertDialog.Builder(Browser.this);
        builder.setMessage(getResources().getString(R.string.permissionquote)).setCancelable(false).setTitle(getResources().getString(R.string.permissionrequired))
                .setPositiveButton(getResources().getString(R.string.permissionyes), (dialog, id) -> requestAccessPermission())
                .setNegativeButton(getResources().getString(R.string.permissionno), (dialog, id) -> dialog.cancel());
        builder.create().show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Log.i("BrowserTrace", "onRequestPermissionsResult");

        if (requestCode == PERMISSION_REQUEST_CODE) {

            // A denial explains again through the rationale dialog while the system still lets
            // the app ask; after "don't ask again" nothing more is asked.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(Browser.this, getResources().getString(R.string.permissiongranted), Toast.LENGTH_SHORT).show();

            } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                buildAlertMessage();

            }

        }

    }

    /**
     * The WebView is destroyed with the activity, including after recreate() from
     * onRenderProcessGone; it must not be used after destroy().
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (webView != null) {

            webView.clearHistory();
            webView.destroy();

        }

    }

    /**
     * Desktop mode swaps the first bracketed part of the current user agent for a desktop one and
     * turns overview mode on; turning it off resets the agent to the system default and turns
     * overview mode off. Either way the page reloads.
     */
    public void setDesktopMode(WebView webView, boolean enabled) {

        String newUserAgent = webView.getSettings().getUserAgentString();

        if (enabled) {

            try {

                String ua = webView.getSettings().getUserAgentString();

                // Cuts from the first "(" to the first ")": "Mozilla/5.0 (Linux; Android 14)
                // AppleWebKit/..." gives "(Linux; Android 14)", and the result reads "Mozilla/5.0
                // (X11; Linux x86_64) AppleWebKit/...". An agent with no brackets makes substring
                // throw, and the catch leaves the agent unchanged.
                String androidOSString = webView.getSettings().getUserAgentString().substring(ua.indexOf("("), ua.indexOf(")") + 1);
                newUserAgent = webView.getSettings().getUserAgentString().replace(androidOSString, "(X11; Linux x86_64)");

            } catch (Exception e) {

                Log.i(TAG, "Exception " + e);

            }

        } else {

            // A null agent makes WebSettings fall back to the system default agent, dropping the
            // fixed string set in initWebView.
            newUserAgent = null;

        }

        // The reload that follows applies the new agent to the page already loaded.
        webView.getSettings().setUserAgentString(newUserAgent);
        webView.getSettings().setLoadWithOverviewMode(enabled);
        // reload the page
        webView.reload();

    }

    //Views
    TextView percentage;

    String country;

    /**
     * Shared with the WebViewClient callbacks, which swap these two slots as pages load and
     * finish.
     */
    FrameLayout bottomadContainer;
    FrameLayout squareadContainer;

    boolean addedornot = false;

}
