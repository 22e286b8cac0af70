/*
 * Fills a three-column grid with women's shopping stores and, above it, a swipeable banner of
 * deals. onCreateView reads the saved country, picks the affiliates value by day of week, and
 * chooses the script URL from both. It then starts two independent Volley requests:
 * requestWomenapps for the store list and sendRequest for the banners. A failed or non-JSON store
 * reply falls back to setBackup, which shows a bundled list chosen by the same country and
 * affiliates fields. The shimmer placeholder runs until one of these paths puts an adapter on the
 * grid.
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
import com.android.volley.toolbox.StringRequest;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Women extends Fragment {
    Toolbar mToolbar;
    private static ArrayList<DataModel> mydata;
    private ArrayList<Store> storeList;
    private RecyclerView myrecyclerView;
    private RecyclerView.LayoutManager mylayoutManager;
    private RecyclerView.Adapter myadapter;
    ImageView header;
    View v;
    LinearLayout sliderDotspanel;
    private int dotscount;
    private ImageView[] dots;
    BannerViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    List<SliderUtils> sliderImg;
    List<SliderUtils> dealsurl;
    /**
     * JSON feed of banner deals read by sendRequest.
     */
    String request_url = "https://deals.example/otb_deals/womens.json";
    /**
     * Initial store script; onCreateView replaces it before requestWomenapps reads it.
     */
    String url = "https://script.google.com/macros/s/SCRIPT_ID_INDIA_INR/exec";
    /**
     * The saved country, set in onCreateView; setBackup() picks the bundled list by it.
     */
    String country = null;
    /**
     * Holds either "cue" or "inr" after onCreateView; both the India script URL and the India
     * backup list depend on it.
     */
    String affiliates = "cue";
    ShimmerFrameLayout shimmerFrameLayout;
    RequestQueue rq;
    CardView adlayout;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.recycler_mainlayout, container, false);
        mToolbar =v.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Online Women Shopping");
        // Store requests are queued here, on the queue from the BannerVolleyRequest singleton.
        rq=BannerVolleyRequest.getInstance(getContext()).getRequestQueue();
        sliderImg = new ArrayList<>();
        dealsurl = new ArrayList<>();
        storeList = new ArrayList<>();
        myrecyclerView = v.findViewById(R.id.recycler_view);

        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
        // The placeholder stays visible until a store adapter is set, either from the reply or
        // from setBackup.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();

        header = v.findViewById(R.id.header);
        header.setImageResource(R.drawable.womens);

        myrecyclerView.setHasFixedSize(true);
        // Three columns, matching the spanCount of 3 given to the decoration below.
        mylayoutManager = new GridLayoutManager(v.getContext(), 3);

        myrecyclerView.setLayoutManager(mylayoutManager);
        myrecyclerView.setItemAnimator(new DefaultItemAnimator());


        // Three columns, 5 px spacing, outer edges included; the offsets are worked out in
        // GridSpacingItemDecoration.
        myrecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));

        mydata = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);

        // Sunday, Tuesday, Thursday and Saturday give "cue", and Monday, Wednesday and Friday give
        // "inr"; Calendar's seven day values all have their own case.
        switch(day) {
            case Calendar.SUNDAY:
                // Current day is Sunday
                affiliates = "cue";
                break;
            case Calendar.MONDAY:
                // Current day is Monday
                affiliates = "inr";
                break;
            case Calendar.TUESDAY:
                affiliates = "cue";
                break;
            case Calendar.WEDNESDAY:
                affiliates = "inr";
                break;
            case Calendar.THURSDAY:
                affiliates = "cue";
                break;
            case Calendar.FRIDAY:
                affiliates = "inr";
                break;
            case Calendar.SATURDAY:
                affiliates = "cue";
                break;
            default:
                affiliates = "inr";
        }
        SharedPreferences countryprefs = getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        // Falls back to "India" when no country has been saved.
        String selected_country = countryprefs.getString("selectedcountry", "India");
        // This is set before any request, so setBackup, which does nothing on null, can always
        // choose a list.
        this.country = selected_country;
        Toast.makeText(getActivity(),"Loading",Toast.LENGTH_SHORT).show();
        // Only India depends on affiliates; Singapore and Malaysia each have one script, and any
        // other country uses the India "inr" script.
        switch (selected_country){
            case "India":
                if (affiliates.equals("inr")) {
                    url = "https://script.google.com/macros/s/SCRIPT_ID_INDIA_INR/exec";
                }
                else
                {
                    url = "https://script.google.com/macros/s/SCRIPT_ID_INDIA_CUE/exec";
                }
                break;
            case "Singapore":
                url="https://script.google.com/macros/s/SCRIPT_ID_SINGAPORE/exec";
                break;
            case "Malaysia":
                url="https://script.google.com/macros/s/SCRIPT_ID_MALAYSIA/exec";
                break;
            default:
                url = "https://script.google.com/macros/s/SCRIPT_ID_INDIA_INR/exec";
        }
        // Must run after the switch above, since the request is built from the url field.
        requestWomenapps();
        header.setVisibility(View.VISIBLE);
        viewPager = v.findViewById(R.id.viewPager);
        sliderDotspanel = v.findViewById(R.id.SliderDots);
        // Banners load in parallel with the stores; the header image stays up until they arrive
        // and is shown again if they fail.
        sendRequest();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        // For the default country the event is named "OSA_India_Women".
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSA_"+selected_country+"_Women");
        mFirebaseAnalytics.logEvent("OSA_"+selected_country+"_Women", bundle);

        return v;
    }
    /**
     * Fetches the store list as plain text, so an HTML page can be told apart from a JSON array
     * before parsing.
     */
    private void requestWomenapps()
    {
        StringRequest req = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // An HTML reply (the response begins "<!doc", in any case) means the script gave a
                // page instead of JSON, so the fallback list is used.
                if (response.regionMatches(true, 0, "<!doc", 0, 5)) {
                    setBackup();

                } else {
                    shimmerFrameLayout.stopShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    // Cleared so that a repeated reply does not append to stores from an earlier
                    // one.
                    storeList.clear();

                    try {
                        JSONArray array = new JSONArray(response);

                        // Parsing starts at index 1, so element 0 never becomes a store; an array
                        // with one element gives an empty grid.
                        for (int i = 1; i < array.length(); i++) {

                            JSONObject object = array.getJSONObject(i);
                            Store store = new Store();

                            // An object missing name, link or icon is skipped on its own, and the
                            // rest still load.
                            try {
                                store.setName(object.getString("name"));
                                store.setLink(object.getString("link"));
                                store.setIcon(object.getString("icon"));

                                storeList.add(store);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // The adapter keeps this same list, so later clear or add calls on
                        // storeList change what it shows.
                        myadapter = new StoreCustomAdapters(getContext(), storeList);
                        myrecyclerView.setAdapter(myadapter);
                        // The shared pool then keeps no recycled views of view type 0.
                        myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // An unparsable reply, such as text that is not a JSON array, shows the
                        // bundled list instead.
                        setBackup();
                    }
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network and HTTP failures also fall back to the bundled list.
                        setBackup();
                    }
                });

        rq.add(req);
    }
    /**
     * Builds a ShoppingCustomAdapters from a bundled list named by country and affiliates. For
     * example, India on a Monday ("inr") uses "indianwomen_inr", and a country other than the
     * three named uses "indianwomen_cue".
     */
    private void setBackup()
    {
        // Does nothing while country is null, which onCreateView sets before any request.
        if (country != null) {
            switch (country) {

                case "India":
                    if (affiliates.equals("inr")) {
                        myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianwomen_inr"));

                    }
                    else
                    {
                        myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianwomen_cue"));

                    }
                    break;

                case "Malaysia":
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "malaysiawomen"));
                    break;
                case "Singapore":
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "singaporewomen"));
                    break;
                default:
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianwomen_cue"));

            }
            shimmerFrameLayout.stopShimmerAnimation();
            shimmerFrameLayout.setVisibility(View.GONE);
            myrecyclerView.setAdapter(myadapter);
            myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        }

    }
    /**
     * Sets per-cell offsets so that the gaps between columns come out even; includeEdge also adds
     * spacing on the outer left, right and top edges.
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
            // The column is derived from the adapter position, so position 4 in a three-column
            // grid falls in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 3 and spacing 5 under integer division, column 0 gets left 5 and
                // right 1, column 1 left 4 and right 3, and column 2 left 2 and right 5. Adjacent
                // gaps are 1+4=5 and 3+2=5, and both outer edges are 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, while every row gets bottom spacing, so
                // rows are separated by one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the same numbers give column 0 left 0 and right 4, column 1 left
                // 1 and right 2, and column 2 left 3 and right 0. The gaps are still 5 and the
                // outer edges 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
    /**
     * Loads the banner deals as a JSON array, fills the ViewPager, and adds one indicator dot per
     * page, with the first marked active.
     */
    public void sendRequest() {

        JsonArrayRequest req = new JsonArrayRequest(Request.Method.GET, request_url, null,

                new Response.Listener<JSONArray>() {

                    @Override
                    public void onResponse(JSONArray response) {

                        // Parsing json array response
                        // loop through each json object
                        header.setVisibility(View.GONE);
                        for (int i = 0; i < response.length(); i++) {

                            SliderUtils sliderUtils = new SliderUtils();

                            try {

                                JSONObject jsonObject = response.getJSONObject(i);
                                sliderUtils.setTitle(jsonObject.getString("title"));
                                sliderUtils.setSliderImageUrl(jsonObject.getString("image_url"));
                                sliderUtils.setDealurl(jsonObject.getString("url"));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            // The item is added even when a field fails to parse, keeping whatever
                            // fields were set before the failure.
                            sliderImg.add(sliderUtils);

                        }

                        viewPagerAdapter = new BannerViewPagerAdapter(sliderImg, getContext());
                        viewPager.setAdapter(viewPagerAdapter);
                        // One dot per page; each run adds its dots to sliderDotspanel.
                        dotscount = viewPagerAdapter.getCount();
                        dots = new ImageView[dotscount];
                        for (int i = 0; i < dotscount; i++) {

                            dots[i] = new ImageView(getContext());
                            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nonactve_dot));
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.setMargins(8, 0, 8, 0);
                            sliderDotspanel.addView(dots[i], params);
                        }
                        // The first dot is marked active because the pager starts on the first
                        // page.
                        dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.actve_dot));

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The static header image returns when the banners cannot be loaded.
                header.setVisibility(View.VISIBLE);

            }
        });

        // Adding request to request queue
        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(req);
    }

}
