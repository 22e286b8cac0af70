/*
 * Drives the launcher screen under Robolectric and checks which fragment, title, back stack entry,
 * toast or log line results from each action. Every test starts Home through Screens.launch, which
 * also runs the main looper so the dashboard fragment is already committed. The offers tests first
 * open the offers entry through the menu. They then put an OffersFragment aimed at a LocalServer
 * in its place, and poll the main looper with idleUntil until Volley's reply has been handled
 * there.
 */
package com.dalvavio.onlineshoppingindia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dalvavio.onlineshoppingindia.Screens.idle;
import static com.dalvavio.onlineshoppingindia.Screens.launch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Returns null if nothing has been committed to the container yet.
     */
    private static Fragment shown(Home home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void launchShowsTheDashboardTitledForIndia() {
        Home home = launch();
        assertTrue(shown(home) instanceof Dashfragment);
        assertEquals("All India Online Shopping", home.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.pharmacycard).getVisibility());
    }

    @Test
    public void malaysiaSavedGivesItsTitleWithoutEntertainmentAndPharmacy() {
        // commit writes synchronously, so the saved country is in place before Home is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("countryPref", Context.MODE_PRIVATE)
                .edit().putString("selectedcountry", "Malaysia").commit();
        Home home = launch();
        assertEquals("Malaysia Online Shopping", home.getSupportActionBar().getTitle().toString());
        assertEquals(View.GONE, home.findViewById(R.id.entertainmentcard).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pharmacycard).getVisibility());
    }

    @Test
    public void eachCategoryButtonShowsItsScreenWithABackStackEntry() {
        Home home = launch();
        FragmentManager fm = home.getSupportFragmentManager();
        // Each row holds a button id, the fragment class that button must show and the name its
        // transaction puts on the back stack.
        Object[][] buttons = {
                {R.id.shopping, Shopping.class, "shopping"}, {R.id.women, Women.class, "womenFragment"},
                {R.id.kids, Kids.class, "kids"}, {R.id.food, Food.class, "food"},
                {R.id.recharge, Recharge.class, "recharge"}, {R.id.grocery, Grocery.class, "grocery"},
                {R.id.entertainment, Entertainment.class, "entertainment"}, {R.id.pharmacy, Pharmacy.class, "pharmacy"}};
        for (Object[] button : buttons) {
            home.findViewById((Integer) button[0]).performClick();
            idle();
            assertEquals(button[1], shown(home).getClass());
            assertEquals(1, fm.getBackStackEntryCount());
            assertEquals(button[2], fm.getBackStackEntryAt(0).getName());
            // Popping back to the dashboard keeps the next button starting from an empty back
            // stack, so the count of 1 holds for every row.
            fm.popBackStackImmediate();
            assertTrue(shown(home) instanceof Dashfragment);
        }
    }

    /** The offers screen as Home's menu shows it, with its offers service at url. */
    private static View offers(Home home, String url) {
        // Going through the menu checks the real entry point; the fragment it shows is replaced
        // just below.
        home.onOptionsItemSelected(new RoboMenuItem(R.id.offers));
        idle();
        assertEquals("offers", home.getSupportFragmentManager().getBackStackEntryAt(0).getName());
        // The menu's fragment is swapped for one whose request_url points at the local server;
        // replace without addToBackStack keeps the single offers entry.
        OffersFragment offers = new OffersFragment();
        offers.request_url = url;
        // commitNow runs the transaction at once, so getView returns the created view when this
        // method returns.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, offers).commitNow();
        return offers.getView();
    }

    @Test
    public void offersItemShowsTheServedOffersWithoutTheFirst() throws Exception {
        // The first element is a header the screen drops, so three elements give two cards.
        String body = "[{\"title\":\"header\"},"
                + "{\"title\":\"Big Sale\",\"image\":\"\",\"link\":\"https://example.com/a\",\"description\":\"d\",\"couponcode\":\"SAVE\"},"
                + "{\"title\":\"Fresh Deal\",\"image\":\"\",\"link\":\"https://example.com/b\",\"description\":\"e\",\"couponcode\":\"\"}]";
        try (LocalServer server = new LocalServer(200, body)) {
            RecyclerView grid = offers(launch(), server.url("/offers")).findViewById(R.id.recycler_view);
            // The adapter is set only once the reply has been parsed on the main looper, so a
            // single idle is not enough.
            LocalServer.idleUntil(() -> grid.getAdapter() != null);
            assertEquals(2, grid.getAdapter().getItemCount());
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        }
    }

    @Test
    public void anOffersErrorOrAReplyThatIsNoListIsToldOnceThroughTheAppsQueue() throws Exception {
        // The app's own queue singleton is used, so the listener sees exactly the requests the
        // fragment sends.
        RequestQueue queue = BannerVolleyRequest.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue();
        // Two failure cases: a server error, and a 200 whose body is HTML instead of a JSON array.
        for (LocalServer server : new LocalServer[]{new LocalServer(500, "{}"), new LocalServer(200, "<html>Sign in</html>")}) {
            try (server) {
                String url = server.url("/offers");
                AtomicInteger finished = new AtomicInteger();
                // Listeners stay on the queue, so each one filters by its own server's URL and the
                // first iteration's listener does not count the second's request.
                queue.addRequestEventListener((request, event) -> {
                    if (event == RequestQueue.RequestEvent.REQUEST_FINISHED && url.equals(request.getUrl())) {
                        finished.incrementAndGet();
                    }
                });
                View progress = offers(launch(), url).findViewById(R.id.progressBar);
                // The progress bar being hidden marks that the failure path has run.
                LocalServer.idleUntil(() -> progress.getVisibility() == View.GONE);
                assertEquals("Offers could not be loaded", ShadowToast.getTextOfLatestToast());
                // The pause gives any retry time to reach the server, so the counts below show a
                // single attempt and a single finished event.
                Thread.sleep(200);
                idle();
                assertEquals(1, server.requests.size());
                assertEquals(1, finished.get());
            }
        }
    }

    @Test
    public void comingToTheForegroundAsksForTheAppOpenAd() {
        // As the system does at start: lifecycle-process's provider attaches ProcessLifecycleOwner.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        launch();
        assertTrue(ShadowLog.getLogsForTag(Constants.TAG).stream()
                .anyMatch(log -> log.msg.startsWith("App open ad not loaded")));
    }

    @Test
    public void theDashboardLogsItsScreenEvent() {
        launch();
        // The analytics library writes each event under its own log tag, so the screen event is
        // checked in Robolectric's captured log.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream()
                .anyMatch(log -> log.msg.startsWith("Logging event: OSA_Home ")));
    }
}
