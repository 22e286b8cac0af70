/*
 * Builds the Entertainment screen, which has a three-column grid of movie and entertainment stores
 * and a banner slider above it. The grid's store list is chosen by the country saved in shared
 * preferences. onCreateView sets up the toolbar, header image, grid and spacing decoration. It
 * then starts the banner request and attaches a store adapter picked by country. The banner reply
 * arrives later through Volley and swaps the static header image for the slider, while a failed
 * request leaves the header showing. GridSpacingItemDecoration splits one spacing value across
 * columns so every gap in the grid comes out equal.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Layout Page class
 */

public class Entertainment extends Fragment {
    View v;
    Toolbar mToolbar;
    /**
     * sliderImg collects one banner entry per object in the feed and is handed whole to the pager
     * adapter.
     */
    List<SliderUtils> dealsurl, sliderImg;
    RequestQueue rq;
    BannerViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    ImageView header;
    /**
     * Banner feed, read by sendRequest as a JSON array of objects with title, image_url and url
     * keys.
     */
    String request_url = "http://deals.example/otb_deals/movies.json";
    private RecyclerView.Adapter moviesadapter;
    RecyclerView.LayoutManager movieslayoutManager;
    RecyclerView moviesrecyclerView;
    private static ArrayList<DataModel> moviesdata;
    ShimmerFrameLayout shimmerFrameLayout;
    CardView adlayout;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.recycler_mainlayout, container, false);
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(mToolbar);
        // getSupportActionBar can return null, and requireNonNull turns that into an immediate
        // NullPointerException at this line.
        Objects.requireNonNull(((AppCompatActivity) requireActivity()).getSupportActionBar()).setTitle("Entertainment");
        rq = BannerVolleyRequest.getInstance(getContext()).getRequestQueue();
        sliderImg = new ArrayList<>();
        dealsurl = new ArrayList<>();
        moviesrecyclerView = v.findViewById(R.id.recycler_view);
        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        header = v.findViewById(R.id.header);
        header.setImageResource(R.drawable.entertainment);
        moviesrecyclerView.setHasFixedSize(true);
        // Three columns, so the decoration below is given the same span count of 3 for its column
        // math to line up.
        movieslayoutManager = new GridLayoutManager(v.getContext(), 3);
        moviesrecyclerView.setLayoutManager(movieslayoutManager);
        moviesrecyclerView.setItemAnimator(new DefaultItemAnimator());
        moviesrecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        moviesdata = new ArrayList<>();

        // The country comes from the "countryPref" file under "selectedcountry" and defaults to
        // "India" when nothing has been saved.
        SharedPreferences countryprefs = requireActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        String country = countryprefs.getString("selectedcountry", "India");
        // The header image stays visible until a successful banner reply hides it, so the top area
        // is filled while loading and after a failure.
        header.setVisibility(View.VISIBLE);
        viewPager = v.findViewById(R.id.viewPager);
        // The request is only queued here, and its callbacks run later on the main thread after
        // this method has returned with all views set up.
        sendRequest();
        Utils.setScreenAnalytics("Entertainment",country,requireContext());
        // Each listed country maps to its own stored list key, and "India" uses "entertainment";
        // any other country, such as "Malaysia", falls to "indianmovies_inr".
        switch (Objects.requireNonNull(country)) {
            case "Bangladesh":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "bangladeshmovies"));
                break;
            case "Singapore":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "singaporemovies"));
                break;
            case "USA":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "usamovies"));
                break;
            case "Pakistan":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "pakistanmovies"));
                break;
            case "India":
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "entertainment"));
                break;
            default:
                moviesadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianmovies_inr"));
                break;
        }
        moviesrecyclerView.setAdapter(moviesadapter);
        // A pool limit of zero for view type 0 keeps no scrolled-off holders for reuse, so each
        // item gets a fresh holder.
        moviesrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        return v;
    }

    /**
     * Fetches the banner array, fills sliderImg and sets a new BannerViewPagerAdapter on the
     * pager. If the whole request fails, it only shows the header image again.
     */
    public void sendRequest() {

        // Creating a JSON array request
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, request_url,
                null, response -> {
            header.setVisibility(View.GONE);
            for (int i = 0; i < response.length(); i++) {
                SliderUtils sliderUtils = new SliderUtils();
                //Getting each object from JsonArray
                try {
                    JSONObject jsonObject = response.getJSONObject(i);
                    sliderUtils.setTitle(jsonObject.getString("title"));
                    sliderUtils.setSliderImageUrl(jsonObject.getString("image_url"));
                    // A missing key is caught below, but the entry is still added with only the
                    // fields set before the failure, so a bad object still produces a slider page.
                    sliderUtils.setDealurl(jsonObject.getString("url"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Adding the object to sliderImg list
                sliderImg.add(sliderUtils);
            }

            // Presenting the data to the view pager adapter
            viewPagerAdapter = new BannerViewPagerAdapter(sliderImg, getContext());
            viewPager.setAdapter(viewPagerAdapter);

        }, error -> {
            header.setVisibility(View.VISIBLE);
        });
        // Queued through the same shared BannerVolleyRequest instance whose queue was stored in
        // rq.
        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(request);
    }


    /**
     * Class to set padding between items of recyclerview.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * spanCount must equal the grid's column count, spacing is the gap in pixels, and
         * includeEdge decides whether the outer left, right and top edges also get spacing.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Modulo gives the column only while each item spans one column, which is the
            // GridLayoutManager default.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 5, integer division gives left/right of 5/1, 4/3
                // and 2/5 for columns 0, 1 and 2. Each inner gap is then 1+4 or 3+2 = 5, and both
                // outer edges are 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only the first row gets top spacing while every row gets bottom spacing, so rows
                // are separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges and with spacing 5, columns 0, 1 and 2 get left/right of 0/4, 1/2
                // and 3/0. Inner gaps stay at 5 and the outer edges sit flush.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, leaving the grid's top edge flush.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
