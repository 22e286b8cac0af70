/*
 * Lists the coupons of the store named by the "storename" extra. onCreate titles the toolbar with
 * that name, sets a two-column grid and calls getCoupons, which sends one GET request through the
 * shared Volley queue. The success callback parses the whole feed, keeps entries whose store name
 * matches, converts them to Offers and hands them to OfferAdapter. The error callback only hides
 * the progress bar and shows a toast.
 */
package com.dalvavio.onlineshoppingindia.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.dalvavio.onlineshoppingindia.BannerVolleyRequest;
import com.dalvavio.onlineshoppingindia.CouponModel;
import com.dalvavio.onlineshoppingindia.MyData;
import com.dalvavio.onlineshoppingindia.OfferAdapter;
import com.dalvavio.onlineshoppingindia.Offers;
import com.dalvavio.onlineshoppingindia.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The coupons of one store (extra "storename") from the coupon feed; a coupon opens Offerdetails.
 */
public class MainActivity extends AppCompatActivity {

    String request_url = "http://shopdeals.example/otb_deals/coupons.json";
    String storename;
    RecyclerView couponrecyclerView;
    ProgressBar progressBar;
    /**
     * Filled only by the success callback, which appends to it.
     */
    ArrayList<Offers> couponlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offerlayouts);
        storename = getIntent().getStringExtra("storename");

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(storename);

        progressBar = findViewById(R.id.progressBar);
        couponrecyclerView = findViewById(R.id.recycler_view);
        couponrecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        getCoupons();
    }

    /**
     * The feed is a JSON array of coupons of every store; only this store's are kept.
     */
    private void getCoupons() {
        // Both query values are read from MyData's static fields when the request is built and
        // concatenated as they are.
        String url = request_url + "?tokenid=" + MyData.tokenid + "&userid=" + MyData.userid;
        // Volley delivers both callbacks on the main thread, so they update views directly.
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            progressBar.setVisibility(View.GONE);
            try {
                // A response that is not a JSON array, or an entry that is not an object, throws
                // JSONException. Entries kept before the failing one stay in the list, and the
                // empty check and adapter below still run.
                JSONArray feed = new JSONArray(response);
                for (int i = 0; i < feed.length(); i++) {
                    JSONObject item = feed.getJSONObject(i);
                    // optString returns an empty string for a missing key, so an entry with absent
                    // fields still builds a coupon instead of stopping the loop.
                    CouponModel coupon = new CouponModel(item.optString("coupons_url"), item.optString("coupons_label"),
                            item.optString("coupons_offer"), item.optString("coupons_code"), item.optString("coupons_description"),
                            item.optString("coupons_expire_date"), item.optString("coupons_storelogoid"),
                            item.optString("coupons_categories"), item.optString("logo_id"), item.optString("logo_store_name"));
                    // Matching is exact and case-sensitive: a store name that differs from the
                    // extra only in case or spacing is skipped.
                    if (coupon.getLogo_store_name().equals(storename)) {
                        Offers offer = new Offers();
                        offer.setTitle(coupon.getCoupons_label());
                        // Coupons carry no image address; Offerdetails treats an empty address as
                        // no image and keeps its default picture.
                        offer.setImage("");
                        offer.setLink(coupon.getCoupons_url());
                        offer.setDescription(coupon.getCoupons_description());
                        offer.setCouponcode(coupon.getCoupons_code());
                        couponlist.add(offer);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (couponlist.isEmpty()) {
                Toast.makeText(this, "No coupons for " + storename, Toast.LENGTH_SHORT).show();
            }
            // Set on every successful response, even an empty or partly parsed one, after any
            // toast.
            couponrecyclerView.setAdapter(new OfferAdapter(couponlist, this));
        }, error -> {
            // On a network or server error no adapter is set, so the grid stays empty under the
            // toast.
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Coupons could not be loaded", Toast.LENGTH_SHORT).show();
        });
        BannerVolleyRequest.getInstance(this).addToRequestQueue(request);
    }
}
