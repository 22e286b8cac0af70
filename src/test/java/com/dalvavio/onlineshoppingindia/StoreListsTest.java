/*
 * Drives each store screen through a launched Home in one of two ways: clicking a dashboard
 * button, or putting a freshly built screen into the fragment container after setting its banner
 * address by reflection. Reflection also points a screen's list address at a LocalServer and
 * reruns its private request method, so one test can feed served JSON, an HTML page or an error
 * status. The saved country is written to the countryPref preferences before Home launches. Checks
 * cover the adapter type and count, card names, the header and slider dots, and the intent or
 * toast a tap leaves.
 */
package com.dalvavio.onlineshoppingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.dalvavio.onlineshoppingindia.Screens.card;
import static com.dalvavio.onlineshoppingindia.Screens.idle;
import static com.dalvavio.onlineshoppingindia.Screens.launch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The store-list screens (Shopping, Women, Kids, Food, Entertainment, Pharmacy): the served and
 * bundled store lists, the banner deals, and a store's tap.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreListsTest {

    /**
     * Only this prefix of a Play Store link is checked; the package id after it is not.
     */
    private static final String PLAY_STORE = "https://play.google.com/store/apps/details?id=";

    /**
     * A null country removes the key, so nothing is saved; commit() writes synchronously, so the
     * value is in place before the next launch().
     */
    private static void saveCountry(String country) {
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("countryPref", Context.MODE_PRIVATE).edit();
        (country == null ? prefs.remove("selectedcountry") : prefs.putString("selectedcountry", country)).commit();
    }

    /** Clicks a dashboard button; returns the screen once its list has come (here: the fallback). */
    private static Fragment open(Home home, int button) throws InterruptedException {
        home.findViewById(button).performClick();
        idle();
        // The lookup goes through Home's view tree, so it finds the recycler_view of whichever
        // screen the button put in the container.
        RecyclerView list = home.findViewById(R.id.recycler_view);
        LocalServer.idleUntil(() -> list.getAdapter() != null);
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Puts a new screen into a new Home with its banner service at the given address. */
    private static Home show(Fragment screen, String bannerUrl) throws Exception {
        // A new Home for each call keeps one screen's banner state out of the next.
        Home home = launch();
        set(screen, "request_url", bannerUrl);
        // request_url is set before the transaction, so it is already in the field when commitNow
        // creates the screen's views.
        home.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, screen).commitNow();
        return home;
    }

    private static void set(Object target, String field, Object value) throws Exception {
        // getDeclaredField searches only the runtime class, not its superclasses, so the field
        // must be declared on the concrete screen; otherwise NoSuchFieldException is thrown.
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /** Points the screen's list service at url and asks it again, as onCreateView does. */
    private static void request(Fragment screen, String method, String url) throws Exception {
        set(screen, "url", url);
        // Looks up a no-argument method declared on the concrete class, by the same rule as set().
        Method m = screen.getClass().getDeclaredMethod(method);
        m.setAccessible(true);
        // An exception thrown by the method reaches the test wrapped in InvocationTargetException.
        m.invoke(screen);
    }

    private static String name(View card) {
        return ((TextView) card.findViewById(R.id.name)).getText().toString();
    }

    private static void assertShowsBundled(Home home, String key) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        List<ShoppingModel> expected = ListHelper.retrieveStores(home, key);
        // The adapter type tells a bundled list (ShoppingCustomAdapters) from a served one
        // (StoreCustomAdapters).
        assertTrue(key, list.getAdapter() instanceof ShoppingCustomAdapters);
        assertEquals(key, expected.size(), list.getAdapter().getItemCount());
        // Compares only the item count and the first name, so the bundled list for the key must
        // not be empty.
        assertEquals(key, expected.get(0).getName(), name(card(list, 0)));
        // The loading placeholder makes way for the list.
        assertEquals(key, View.GONE, home.findViewById(R.id.shimmerFrameLayout).getVisibility());
    }

    private static void assertOpensBrowser(Home home, String url, String name, String icon) {
        // getNextStartedActivity removes the intent it returns, so each assertion consumes the
        // activity the latest tap started.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Browser.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("weburls"));
        assertEquals(name, intent.getStringExtra("webname"));
        assertEquals(icon, intent.getStringExtra("iconName"));
    }

    private static void assertOpensPlayStore(Home home) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().startsWith(PLAY_STORE));
        // A null component means an implicit view intent resolved by the system, not an app
        // activity.
        assertNull(intent.getComponent());
    }

    private static void goOffline(Home home) {
        // With no active network info, the shadowed ConnectivityManager reports the device as
        // offline.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void assertOfflineTapOnlyToasts(Home home, View card) {
        card.findViewById(R.id.imageView).performClick();
        assertEquals("Internet is required", ShadowToast.getTextOfLatestToast());
        // Null here requires that the earlier taps' intents were already consumed by the
        // assertOpens helpers.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void failingListServiceShowsTheBundledListOfTheSavedCountry() throws Exception {
        // {button, saved country (null: none saved), bundled key ("indianwomen_" + the day's affiliates)}
        Object[][] cases = {
                {R.id.women, null, "indianwomen_"}, {R.id.women, "Singapore", "singaporewomen"},
                {R.id.shopping, null, "indianshopping_cue"}, {R.id.shopping, "Malaysia", "malaysiashopping"},
                {R.id.kids, null, "indiankids_cue"}, {R.id.food, "Malaysia", "malaysiafood"}};
        // Each case saves its country before launching a new Home.
        for (Object[] c : cases) {
            saveCountry((String) c[1]);
            Home home = launch();
            Fragment screen = open(home, (Integer) c[0]);
            String key = (String) c[2];
            // Only the Women case ends in an underscore, so only then is the screen cast to Women
            // and its affiliates field appended.
            if (key.endsWith("_")) {
                key += ((Women) screen).affiliates;
            }
            assertShowsBundled(home, key);
        }
    }

    @Test
    public void servedListSkipsItsFirstAndIncompleteRowsAndAnHtmlReplyShowsTheBundledList() throws Exception {
        saveCountry("Singapore");
        // Four rows come in: the first is skipped as a title row and "No Icon" lacks an icon key,
        // so 4 − 1 − 1 = 2 cards remain, Store A and Store C.
        String served = "[{\"name\":\"Title row\",\"link\":\"https://t.example\",\"icon\":\"\"},"
                + "{\"name\":\"Store A\",\"link\":\"https://a.example\",\"icon\":\"\"},"
                + "{\"name\":\"No Icon\",\"link\":\"https://b.example\"},"
                + "{\"name\":\"Store C\",\"link\":\"https://c.example\",\"icon\":\"\"}]";
        // Each row holds the button, the screen's private request method and the bundled key for
        // Singapore.
        Object[][] screens = {
                {R.id.shopping, "requestShoppingapps", "singaporeshopping"},
                {R.id.kids, "requestKidsapps", "singaporekids"},
                {R.id.food, "requestFoodapps", "singaporefood"}};
        for (Object[] s : screens) {
            Home home = launch();
            Fragment screen = open(home, (Integer) s[0]);
            RecyclerView list = home.findViewById(R.id.recycler_view);
            try (LocalServer server = new LocalServer(200, served)) {
                request(screen, (String) s[1], server.url("/stores"));
                // open() already left a bundled adapter in place, so the wait is for the adapter
                // type to change, not just for any adapter.
                LocalServer.idleUntil(() -> list.getAdapter() instanceof StoreCustomAdapters);
                assertEquals(s[1].toString(), 2, list.getAdapter().getItemCount());
                assertEquals("Store A", name(card(list, 0)));
                assertEquals("Store C", name(card(list, 1)));
            }
            // A 200 reply that is HTML instead of JSON must send the screen back to the bundled
            // Singapore list.
            try (LocalServer server = new LocalServer(200, "<!doctype html><html><body>Sign in</body></html>")) {
                request(screen, (String) s[1], server.url("/stores"));
                LocalServer.idleUntil(() -> list.getAdapter() instanceof ShoppingCustomAdapters);
                // A single request on this server shows the HTML reply is not retried.
                assertEquals(1, server.requests.size());
                assertShowsBundled(home, (String) s[2]);
            }
        }
    }

    private static Fragment[] bannerScreens() {
        // New instances on each call, so every test gets screens that were never attached.
        return new Fragment[] {new Shopping(), new Women(), new Kids(), new Food(), new Entertainment(), new Pharmacy()};
    }

    @Test
    public void bannerSlidesFillTheViewPagerHideTheHeaderAndOpenBrowserOnTap() throws Exception {
        // Two slides, so the pager should count 2 and the screens with dots should add 2 dots.
        String slides = "[{\"title\":\"Deal One\",\"image_url\":\"http://img.example/1.png\",\"url\":\"https://deal.example/1\"},"
                + "{\"title\":\"Deal Two\",\"image_url\":\"http://img.example/2.png\",\"url\":\"https://deal.example/2\"}]";
        try (LocalServer server = new LocalServer(200, slides)) {
            for (Fragment screen : bannerScreens()) {
                String which = screen.getClass().getSimpleName();
                Home home = show(screen, server.url("/slides"));
                ViewPager pager = home.findViewById(R.id.viewPager);
                LocalServer.idleUntil(() -> pager.getAdapter() != null);
                assertTrue(which, pager.getAdapter() instanceof BannerViewPagerAdapter);
                assertEquals(which, 2, pager.getAdapter().getCount());
                assertEquals(which, View.GONE, home.findViewById(R.id.header).getVisibility());
                // Entertainment and Pharmacy add no dots; the other four add one per slide.
                boolean hasDots = !(screen instanceof Entertainment || screen instanceof Pharmacy);
                assertEquals(which, hasDots ? 2 : 0, ((ViewGroup) home.findViewById(R.id.SliderDots)).getChildCount());

                // Builds the page at position 1 directly, without scrolling, so its tap should
                // carry Deal Two's link and title.
                View page = (View) pager.getAdapter().instantiateItem(pager, 1);
                page.performClick();
                Intent intent = shadowOf(home).getNextStartedActivity();
                assertEquals(which, Browser.class.getName(), intent.getComponent().getClassName());
                assertEquals("https://deal.example/2", intent.getStringExtra("weburls"));
                assertEquals("Deal Two", intent.getStringExtra("webname"));
            }
        }
    }

    @Test
    public void bannerServiceErrorKeepsTheHeader() throws Exception {
        // A 500 status makes Volley deliver an error, not the body.
        try (LocalServer server = new LocalServer(500, "{\"error\":\"down\"}")) {
            String url = server.url("/slides");
            for (Fragment screen : bannerScreens()) {
                String which = screen.getClass().getSimpleName();
                // Locals captured by a lambda must be effectively final, so the listener sets its
                // flag through an AtomicBoolean.
                AtomicBoolean finished = new AtomicBoolean();
                RequestQueue.RequestEventListener listener = (request, event) -> {
                    // Matching the URL keeps other requests on the same queue from setting the
                    // flag.
                    if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && url.equals(request.getUrl())) {
                        finished.set(true);
                    }
                };
                // The listener is added to the queue held by BannerVolleyRequest's instance, the
                // queue the test waits on for the banner request.
                RequestQueue queue = BannerVolleyRequest.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
                queue.addRequestEventListener(listener);
                try {
                    Home home = show(screen, url);
                    // The error listener has run once Volley finishes the request.
                    LocalServer.idleUntil(finished::get);
                    assertEquals(which, View.VISIBLE, home.findViewById(R.id.header).getVisibility());
                    assertNull(which, ((ViewPager) home.findViewById(R.id.viewPager)).getAdapter());
                } finally {
                    // Removing the listener in finally keeps one screen's listener from staying on
                    // the shared queue into the next iteration.
                    queue.removeRequestEventListener(listener);
                }
            }
        }
    }

    @Test
    public void servedStoreTapOpensBrowserOrThePlayStoreAndOfflineOnlyToasts() throws Exception {
        Home home = launch();
        Shopping shopping = (Shopping) open(home, R.id.shopping);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // The title row is skipped, so card 0 is Store A and card 1 is Live Train.
        String served = "[{\"name\":\"Title row\",\"link\":\"\",\"icon\":\"\"},"
                + "{\"name\":\"Store A\",\"link\":\"https://a.example/shop\",\"icon\":\"http://img.example/a.png\"},"
                + "{\"name\":\"Live Train\",\"link\":\"https://train.example\",\"icon\":\"\"}]";
        try (LocalServer server = new LocalServer(200, served)) {
            // Here the field and method are reached directly, with no reflection.
            shopping.url = server.url("/stores");
            shopping.requestShoppingapps();
            // The served list is in place before the server closes, and the taps below need no
            // server.
            LocalServer.idleUntil(() -> list.getAdapter() instanceof StoreCustomAdapters);
        }
        View store = card(list, 0);
        store.findViewById(R.id.imageView).performClick();
        assertOpensBrowser(home, "https://a.example/shop", "Store A", "http://img.example/a.png");

        card(list, 1).findViewById(R.id.imageView).performClick();
        assertOpensPlayStore(home);

        // Going offline after both taps; store still refers to Store A's card view.
        goOffline(home);
        assertOfflineTapOnlyToasts(home, store);
    }

    @Test
    public void bundledStoreTapOpensBrowserOrThePlayStoreAndOfflineOnlyToasts() throws Exception {
        Home home = launch();
        open(home, R.id.shopping);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter() instanceof ShoppingCustomAdapters);
        // This key matches the first test's case with no saved country.
        ShoppingModel first = ListHelper.retrieveStores(home, "indianshopping_cue").get(0);
        View store = card(list, 0);
        store.findViewById(R.id.imageView).performClick();
        assertOpensBrowser(home, first.getUrl(), first.getName(), first.getImage());

        // No bundled list holds "Live Train"; the app's adapter gets one such row.
        ShoppingModel train = new ShoppingModel();
        train.name = "Live Train";
        train.image = "";
        train.url = "https://train.example";
        // Replacing the adapter makes card 0 the train row.
        list.setAdapter(new ShoppingCustomAdapters(home, Collections.singletonList(train)));
        card(list, 0).findViewById(R.id.imageView).performClick();
        assertOpensPlayStore(home);

        goOffline(home);
        // store is the bundled first card, taken before the adapter was replaced.
        assertOfflineTapOnlyToasts(home, store);
    }
}
