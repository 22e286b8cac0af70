/*
 * Shows a pharmacy screen: a header image, a banner pager filled from a remote JSON array, and a
 * three-column grid of stores picked by the user's saved country. onCreateView sets up the toolbar
 * and views, starts sendRequest, logs an analytics event named after the country, then binds a
 * ShoppingCustomAdapters over the stores that ListHelper returns for a country-specific key. The
 * banner callbacks run later: a response turns each element into a SliderUtils in sliderImg, fills
 * the pager and hides the header, while an error leaves the header showing.
 * GridSpacingItemDecoration spaces the grid cells evenly.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pharmacy extends Fragment {

    View v;
    RequestQueue rq;
    private RecyclerView.LayoutManager movieslayoutManager;
    private RecyclerView moviesrecyclerView;
    private RecyclerView.Adapter moviesadapter;
    private static ArrayList<DataModel> moviesdata;
    List<SliderUtils> sliderImg, dealsurl;
    BannerViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    LinearLayout sliderDotspanel;

    ShimmerFrameLayout shimmerFrameLayout;
    /**
     * sendRequest fetches this URL for the banner pager; the store grid itself does not depend on
     * it.
     */
    String request_url = "http://shopdeals.example/otb_deals/movies.json";
    String affiliates = "inr";
    Toolbar mToolbar;

    FirebaseAnalytics mFirebaseAnalytics;
    ImageView header;

    CardView adlayout;
    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle sis){
        v = inf.inflate(R.layout.recycler_mainlayout, container, false);

        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Pharmacy");

        rq = BannerVolleyRequest.getInstance(getContext()).getRequestQueue();
        sliderImg = new ArrayList<>();
        dealsurl = new ArrayList<>();
        moviesrecyclerView = v.findViewById(R.id.recycler_view);
        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
        // The shimmer is stopped again before onCreateView returns, so it only runs during the
        // synchronous setup below.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();

        header = v.findViewById(R.id.header);
        header.setImageResource(R.drawable.pharmacy);


        moviesrecyclerView.setHasFixedSize(true);
        movieslayoutManager = new GridLayoutManager(v.getContext(), 3);
        moviesrecyclerView.setLayoutManager(movieslayoutManager);
        moviesrecyclerView.setItemAnimator(new DefaultItemAnimator());
        // GridSpacing and includeEdge are the instance fields declared at the end of the class, so
        // this uses 5 pixels with edge spacing.
        moviesrecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, GridSpacing, includeEdge));

        moviesdata = new ArrayList<DataModel>();

        SharedPreferences pref = getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);

        // "India" is used when no country has been saved yet.
        String establishedcountry = pref.getString("selectedcountry", "India");



        // The header stays visible until a banner response arrives and hides it.
        header.setVisibility(View.VISIBLE);
        viewPager = v.findViewById(R.id.viewPager);
        // Called only after header and viewPager are assigned, because its callbacks use both.
        sendRequest();



        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        // With the default country this names the event "OTB_India_Pharmacy".
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OTB_"+establishedcountry+"_Pharmacy");
        mFirebaseAnalytics.logEvent("OTB_"+establishedcountry+"_Pharmacy", bundle);



        // Picks the store list key by country; for example "India" reads the "pharmacy" list, and
        // any country not listed falls to the default.
        switch (establishedcountry) {
            case "Bangladesh":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "bangladeshmovies"));
                break;
            case "USA":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "usamovies"));
                break;
            case "India":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "pharmacy"));
                break;
            case "Singapore":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "singaporemovies"));
                break;
            case "Pakistan":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "pakistanmovies"));
                break;
            default:
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianmovies_inr"));
                break;
        }


        // The grid is filled from ListHelper data right away, without waiting for the network
        // request.
        moviesrecyclerView.setAdapter(moviesadapter);
        moviesrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);


        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);


        return v;
    }

    public void sendRequest() {

        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, request_url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                header.setVisibility(View.GONE);
                // Unlike OffersFragment, this loop reads every element, starting at index 0.
                for (int i = 0; i < response.length(); i++) {
                    SliderUtils sliderUtils = new SliderUtils();

                    // A missing key leaves that banner partly filled, but it is still added to the
                    // pager.
                    try {
                        JSONObject bannerobj = response.getJSONObject(i);
                        sliderUtils.setTitle(bannerobj.getString("title"));
                        sliderUtils.setSliderImageUrl(bannerobj.getString("image_url"));
                        sliderUtils.setDealurl(bannerobj.getString("url"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // sliderImg is never cleared, so another call appends to the earlier banners.
                    sliderImg.add(sliderUtils);

                }

                viewPagerAdapter = new BannerViewPagerAdapter(sliderImg, getContext());
                viewPager.setAdapter(viewPagerAdapter);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the static header image stays in place of the banners.
                header.setVisibility(View.VISIBLE);

            }

        });

        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(request);

    }
    /**
     * Splits the spacing between neighbouring cells so every gap, and with includeEdge also the
     * outer edges, equals spacing.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Position modulo span count gives the column, for example position 4 of 3 spans is
            // column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 5 and 3 spans, integer division gives left/right of 5/1, 4/3 and
                // 2/5 for columns 0, 1 and 2, so each inner gap is 1+4 or 3+2, that is 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing; the rows below take their gap from the
                // bottom offset of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the same numbers give left/right of 0/4, 1/2 and 3/0, so the outer
                // edges are 0 and each inner gap is still 5.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here the gap between rows comes from the top of every row but the first.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Field initializers run when the fragment is built, before onCreateView reads these values.
     */
    private int GridSpacing = 5;
    private boolean includeEdge = true;
}
