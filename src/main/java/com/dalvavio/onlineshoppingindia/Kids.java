/*
 * Shows kids' shopping stores as a three-column grid under a banner slider. onCreateView picks an
 * affiliate code from the weekday and a feed URL from the saved country. It then starts two Volley
 * requests. requestKidsapps fills the grid from the remote store list, or falls back through
 * setBackup to a bundled list read by ListHelper. sendRequest fills the ViewPager with slides and
 * page dots. Both callbacks run after onCreateView has returned and use views and lists it set up
 * first, and a shimmer placeholder stays visible until the grid is filled.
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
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

public  class Kids extends Fragment {

    private RecyclerView myrecyclerView;
    private RecyclerView.LayoutManager mylayoutManager;
    private RecyclerView.Adapter myadapter;
    /**
     * Static, so one list is shared by every Kids instance; onCreateView replaces it each time a
     * view is created.
     */
    private static ArrayList<DataModel> mydata;
    RequestQueue rq;
    LinearLayout sliderDotspanel;
    Toolbar mToolbar;
    CardView adlayout;
    /**
     * Slides parsed by sendRequest; created empty in onCreateView and handed to
     * BannerViewPagerAdapter.
     */
    List<SliderUtils> sliderImg;
    private int dotscount;
    private ImageView[] dots;
    /**
     * Read only by sendRequest, which onCreateView calls.
     */
    String request_url = "http://deals.example/otb_deals/kids.json";

    BannerViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    List<SliderUtils> dealsurl;
    ImageView header;
    View v;

    ShimmerFrameLayout shimmerFrameLayout;
    private ArrayList<Store> storeList;

    /**
     * Store-list endpoint; this first value is overwritten in onCreateView before requestKidsapps
     * reads it.
     */
    String url="https://script.google.com/macros/s/YOUR_SCRIPT_ID_INDIA_INR/exec";
    String country=null;
    /**
     * Holds "cue" or "inr"; set from the weekday in onCreateView and read both by the country
     * switch there and by setBackup.
     */
    String affiliates="cue";
    FirebaseAnalytics mFirebaseAnalytics;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.recycler_mainlayout, container, false);
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Online Kids Shopping");
        rq= BannerVolleyRequest.getInstance(getContext()).getRequestQueue();
        sliderImg=new ArrayList<SliderUtils>();
        dealsurl=new ArrayList<SliderUtils>();
        shimmerFrameLayout =v.findViewById(R.id.shimmerFrameLayout);
        // The shimmer placeholder keeps running until the response path or setBackup stops and
        // hides it.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        storeList =new ArrayList<>();
        myrecyclerView = v.findViewById(R.id.recycler_view);
        header= v.findViewById(R.id.header);
        header.setImageResource(R.drawable.kids);
        myrecyclerView.setHasFixedSize(true);
        // Three columns with 5 px spacing; includeEdge true also pads the outer sides and the
        // first row's top.
        mylayoutManager = new GridLayoutManager(v.getContext(), 3);
        myrecyclerView.setLayoutManager(mylayoutManager);
        myrecyclerView.setItemAnimator(new DefaultItemAnimator());
        myrecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        mydata = new ArrayList<>();
        // Calendar numbers SUNDAY as 1 through SATURDAY as 7, so odd days (Sunday, Tuesday,
        // Thursday, Saturday) pick "cue" and even days pick "inr".
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {
            case Calendar.SUNDAY:
                // Current day is Sunday
                affiliates="cue";
                break;
            case Calendar.MONDAY:
                // Current day is Monday
                affiliates="inr";
                break;
            case Calendar.TUESDAY:
                affiliates="cue";
                break;
            case Calendar.WEDNESDAY:
                affiliates="inr";
                break;
            case Calendar.THURSDAY:
                affiliates="cue";
                break;
            case Calendar.FRIDAY:
                affiliates="inr";
                break;
            case Calendar.SATURDAY:
                affiliates="cue";
                break;
            default:
                affiliates="inr";
        }
        // When no country has been saved, the lookup gives "India".
        SharedPreferences shared_country= getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        country = shared_country.getString("selectedcountry","India");

        // Only India splits by affiliate; Malaysia and Singapore have one endpoint each, and any
        // other stored country uses the India "inr" endpoint. For example, a Monday with India
        // saved gives affiliates "inr" and the INDIA_INR script.
        switch (country){
            case "India":
                if(affiliates.equals("inr")) {
                    url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_INDIA_INR/exec";
                }
                else {
                    url= "https://script.google.com/macros/s/YOUR_SCRIPT_ID_INDIA_CUE/exec";
                }
                break;
            case "Malaysia":
                url= "https://script.google.com/macros/s/YOUR_SCRIPT_ID_MALAYSIA/exec";
                break;
            case "Singapore":
                url= "https://script.google.com/macros/s/YOUR_SCRIPT_ID_SINGAPORE/exec";
                break;
            default:
                url= "https://script.google.com/macros/s/YOUR_SCRIPT_ID_INDIA_INR/exec";
        }
        // url has to be chosen above first, because the StringRequest reads the field when it is
        // built, not when it is sent.
        requestKidsapps();
        header.setVisibility(View.VISIBLE);
        // viewPager and sliderDotspanel are looked up before sendRequest so its callback finds
        // them set.
        viewPager = v.findViewById(R.id.viewPager);
        sliderDotspanel = v.findViewById(R.id.SliderDots);
        sendRequest();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        // Item name and event name both embed the country, e.g. "OSA_India_Kids".
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSA_"+country+"_Kids");

        mFirebaseAnalytics.logEvent("OSA_"+country+"_Kids", bundle);
        return v;
    }

    /**
     * Fetches the store list from url. A network error, an HTML body or a body that is no JSON
     * array switches to the bundled list.
     */
    private void requestKidsapps() {

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                // The "<!doc" prefix is caught in any case, "<!DOCTYPE" too.
                if (response.regionMatches(true, 0, "<!doc", 0, 5)) {
                    // An HTML page instead of JSON: fall back to the bundled list
                    setBackup();
                }
                else {
                    shimmerFrameLayout.stopShimmerAnimation();
                    shimmerFrameLayout.setVisibility(View.GONE);
                    // Cleared before parsing so a repeat response does not append to the stores
                    // already listed.
                    storeList.clear();
                    try {
                        JSONArray array = new JSONArray(response);
                        // Starts at index 1, so the array's first element never becomes a store;
                        // an array of n objects yields at most n - 1 stores.
                        for (int i = 1; i < array.length(); i++) {
                            JSONObject jsonObject=array.getJSONObject(i);
                            Store store = new Store();
                            // A store missing name, link or icon throws here and is left out,
                            // while the loop goes on with the next element.
                            try {
                                store.setName(jsonObject.getString("name"));
                                store.setLink(jsonObject.getString("link"));
                                store.setIcon(jsonObject.getString("icon"));
                                storeList.add(store);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        myadapter = new StoreCustomAdapters(getContext(), storeList);
                        myrecyclerView.setAdapter(myadapter);
                        // With a pool size of 0 for view type 0, rows that leave the view cache
                        // are discarded rather than kept for rebinding.
                        myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

                    }
                    catch (JSONException e) {
                        // Reached when the body is not a JSON array or an element is not an
                        // object; storeList may already be cleared, and setBackup puts the bundled
                        // list on the grid instead.
                        e.printStackTrace();
                        setBackup();
                    }
                }

            }
        }, error -> setBackup());
        rq.add(request);

    }

    /**
     * Puts a bundled list on the grid in place of the remote one. Both India branches and any
     * unknown country load "indiankids_cue"; Malaysia and Singapore load their own lists. It stops
     * the shimmer itself, since it is reached without passing through the response branch that
     * does so otherwise.
     */
    private void setBackup(){
        switch (country){
            case "India":
                if(affiliates.equals("inr")) {
                    myadapter=new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indiankids_cue"));

                }
                else {
                    myadapter=new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indiankids_cue"));
                }
                break;
            case "Malaysia":
                myadapter=new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "malaysiakids"));
                break;
            case "Singapore":
                myadapter=new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "singaporekids"));
                break;
            default:
                myadapter=new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indiankids_cue"));
        }

        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        myrecyclerView.setAdapter(myadapter);
        myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }


    /**
     * Loads banner slides into the ViewPager and builds one page dot per slide.
     */
    public void sendRequest()
    {

        JsonArrayRequest req = new JsonArrayRequest(request_url, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // A banner response hides the static header image; the error lambda shows it again
                // instead.
                header.setVisibility(View.GONE);
                for(int i = 0; i<response.length();i++) {
                    SliderUtils sliderUtils = new SliderUtils();

                    // A slide whose title, image_url or url is missing is still added, with only
                    // the fields read before the failure set.
                    try {
                        JSONObject json = response.getJSONObject(i);
                        sliderUtils.setTitle(json.getString("title"));

                        sliderUtils.setSliderImageUrl(json.getString("image_url"));
                        sliderUtils.setDealurl(json.getString("url"));

                    }
                    catch (JSONException e) {
                        e.printStackTrace();

                    }
                    // sliderImg is not cleared in this callback, so each response appends to the
                    // slides already held.
                    sliderImg.add(sliderUtils);

                }


                viewPagerAdapter = new BannerViewPagerAdapter(sliderImg, getContext());
                viewPager.setAdapter(viewPagerAdapter);

                // One dot per page the adapter reports; each starts with the inactive drawable,
                // and the first is then switched to the active one.
                dotscount = viewPagerAdapter.getCount();
                dots = new ImageView[dotscount];

                for(int i = 0; i < dotscount; i++){

                    dots[i] = new ImageView(getContext());
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nonactve_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                    // Margins are in pixels, 8 on each side, so neighbouring dots sit 16 px apart.
                    params.setMargins(8, 0, 8, 0);

                    sliderDotspanel.addView(dots[i], params);

                }

                dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.actve_dot));


            }
        },error -> header.setVisibility(View.VISIBLE));
        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(req);

    }


    /**
     * Gives each grid cell left and right offsets that add up to the same gap between every pair
     * of columns.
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

        /**
         * Worked with spanCount 3, spacing 5 and includeEdge: integer division gives left/right of
         * 5/1, 4/3 and 2/5 for columns 0, 1 and 2. Each inner gap is then 1+4 or 3+2 = 5, and both
         * outer sides are 5.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only positions 0 to spanCount - 1, the first row, get top spacing; every row
                // gets bottom spacing, so rows sit spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the same numbers give 0/4, 1/2 and 3/0, so inner gaps are still 5
                // with no outer padding; only rows after the first get a top offset.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
