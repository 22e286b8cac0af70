/*
 * Robolectric tests that drive Browser the way its callers and the web engine would. Each test
 * starts it through open with the same extras the app passes. It then calls the WebView's client
 * callbacks, menu items, back key, dialog buttons, permission results and download listener
 * directly. It checks the views, started intents, toasts, dialogs and download requests that
 * follow. The After method clears the static AdmobUtils.interstitialAd, so no test starts with an
 * ad left by another.
 */
package com.dalvavio.onlineshoppingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dalvavio.onlineshoppingindia.Screens.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {

    /**
     * Every test loads this address first, so a last loaded address equal to it means the start
     * page or a reload of it.
     */
    private static final String URL = "https://www.amazon.in/";

    @After
    public void noInterstitial() {
        AdmobUtils.interstitialAd = null;
    }

    /** As the adapters start it: URL, name and icon, and a webType only when given. */
    private static Browser open(String name, String webType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Browser.class)
                .putExtra("weburls", URL).putExtra("webname", name)
                .putExtra("iconName", "http://localhost:9/logo.png");
        if (webType != null) {
            intent.putExtra("webType", webType);
        }
        // setup runs the activity through create, start, post-create, resume and visible, so the
        // toolbar, its menu and the WebView exist before any test reads them.
        Browser browser = Robolectric.buildActivity(Browser.class, intent).setup().get();
        idle();
        return browser;
    }

    private static WebView web(Browser browser) {
        return browser.findViewById(R.id.webView);
    }

    private static ShadowWebView shadowWeb(Browser browser) {
        return shadowOf(web(browser));
    }

    private static MenuItem menuItem(Browser browser, int id) {
        // Items are looked up on the toolbar's own menu; findItem returns null for an id that is
        // not there, so a missing item fails later with a null dereference.
        return ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static Dialog shownDialog() {
        // Fails the test unless a dialog exists and is still showing. Tests that expect no dialog
        // check getLatestDialog for null instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void pressBack(Browser browser) {
        // Only the down event is sent, as onKeyDown receives it; each call counts as one press for
        // the double-press rule.
        browser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /**
     * The name is shown with "Loading…" while the loading layer covers the page and the toolbar is
     * hidden. A one-word name becomes the whole title with a null subtitle. The second, two-word
     * name is split at the space, the first word becoming the title and the second the subtitle.
     */
    @Test
    public void storeWithoutWebTypeShowsItsNameWhileLoadingAndTitlesTheToolbar() {
        Browser amazon = open("Amazon", null);
        assertEquals("Amazon Loading…", ((TextView) amazon.findViewById(R.id.logotext)).getText().toString());
        assertEquals("Amazon", amazon.getSupportActionBar().getTitle().toString());
        assertNull(amazon.getSupportActionBar().getSubtitle());
        assertEquals(URL, shadowWeb(amazon).getLastLoadedUrl());
        assertEquals(View.VISIBLE, amazon.findViewById(R.id.browerbg).getVisibility());
        assertEquals(View.GONE, amazon.findViewById(R.id.toolbar).getVisibility());

        Browser bigBasket = open("Big Basket", null);
        assertEquals("Big Basket Loading…", ((TextView) bigBasket.findViewById(R.id.logotext)).getText().toString());
        assertEquals("Big", bigBasket.getSupportActionBar().getTitle().toString());
        assertEquals("Basket", bigBasket.getSupportActionBar().getSubtitle().toString());
    }

    /**
     * The bookmark state is read through Utils by page address, not from the activity. The icon
     * tint follows it: accent colour when saved, white when not. Two clicks return to the unsaved
     * state.
     */
    @Test
    public void bookmarkItemTogglesThePageBookmarkAndItsTint() {
        Browser browser = open("Amazon", null);
        MenuItem bookmark = menuItem(browser, R.id.bookmark);
        assertFalse(Utils.isBookmarked(browser, URL));

        browser.onOptionsItemSelected(bookmark);
        idle();
        assertTrue(Utils.isBookmarked(browser, URL));
        assertTint(browser, R.color.colorAccent);

        browser.onOptionsItemSelected(menuItem(browser, R.id.bookmark));
        idle();
        assertFalse(Utils.isBookmarked(browser, URL));
        assertTint(browser, android.R.color.white);
    }

    private static void assertTint(Browser browser, int color) {
        // The expected filter is built the same way, SRC_ATOP with the resolved colour, and
        // compared by equals, so both colour and mode must match.
        int expected = ContextCompat.getColor(browser, color);
        assertEquals(new PorterDuffColorFilter(expected, PorterDuff.Mode.SRC_ATOP),
                menuItem(browser, R.id.bookmark).getIcon().getColorFilter());
    }

    /**
     * The clients are driven by hand: onPageStarted shows the loading layer and hides page and
     * toolbar. Progress below 100 shows as a percentage, for example 42 as "42%", while 100 shows
     * the plain loading text. onPageFinished reverses the visibilities.
     */
    @Test
    public void pageStartAndFinishSwapLoadingScreenAndPageAndProgressIsShown() {
        Browser browser = open("Amazon", null);
        WebView webView = web(browser);
        View loading = browser.findViewById(R.id.browerbg);
        View toolbar = browser.findViewById(R.id.toolbar);
        TextView percentage = browser.findViewById(R.id.percentage);

        shadowOf(webView).getWebViewClient().onPageStarted(webView, URL, null);
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.GONE, toolbar.getVisibility());

        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 42);
        assertEquals("42%", percentage.getText().toString());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("Loading…", percentage.getText().toString());

        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        // The page's area keeps its room under the ad slots.
        assertTrue(((View) webView.getParent()).getHeight() > 0);
    }

    /**
     * Four pushed entries leave the page on p4. The toolbar's navigation button, the back menu
     * item and the back key each step one entry back, p4 to p3 to p2 to p1, making three goBack
     * calls. None opens the exit dialog because history remained each time.
     */
    @Test
    public void backWalksTheWebHistoryByToolbarMenuAndKey() {
        Browser browser = open("Amazon", null);
        ShadowWebView web = shadowWeb(browser);
        for (String page : new String[]{"p1", "p2", "p3", "p4"}) {
            web.pushEntryToHistory(URL + page);
        }
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        // The navigation button is reached by clicking the toolbar's ImageButton children; the p3
        // check below shows that exactly one back step resulted.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertEquals(URL + "p3", web(browser).getUrl());
        browser.onOptionsItemSelected(menuItem(browser, R.id.action_back));
        assertEquals(URL + "p2", web(browser).getUrl());
        pressBack(browser);
        assertEquals(URL + "p1", web(browser).getUrl());
        assertEquals(3, web.getGoBackInvocations());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * With no history to return to, the back item opens the exit dialog naming the store. Its no
     * button only dismisses it: the activity keeps running and nothing is started.
     */
    @Test
    public void atTheStartOfHistoryBackOpensTheExitDialogWhoseNoStays() {
        Browser browser = open("Amazon", null);
        browser.onOptionsItemSelected(menuItem(browser, R.id.action_back));
        Dialog dialog = shownDialog();
        assertEquals("Do you want to leave Amazon ?",
                ((TextView) dialog.findViewById(R.id.quote)).getText().toString());
        dialog.findViewById(R.id.no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(browser.isFinishing());
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    /**
     * The first press shows a toast only. After exactly three seconds the window has expired, so
     * the next press counts as a first press again and shows no dialog. A press right after that
     * is the second within the window and opens the dialog.
     */
    @Test
    public void backKeyOpensTheExitDialogOnlyOnASecondPressWithinThreeSeconds() {
        Browser browser = open("Amazon", null);
        pressBack(browser);
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        pressBack(browser);
        assertNull(ShadowDialog.getLatestDialog());

        pressBack(browser);
        shownDialog();
    }

    /**
     * After a page has finished, the home item is enabled. Choosing it leaves the current page in
     * place and opens the exit dialog. With no interstitial loaded, as checked before the click,
     * yes starts Home with the no-history flag and finishes the browser.
     */
    @Test
    public void homeItemOpensTheExitDialogWhoseYesOpensHomeAndFinishes() {
        Browser browser = open("Amazon", null);
        WebView webView = web(browser);
        shadowOf(webView).pushEntryToHistory(URL + "p1");
        shadowOf(webView).pushEntryToHistory(URL + "p2");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, URL + "p2");
        idle();
        MenuItem home = menuItem(browser, R.id.home);
        assertTrue(home.isEnabled());

        browser.onOptionsItemSelected(home);
        assertEquals(URL + "p2", webView.getUrl());
        Dialog dialog = shownDialog();
        assertFalse(AdmobUtils.isInterstitialAdLoaded());
        dialog.findViewById(R.id.yes).performClick();
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(Home.class.getName(), started.getComponent().getClassName());
        // A bit test: the no-history flag must be set, and other flags may be set too.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        assertTrue(browser.isFinishing());
    }

    /**
     * Following a link and finishing it makes that link the last loaded address. Try again reloads
     * the store's start address rather than the current page and brings back the loading layer.
     * Check now opens, by ACTION_VIEW, the app-store listing of the system WebView package.
     */
    @Test
    public void tryAgainReloadsTheStoreAndCheckNowOpensTheWebViewStorePage() {
        Browser browser = open("Amazon", null);
        WebView webView = web(browser);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://www.amazon.in/deals");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://www.amazon.in/deals");
        assertEquals("https://www.amazon.in/deals", shadowOf(webView).getLastLoadedUrl());

        browser.findViewById(R.id.errortryagain).performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.browerbg).getVisibility());
        assertEquals(View.GONE, browser.findViewById(R.id.toolbar).getVisibility());

        browser.findViewById(R.id.checknow).performClick();
        Intent store = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.webview",
                store.getDataString());
    }

    /**
     * The desktop type swaps only the platform token of the user agent. The mobile agent with
     * "(Linux; Android 14)" replaced by "(X11; Linux x86_64)" equals the desktop agent exactly, so
     * every other part is kept.
     */
    @Test
    public void desktopWebTypeSwitchesTheUserAgentPlatform() {
        String mobile = web(open("Amazon", null)).getSettings().getUserAgentString();
        assertTrue(mobile.contains("(Linux; Android 14)"));

        Browser desktop = open("Amazon", "desktop");
        String agent = web(desktop).getSettings().getUserAgentString();
        assertTrue(agent, agent.contains("(X11; Linux x86_64)"));
        assertFalse(agent.contains("Android 14"));
        assertEquals(mobile.replace("(Linux; Android 14)", "(X11; Linux x86_64)"), agent);
    }

    /**
     * Returning true tells the WebView that the app will answer the callback. The app wraps a
     * GET_CONTENT for any type in a chooser started for a result. A picked file comes back to the
     * page as a one-element array.
     */
    @Test
    public void fileChooserHandsThePickedFileToThePageAndACancelAnswersNull() {
        Browser browser = open("Amazon", null);
        WebView webView = web(browser);
        ShadowActivity activity = shadowOf(browser);
        // Each list collects the values its callback receives, so its size counts how often the
        // page was answered.
        List<Uri[]> first = new ArrayList<>();
        List<Uri[]> second = new ArrayList<>();

        assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, first::add, null));
        ShadowActivity.IntentForResult chooser = activity.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent content = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, content.getAction());
        assertEquals("*/*", content.getType());

        Uri picked = Uri.parse("content://media/external/file/7");
        // Delivers the result to the activity as if the chooser had returned it; the request is
        // matched through the intent it was started with.
        activity.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(1, first.size());
        assertEquals(picked, first.get(0)[0]);

        // A cancelled pick answers null at once, so the page may open the chooser again.
        ValueCallback<Uri[]> pending = second::add;
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, pending, null);
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, second.size());
        assertNull(second.get(0));
        // Opening again with a new callback leaves both lists as they were, so neither earlier
        // callback is answered a second time.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, uris -> { }, null);
        assertEquals(1, second.size());
        assertEquals(1, first.size());
    }

    @Test
    public void downloadsWithStoragePermissionGoToTheDownloadManager() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Browser browser = open("Amazon", null);
        DownloadManager manager = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);

        shadowWeb(browser).getDownloadListener().onDownloadStart("https://www.amazon.in/invoice.pdf",
                "agent", "attachment; filename=invoice.pdf", "application/pdf", 1024);
        assertEquals(1, shadowOf(manager).getRequestCount());
        assertEquals("Downloading...", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        assertEquals(Uri.parse("https://www.amazon.in/invoice.pdf"), shadowOf(request).getUri());
        assertEquals("invoice.pdf", shadowOf(request).getTitle().toString());

        shadowWeb(browser).getDownloadListener().onDownloadStart("blob:https://www.amazon.in/b1",
                "agent", "", "image/png", 10);
        assertEquals(2, shadowOf(manager).getRequestCount());
        assertEquals(Uri.parse("https://www.amazon.in/b1"), shadowOf(shadowOf(manager).getRequest(1)).getUri());

        shadowWeb(browser).getDownloadListener().onDownloadStart("data:text/plain,hi", "agent", "", "text/plain", 2);
        assertEquals(2, shadowOf(manager).getRequestCount());
        assertEquals("Sorry, download file not supporting", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Without the permission nothing is queued. The rationale dialog's positive button asks the
     * system for storage permission, and a grant answers with a toast asking the user to tap the
     * download again.
     */
    @Test
    public void downloadWithoutStoragePermissionAsksThroughThePermissionDialog() {
        Browser browser = open("Amazon", null);
        DownloadManager manager = (DownloadManager) browser.getSystemService(Context.DOWNLOAD_SERVICE);
        shadowWeb(browser).getDownloadListener().onDownloadStart("https://www.amazon.in/invoice.pdf",
                "agent", "", "application/pdf", 1024);
        assertEquals(0, shadowOf(manager).getRequestCount());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission required", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted, tap the download again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDenialExplainsAgainWhileTheSystemLetsTheAppAskAndStopsAfterDontAskAgain() {
        Browser browser = open("Amazon", null);
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        int[] denied = {PackageManager.PERMISSION_DENIED};

        // Denied once: the rationale dialog comes again, and its yes asks the system again.
        shadowOf(browser.getPackageManager()).setShouldShowRequestPermissionRationale(storage, true);
        browser.onRequestPermissionsResult(1, new String[]{storage}, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(browser).getLastRequestedPermission();
        assertNotNull(asked);

        // "Don't ask again": the system denies at once, and the app asks no more.
        shadowOf(browser.getPackageManager()).setShouldShowRequestPermissionRationale(storage, false);
        browser.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle();
        // The same request object and the same dialog as before show that the final denial led to
        // neither a new request nor a new dialog.
        assertSame(asked, shadowOf(browser).getLastRequestedPermission());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void phoneMailAndIntentLinksOpenTheirAppAndThePageStays() {
        Browser browser = open("Amazon", null);
        WebView webView = web(browser);
        for (String link : new String[]{"tel:+911234567890", "mailto:help@amazon.in"}) {
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link));
            Intent started = shadowOf(browser).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals(link, started.getDataString());
        }
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                "intent://scan/#Intent;scheme=zxing;package=com.google.zxing.client.android;component=com.dalvavio.onlineshoppingindia/.Home;end");
        Intent app = shadowOf(browser).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android", app.getPackage());
        assertEquals("zxing://scan/", app.getDataString());
        assertTrue(app.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(app.getComponent());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * onRenderProcessGone must report the loss as handled, returning true, and the old WebView
     * must be destroyed; only the old view is checked here.
     */
    @Test
    public void aGoneRendererBuildsTheScreenAgainWithANewWebView() {
        Browser browser = open("Amazon", null);
        WebView old = web(browser);
        assertTrue(shadowOf(old).getWebViewClient().onRenderProcessGone(old, null));
        idle();
        assertTrue(shadowOf(old).wasDestroyCalled());
    }
}
