/*
 * Exercises the app's screens other than Home's fragments, along with its ad helpers, stored flags
 * and bundled store lists. Most activities are built from the intent a tap actually started, read
 * through shadowOf(...).getNextStartedActivity, so each check follows the path a user would take.
 * The coupon screens get their feed address from a LocalServer, written by reflection before
 * setup, and the tests poll the main looper with LocalServer.idleUntil until Volley's reply has
 * been handled. Subclasses of Exit, AdView and InterstitialAd record the calls made on them. Tests
 * that change static fields on AdmobUtils put them back in finally blocks, so later tests see the
 * defaults.
 */
package com.dalvavio.onlineshoppingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.dalvavio.onlineshoppingindia.Screens.card;
import static com.dalvavio.onlineshoppingindia.Screens.idle;
import static com.dalvavio.onlineshoppingindia.Screens.launch;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavio.onlineshoppingindia.coupons.CouponDash;
import com.dalvavio.onlineshoppingindia.coupons.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Exit as built from Home's intent, noting finishAffinity, which Robolectric treats as finish. */
    public static class ExitProbe extends Exit {
        /**
         * Set only by finishAffinity; it tells the yes path from the no path, since both leave the
         * activity finishing.
         */
        boolean affinity;

        @Override
        public void finishAffinity() {
            affinity = true;
            super.finishAffinity();
        }
    }

    static class RecordingAdView extends AdView {
        /**
         * Counts loadAd calls without sending any request, so the test sees whether the banner
         * helper asked for an ad.
         */
        int loads;

        RecordingAdView(Context context) {
            super(context);
        }

        @Override
        public void loadAd(AdRequest adRequest) {
            loads++;
        }
    }

    /**
     * An interstitial the helper will treat as loaded: it keeps the callback the helper installs
     * and the activity it is shown on, so the test can fire the show and dismiss events by hand.
     */
    static class LoadedInterstitial extends InterstitialAd {
        FullScreenContentCallback callback;
        Activity shownOn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownOn = activity;
        }
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clicks a dashboard button and returns the activity it starts. */
    private static Intent tap(Home home, int button, Class<?> expected) {
        home.findViewById(button).performClick();
        // getNextStartedActivity consumes the recorded intent, so each tap's intent is read
        // exactly once.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Builds the coupon screen for a store name; the private request_url is set on the unstarted
     * activity because setup runs onCreate, and the request only reaches the local server if the
     * field is set first.
     */
    private static MainActivity coupons(String store, String url) throws Exception {
        Intent intent = new Intent(app(), MainActivity.class).putExtra("storename", store);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        Field requestUrl = MainActivity.class.getDeclaredField("request_url");
        requestUrl.setAccessible(true);
        requestUrl.set(controller.get(), url);
        return controller.setup().get();
    }

    @Test
    public void groceryAndRechargeShowTheBundledListOfTheSavedCountry() {
        Home home = launch();
        FragmentManager fm = home.getSupportFragmentManager();
        // Each row gives the country to save (null keeps the default, which must be India), then
        // the list keys grocery and recharge should use, in the order of buttons.
        String[][] countries = {{null, "indiangrocery_cue", "indianrecharge_cue"},
                {"Singapore", "singaporegrocery", "singaporerecharge"}};
        int[] buttons = {R.id.grocery, R.id.recharge};
        for (String[] country : countries) {
            // Nothing is written for India; Singapore is saved while Home is already running, so
            // the buttons must read the preference when clicked, not at launch.
            if (country[0] != null) {
                app().getSharedPreferences("countryPref", Context.MODE_PRIVATE).edit()
                        .putString("selectedcountry", country[0]).commit();
            }
            for (int i = 0; i < buttons.length; i++) {
                home.findViewById(buttons[i]).performClick();
                idle();
                // The expected list comes from ListHelper with the key that country should select,
                // so only the size and first name are compared; the key is also each assertion's
                // message.
                List<ShoppingModel> expected = ListHelper.retrieveStores(home, country[i + 1]);
                RecyclerView grid = home.findViewById(R.id.recycler_view);
                assertEquals(country[i + 1], expected.size(), grid.getAdapter().getItemCount());
                assertEquals(country[i + 1], expected.get(0).getName(),
                        ((TextView) card(grid, 0).findViewById(R.id.name)).getText().toString());
                // Returning to the dashboard makes the next button findable again.
                fm.popBackStackImmediate();
            }
        }
    }

    @Test
    public void exitYesClosesTheAppAndNoOnlyLeavesExit() {
        // The intent the dashboard's exit button started is reused to build both probes.
        Intent intent = tap(launch(), R.id.exit, Exit.class);

        // A separate activity per answer, since each click ends the one it is on.
        ExitProbe yes = Robolectric.buildActivity(ExitProbe.class, intent).setup().get();
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.affinity);

        ExitProbe no = Robolectric.buildActivity(ExitProbe.class, intent).setup().get();
        no.findViewById(R.id.no).performClick();
        // No only ends this screen: it is finishing, yet finishAffinity was never called.
        assertTrue(no.isFinishing());
        assertFalse(no.affinity);
    }

    @Test
    public void offerDetailsShowsTheOfferAndOpensItsLinkInBrowser() {
        // All five extras the details screen reads are supplied.
        Intent intent = new Intent(app(), Offerdetails.class).putExtra("title", "Big Sale")
                .putExtra("image", "https://img.example/sale.png").putExtra("link", "https://example.com/sale")
                .putExtra("description", "Half price").putExtra("couponcode", "SAVE50");
        Offerdetails details = Robolectric.buildActivity(Offerdetails.class, intent).setup().get();
        assertEquals("Big Sale", ((TextView) details.findViewById(R.id.title)).getText().toString());
        assertEquals("Half price", ((TextView) details.findViewById(R.id.description)).getText().toString());
        assertEquals("SAVE50", ((TextView) details.findViewById(R.id.couponcode)).getText().toString());

        // View more passes link, title and image on as the browser's weburls, webname and iconName
        // extras.
        details.findViewById(R.id.viewmore).performClick();
        Intent browser = shadowOf(details).getNextStartedActivity();
        assertEquals(Browser.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://example.com/sale", browser.getStringExtra("weburls"));
        assertEquals("Big Sale", browser.getStringExtra("webname"));
        assertEquals("https://img.example/sale.png", browser.getStringExtra("iconName"));
    }

    @Test
    public void viewAllOpensTheCouponStoresAndAStoreOpensItsCoupons() {
        Intent intent = tap(launch(), R.id.couponsviewall, CouponDash.class);
        // Idling after setup lets CouponDash commit its CouponHome fragment before the grid is
        // looked up.
        CouponDash dash = Robolectric.buildActivity(CouponDash.class, intent).setup().get();
        idle();
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof CouponHome);
        RecyclerView grid = dash.findViewById(R.id.recycler_view);
        assertEquals(31, grid.getAdapter().getItemCount());

        // Card 5 is bound and its logo tapped; the started intent must carry the store name at
        // index 5 of MyData.couponiconNameArray, so card position maps straight to that array.
        card(grid, 5).findViewById(R.id.imageView).performClick();
        Intent store = shadowOf(dash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(MyData.couponiconNameArray[5], store.getStringExtra("storename"));
    }

    @Test
    public void aStoreListsOnlyItsCouponsAndACouponOpensItsDetails() throws Exception {
        // Three entries, two with the store name the screen is opened for and one with another, so
        // filtering by store leaves two, with Free delivery second.
        String feed = "[{\"logo_store_name\":\"Swiggy\",\"coupons_label\":\"Flat 50\",\"coupons_code\":\"SW50\","
                + "\"coupons_url\":\"https://example.com/1\",\"coupons_description\":\"d1\"},"
                + "{\"logo_store_name\":\"Zomato\",\"coupons_label\":\"Zomato deal\",\"coupons_code\":\"Z1\"},"
                + "{\"logo_store_name\":\"Swiggy\",\"coupons_label\":\"Free delivery\",\"coupons_code\":\"FREEDEL\","
                + "\"coupons_url\":\"https://example.com/2\",\"coupons_description\":\"d2\"}]";
        try (LocalServer server = new LocalServer(200, feed)) {
            MainActivity coupons = coupons("Swiggy", server.url("/coupons"));
            RecyclerView list = coupons.findViewById(R.id.recycler_view);
            LocalServer.idleUntil(() -> list.getAdapter() != null);
            assertEquals(2, list.getAdapter().getItemCount());
            // The token and user ids from MyData must travel in the first request's query.
            String request = server.requests.get(0);
            assertTrue(request, request.contains("tokenid=" + MyData.tokenid));
            assertTrue(request, request.contains("userid=" + MyData.userid));

            // Card 1 is the second matching entry; its label, code and url become the title,
            // couponcode and link extras.
            card(list, 1).findViewById(R.id.imageView).performClick();
            Intent details = shadowOf(coupons).getNextStartedActivity();
            assertEquals(Offerdetails.class.getName(), details.getComponent().getClassName());
            assertEquals("Free delivery", details.getStringExtra("title"));
            assertEquals("FREEDEL", details.getStringExtra("couponcode"));
            assertEquals("https://example.com/2", details.getStringExtra("link"));
        }
    }

    @Test
    public void aFailingFeedOrNoCouponsForTheStoreShowAToast() throws Exception {
        // A 500 reply must end in the load-failure toast; the test polls for the toast because the
        // error is delivered on the main looper.
        try (LocalServer server = new LocalServer(500, "oops")) {
            coupons("Swiggy", server.url("/coupons"));
            LocalServer.idleUntil(() -> "Coupons could not be loaded".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The feed holds only another store's entry, so the screen gets an empty adapter and a
        // toast naming its own store.
        try (LocalServer server = new LocalServer(200, "[{\"logo_store_name\":\"Swiggy\",\"coupons_label\":\"x\"}]")) {
            MainActivity coupons = coupons("Uber", server.url("/coupons"));
            RecyclerView list = coupons.findViewById(R.id.recycler_view);
            LocalServer.idleUntil(() -> list.getAdapter() != null);
            assertEquals(0, list.getAdapter().getItemCount());
            assertEquals("No coupons for Uber", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void dailyDealsShowsTheDealsPageAndTagsAmazonAndFlipkartLinks() {
        Intent intent = tap(launch(), R.id.dailydeals, Todaysdeals.class);
        Todaysdeals deals = Robolectric.buildActivity(Todaysdeals.class, intent).setup().get();
        WebView web = deals.findViewById(R.id.webView);
        // The deals page is a bundled asset, loaded as the activity starts.
        assertEquals("file:///android_asset/deals.html", shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        String amazon = "https://www.amazon.in/dp/B01?ref=deal";
        // Each call returns true, so the client loads every link itself; the two shop hosts get a
        // tracking parameter joined to their existing query with &.
        assertTrue(client.shouldOverrideUrlLoading(web, amazon));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(amazon + "&_encoding=UTF8&tag="));
        String flipkart = "https://www.flipkart.com/p/itm1?pid=2";
        assertTrue(client.shouldOverrideUrlLoading(web, flipkart));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(flipkart + "&affid="));
        String other = "https://www.myntra.com/shoes?p=1";
        // Any other host is loaded exactly as given.
        assertTrue(client.shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void dealsBackWalksTheHistoryThenOpensHome() {
        Todaysdeals deals = Robolectric.buildActivity(Todaysdeals.class).setup().get();
        WebView web = deals.findViewById(R.id.webView);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With history, back steps back in the WebView and starts no activity.
        shadowOf(web).setCanGoBack(true);
        assertTrue(deals.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNull(shadowOf(deals).getNextStartedActivity());

        // Without history, back starts Home instead, and goBack is not called again, so its count
        // stays at 1.
        shadowOf(web).setCanGoBack(false);
        assertTrue(deals.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(Home.class.getName(), shadowOf(deals).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
    }

    @Test
    public void bannerLoadsOnlyWhenTheRemoteSwitchIsOn() {
        // The first two calls run with adStatus at its default, false; the idle between them runs
        // whatever the first call posted to the main looper, and still no ad is requested.
        RecordingAdView adView = new RecordingAdView(app());
        AdmobUtils.loadBannerAd(app(), adView);
        idle();
        AdmobUtils.loadBannerAd(app(), adView);
        assertEquals(0, adView.loads);
        try {
            // adStatus is a static switch; the finally puts it back so other tests run with ads
            // off.
            AdmobUtils.adStatus = true;
            AdmobUtils.loadBannerAd(app(), adView);
            assertEquals(1, adView.loads);
        } finally {
            AdmobUtils.adStatus = false;
        }
    }

    @Test
    public void interstitialGoesStraightOnWhenNoneIsLoadedElseAfterItIsDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With no interstitial loaded, the helper starts the target activity at once.
        AdmobUtils.showInterstitialAd(activity, Home.class);
        assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        LoadedInterstitial ad = new LoadedInterstitial();
        try {
            // Setting the static field makes an ad count as loaded, so the helper shows it and
            // holds back navigation.
            AdmobUtils.interstitialAd = ad;
            AdmobUtils.showInterstitialAd(activity, Home.class);
            assertSame(activity, ad.shownOn);
            assertNull(shadowOf(activity).getNextStartedActivity());
            // Once the ad is showing, the helper clears the static reference.
            ad.callback.onAdShowedFullScreenContent();
            assertNull(AdmobUtils.interstitialAd);
            // Only dismissal starts the target activity.
            ad.callback.onAdDismissedFullScreenContent();
            assertEquals(Home.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AdmobUtils.interstitialAd = null;
        }
    }

    @Test
    public void storedFlagsKeepWhatWasStored() {
        String url = "https://example.com/page";
        // bookmarkUrl toggles, so the second call on the same url removes the mark.
        Utils.bookmarkUrl(app(), url);
        assertTrue(Utils.isBookmarked(app(), url));
        assertFalse(Utils.isBookmarked(app(), "https://example.com/other"));
        Utils.bookmarkUrl(app(), url);
        assertFalse(Utils.isBookmarked(app(), url));

        PrefManager prefs = new PrefManager(app());
        // A fresh app reports a first launch; the flag is stored, so a second PrefManager reads
        // back false.
        assertTrue(prefs.isFirstTimeLaunch());
        prefs.setFirstTimeLaunch(false);
        assertFalse(new PrefManager(app()).isFirstTimeLaunch());

        // Before anything is stored, the status reads "zero".
        assertEquals("zero", AdmobUtils.getAdOnStatus(app()));
        AdmobUtils.setAdOnStatus(app(), "1");
        assertEquals("1", AdmobUtils.getAdOnStatus(app()));
    }

    @Test
    public void everyListKeyGivesItsBundledListNoKeyIndianShoppingAndAnUnknownKeyNull() {
        // Every key must give a non-empty list whose rows all have a name and a url.
        String[] keys = {"indianshopping_cue", "indianshopping_inr", "indianfood_cue", "indianfood_inr",
                "indiankids_cue", "indiankids_inr", "indianwomen_cue", "indianwomen_inr", "indianrecharge_cue",
                "indianrecharge_inr", "indiangrocery_cue", "indiangrocery_inr", "malaysiashopping",
                "malaysiarecharge", "malaysiagrocery", "malaysiawomen", "malaysiakids", "malaysiafood",
                "singaporewomen", "singaporekids", "singaporegrocery", "singaporefood", "singaporerecharge",
                "singaporeshopping", "entertainment", "pharmacy"};
        for (String key : keys) {
            List<ShoppingModel> list = ListHelper.retrieveStores(app(), key);
            assertFalse(key, list.isEmpty());
            for (ShoppingModel row : list) {
                assertNotNull(key, row.getName());
                assertNotNull(key, row.getUrl());
            }
        }
        // A null key falls back to the Indian shopping list, compared by size and first name.
        List<ShoppingModel> fallback = ListHelper.retrieveStores(app(), null);
        List<ShoppingModel> india = ListHelper.retrieveStores(app(), "indianshopping_cue");
        assertEquals(india.size(), fallback.size());
        assertEquals(india.get(0).getName(), fallback.get(0).getName());
        // Keys match case-sensitively, so a capitalised key gives null rather than the fallback.
        assertNull(ListHelper.retrieveStores(app(), "Indianshopping_cue"));
    }

    @Test
    public void shoppingCardOpensItsSiteOrItsAppsStorePageAndToastsOfflineOrWithoutSite() {
        Home home = launch();
        ArrayList<DataModel> cards = new ArrayList<>();
        // The first card has a site; the second has an empty site and image, so tapping it must
        // toast instead of opening anything.
        cards.add(new DataModel(MyData.indianshoppingnameArray[0], MyData.indianshoppingsiteArray[0],
                MyData.indianshoppingiconNameArray[0], 0, MyData.indianshoppingImageArray[0]));
        cards.add(new DataModel(MyData.indianrechargenameArray[0], "", MyData.indianrechargeiconNameArray[0], 1, ""));
        RecyclerView grid = new RecyclerView(home);
        grid.setLayoutManager(new LinearLayoutManager(home));
        grid.setAdapter(new ShoppingAdapter(cards, home));

        // This bound view is kept for the offline check at the end.
        View first = card(grid, 0);
        assertEquals(home.getString(MyData.indianshoppingnameArray[0]),
                ((TextView) first.findViewById(R.id.name)).getText().toString());
        first.findViewById(R.id.imageView).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Browser.class.getName(), browser.getComponent().getClassName());
        // The card's site, icon name and image reach the browser as weburls, webname and iconName.
        assertEquals(MyData.indianshoppingsiteArray[0], browser.getStringExtra("weburls"));
        assertEquals(MyData.indianshoppingiconNameArray[0], browser.getStringExtra("webname"));
        assertEquals(MyData.indianshoppingImageArray[0], browser.getStringExtra("iconName"));

        card(grid, 1).findViewById(R.id.imageView).performClick();
        assertEquals("No Website Details", ShadowToast.getTextOfLatestToast());

        // A card named Whizz or Live Train (a caller's name resource) opens that app's store page.
        String[][] apps = {{"Whizz", "com.dalvavio.whizz"}, {"Live Train", "com.dalvavio.indianrailstatus"}};
        for (String[] app : apps) {
            // The click handler reads the displayed name, so renaming a freshly bound card decides
            // which store page opens.
            View named = card(grid, 0);
            ((TextView) named.findViewById(R.id.name)).setText(app[0]);
            named.findViewById(R.id.imageView).performClick();
            Intent store = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=" + app[1], store.getDataString());
        }

        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the card bound first now toasts and starts nothing, so the
        // handler checks connectivity at click time.
        shadowOf(cm).setActiveNetworkInfo(null);
        first.findViewById(R.id.imageView).performClick();
        assertEquals("Internet is required", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
