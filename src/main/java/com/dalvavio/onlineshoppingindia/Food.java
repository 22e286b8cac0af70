/*
 * Builds the food-ordering screen, which has a three-column grid of food stores and a banner
 * slider with page dots. The store list is fetched as JSON from a script URL chosen by the saved
 * country and, for India, by an affiliate tag taken from the weekday. If that request fails,
 * returns an HTML page or does not parse, setBackup fills the grid from a locally stored list.
 * sendRequest fetches the banner feed separately, hides the header image and adds one dot per
 * page. Both replies arrive on the main thread after onCreateView returns, and the shimmer
 * placeholder stays up until the store grid is filled one way or the other.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

/*
  Layout Page class
 */


public class Food extends Fragment {

    View v;
    private static ArrayList<DataModel> mydata;
    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter myadapter;
    private RecyclerView.LayoutManager mylayoutManager;
    Toolbar mToolbar;
    /**
     * Banner feed, read as a JSON array of objects with title, image_url and url keys.
     */
    String request_url = "http://deals.example/otb_deals/food.json";
    /**
     * Starting endpoint for the store list, which onCreateView always overwrites by country before
     * requestFoodapps builds its request.
     */
    String url = "https://script.google.com/macros/s/YOUR_INDIA_CUE_SCRIPT_ID/exec";
    /**
     * Set from preferences in onCreateView and read again by setBackup, which can only run from
     * requestFoodapps callbacks queued after that assignment.
     */
    String country = null;
    List<SliderUtils> dealsurl, sliderImg;
    ImageView header;
    RequestQueue rq;
    BannerViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    private ArrayList<Store> storeList;
    /**
     * One indicator image per banner page, sized from the pager adapter's count.
     */
    private ImageView[] dots;
    private int dotscount;
    LinearLayout sliderDotspanel;
    ShimmerFrameLayout shimmerFrameLayout;
    CardView adlayout;
    FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Affiliate tag, either "cue" or "inr", reset from the weekday on each onCreateView. It is
     * read when choosing the India endpoint and the India backup list.
     */
    String affiliates = "cue";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.recycler_mainlayout, container, false);
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Online Food Booking");
        rq = BannerVolleyRequest.getInstance(getContext()).getRequestQueue();
        sliderImg = new ArrayList<>();
        dealsurl = new ArrayList<>();
        storeList = new ArrayList<>();
        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        myrecyclerView = v.findViewById(R.id.recycler_view);
        header = v.findViewById(R.id.header);
        header.setImageResource(R.drawable.food);
        myrecyclerView.setHasFixedSize(true);
        mylayoutManager = new GridLayoutManager(v.getContext(), 3);
        myrecyclerView.setLayoutManager(mylayoutManager);
        myrecyclerView.setItemAnimator(new DefaultItemAnimator());
        myrecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 5, true));
        mydata = new ArrayList<>();

        // Affiliate source alternates with the day of the week
        Calendar calendar = Calendar.getInstance();
        // Monday, Wednesday and Friday give "inr", and the other four days give "cue". DAY_OF_WEEK
        // only returns these seven values, so the default branch is not reached.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {

            case Calendar.SUNDAY:
                affiliates = "cue";
                break;
            case Calendar.MONDAY:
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
                break;

        }
        SharedPreferences countryprefs = getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        country = countryprefs.getString("selectedcountry", "India");
        // Singapore and Malaysia have their own endpoints, and India picks one of two by tag, so a
        // Monday in India uses the INR endpoint. Any other country uses the India cue endpoint.
        switch (country){
            case "Singapore":
                url = "https://script.google.com/macros/s/YOUR_SINGAPORE_SCRIPT_ID/exec";
                break;
            case "Malaysia":
                url = "https://script.google.com/macros/s/YOUR_MALAYSIA_SCRIPT_ID/exec";
                break;
            case "India":
                if(affiliates.equals("inr")) {
                    url = "https://script.google.com/macros/s/YOUR_INDIA_INR_SCRIPT_ID/exec";
                }else{
                    url = "https://script.google.com/macros/s/YOUR_INDIA_CUE_SCRIPT_ID/exec";
                }
                break;
            default:
                url = "https://script.google.com/macros/s/YOUR_INDIA_CUE_SCRIPT_ID/exec";
                break;
        }

        // Called after the URL switch because the request reads url at the moment it is built.
        requestFoodapps();
        header.setVisibility(View.VISIBLE);
        viewPager = v.findViewById(R.id.viewPager);
        sliderDotspanel = v.findViewById(R.id.SliderDots);
        sendRequest();
        // Logs an "OSA_Food" analytics event with item id 1 each time the view is created.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSA_Food");
        mFirebaseAnalytics.logEvent("OSA_Food", bundle);
        return v;
    }
    /**
     * Fetches the store list as plain text so an HTML reply can be caught before JSON parsing.
     * Success builds a StoreCustomAdapters grid, while HTML, a top-level parse error or a network
     * error all lead to setBackup.
     */
    private void requestFoodapps() {
        StringRequest request = new StringRequest(Request.Method.GET, url, response ->{

            // A case-insensitive match of the first five characters catches a reply such as
            // "<!DOCTYPE html>", meaning an HTML page came back instead of a JSON array.
            if(response.regionMatches(true, 0, "<!doc", 0, 5)){
                setBackup();
            }else {

                shimmerFrameLayout.stopShimmerAnimation();
                shimmerFrameLayout.setVisibility(View.GONE);
                // Cleared so a repeated call does not append to stores left from an earlier reply.
                storeList.clear();

                try {
                    JSONArray jsonArray = new JSONArray(response);

                    // The first entry is skipped
                    for (int i = 1; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        Store store = new Store();
                        try {
                            store.setName(jsonObject.getString("name"));
                            store.setLink(jsonObject.getString("link"));
                            store.setIcon(jsonObject.getString("icon"));
                            // Because the add sits inside the inner try, an entry lacking name,
                            // link or icon is dropped while the others are kept.
                            storeList.add(store);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    // An array holding only the first entry still counts as success and sets an
                    // empty grid instead of the backup list.
                    myadapter = new StoreCustomAdapters(getContext(), storeList);
                    myrecyclerView.setAdapter(myadapter);
                    myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                    setBackup();
                }
            }

        }, error -> {
            setBackup();
        });
        rq.add(request);
    }
    /**
     * Shows a locally stored store list for the saved country and ends the shimmer. India, under
     * either tag, and any unlisted country use the "indianfood_cue" list.
     */
    private void setBackup(){
        switch (country) {
            case "Malaysia":
                myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "malaysiafood"));
                break;
            case "Singapore":
                myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "singaporefood"));
                break;
            case "India":
                if(affiliates.equals("inr")) {
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianfood_cue"));
                }else {
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianfood_cue"));
                }
                break;
            default:
                myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), "indianfood_cue"));
                break;
        }
        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        myrecyclerView.setAdapter(myadapter);
        // Matches the pool limit used on the success path, so holders for view type 0 are not kept
        // for reuse.
        myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }

    /**
     * Fetches banner entries into sliderImg and sets the pager adapter. It then appends one
     * inactive dot ImageView per page to sliderDotspanel and marks the first dot active. On a
     * failed request it only shows the header image again.
     */
    public void sendRequest(){
        // Creating a JSON array request
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET,request_url,
                null, response -> {
                    // A successful reply replaces the static header with the slider.
                    header.setVisibility(View.GONE);
            for(int i=0;i<response.length();i++) {
                SliderUtils sliderUtils = new SliderUtils();
                //Getting each object from JsonArray
                try {
                    JSONObject jsonObject = response.getJSONObject(i);
                    sliderUtils.setTitle(jsonObject.getString("title"));
                    sliderUtils.setSliderImageUrl(jsonObject.getString("image_url"));
                    // A failed key lookup is caught, but the entry is still added with whatever
                    // fields were set before it.
                    sliderUtils.setDealurl(jsonObject.getString("url"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //Adding the object to sliderImg list
                sliderImg.add(sliderUtils);
            }

            //Presenting the data to the view pager adapter
            viewPagerAdapter = new BannerViewPagerAdapter(sliderImg,getContext());
            viewPager.setAdapter(viewPagerAdapter);
                    dotscount = viewPagerAdapter.getCount();
                    dots = new ImageView[dotscount];

                    for(int i = 0; i < dotscount; i++){

                        dots[i] = new ImageView(getContext());
                        dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nonactve_dot));

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 8 px left and right margins space the dots, and each dot is appended
                        // after any children already in the panel.
                        params.setMargins(8, 0, 8, 0);

                        sliderDotspanel.addView(dots[i], params);

                    }

                    // The pager starts on its first page, so the first dot gets the active
                    // drawable.
                    dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.actve_dot));

        }, error -> {
            // The header image covers the top area when the banner feed cannot be loaded.
            header.setVisibility(View.VISIBLE);
                });
        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(request);
    }
    /**
     * Class to set padding between items of recyclerview.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * spanCount must match the grid's three columns, spacing is the gap in pixels, and
         * includeEdge adds spacing on the outer left, right and top edges too.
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
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column is taken modulo spanCount, which holds while every item spans a single
            // column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // For 3 columns and spacing 5, left/right come out as 5/1, 4/3 and 2/5, so
                // neighbouring offsets always add up to 5 and both outer edges get 5.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
                // Only first-row items get top spacing, and bottom spacing on every item separates
                // the rows below.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // For 3 columns and spacing 5, left/right come out as 0/4, 1/2 and 3/0, so inner
                // gaps stay 5 while the outer edges get nothing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets top spacing, so only gaps between rows are
                // added.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

}
