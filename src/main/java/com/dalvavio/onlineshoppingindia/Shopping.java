/*
 * A Fragment that shows a three-column grid of shopping stores under a swipeable banner, with a
 * shimmer placeholder until the stores are ready. onCreateView builds the views and reads the
 * saved country. It picks the affiliate feed from the weekday and the store feed url from the
 * country and that feed. It then starts two independent Volley requests: requestShoppingapps for
 * the stores and sendRequest for the banners. Stores parsed from the feed are shown with
 * StoreCustomAdapters. An HTML reply, a body that fails to parse or a network error makes
 * setBackup show a locally retrieved list through ShoppingCustomAdapters. country and affiliates
 * must be set before either request path runs, because both switch on them.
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

public class Shopping extends Fragment {
    private RecyclerView myrecyclerView;
    private RecyclerView.Adapter myadapter;
    private RecyclerView.LayoutManager mylayoutManager;
    private static ArrayList<DataModel> mydata;

    View rootView;
    ImageView header;
    BannerViewPagerAdapter viewPagerAdapter;
    ViewPager viewPager;
    /**
     * Banner items filled by sendRequest; a new list is made in each onCreateView, so each view
     * creation starts with no banners.
     */
    List<SliderUtils> sliderImg;
    List<SliderUtils> dealsurl;
    /**
     * Banner feed, read as a JSON array of objects with "title", "image_url" and "url" keys.
     */
    String request_url = "http://shopdeals.example/otb_deals/shopping.json";

    /**
     * Starting store feed; the country switch in onCreateView overwrites it before
     * requestShoppingapps reads it.
     */
    String url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_DEFAULT/exec";

    Toolbar mToolbar;
    private int dotscount;
    private ImageView[] dots;
    LinearLayout sliderDotspanel;
    RequestQueue rq;
    ShimmerFrameLayout shimmerFrameLayout;
    private ArrayList<Store> storeList;
    /**
     * Filled from shared preferences in onCreateView; requestShoppingapps and setBackup both
     * depend on it being set first.
     */
    String country=null;
    /**
     * Overwritten by the weekday switch in onCreateView, so this starting value is only seen
     * before that runs.
     */
    String affiliates = "cue";
    CardView adlayout;
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recycler_mainlayout, container, false);
        mToolbar = rootView.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("Online Shopping App");
        // Store requests go through this queue, while sendRequest queues through the same
        // BannerVolleyRequest instance with addToRequestQueue.
        rq = BannerVolleyRequest.getInstance(getContext()).getRequestQueue();
        sliderImg = new ArrayList<>();
        dealsurl = new ArrayList<>();
        storeList = new ArrayList<>();
        myrecyclerView = rootView.findViewById(R.id.recycler_view);
        shimmerFrameLayout=rootView.findViewById(R.id.shimmerFrameLayout);
        // The shimmer stays on until a store list or the backup list is set, and each of those
        // paths stops it.
        shimmerFrameLayout.setVisibility(View.VISIBLE);
        shimmerFrameLayout.startShimmerAnimation();
        header=rootView.findViewById(R.id.header);
        header.setImageResource(R.drawable.shopping);
        myrecyclerView.setHasFixedSize(true);

        // Three columns here must match the spanCount given to GridSpacingItemDecoration below, or
        // the spacing maths splits gaps over the wrong number of columns.
        mylayoutManager = new GridLayoutManager(rootView.getContext(), 3);
        myrecyclerView.setLayoutManager(mylayoutManager);
        myrecyclerView.setItemAnimator(new DefaultItemAnimator());
        myrecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 2, true));
        mydata = new ArrayList<>();
        // The default "India" is returned only when no "selectedcountry" value has been stored.
        SharedPreferences sharedPref = getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        country = sharedPref.getString("selectedcountry", "India");
        Toast.makeText(getActivity(),"Loading",Toast.LENGTH_SHORT).show();

        // Alternate the affiliate feed by day of the week
        Calendar calendar = Calendar.getInstance();
        // Monday, Wednesday and Friday choose "inr"; Tuesday, Thursday, Saturday and Sunday choose
        // "cue". For example, on a Tuesday affiliates becomes "cue", so an India user gets the
        // default feed url.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        switch (dayOfWeek) {
            case Calendar.MONDAY:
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
            case Calendar.SUNDAY:
                affiliates="cue";
                break;
            default:
                affiliates="inr";
                break;
        }
        // Only India has two feeds, chosen by affiliates. Singapore and Malaysia each have one
        // fixed url, and any other saved country uses the default url.
        switch (country) {
            case "India":
                if(affiliates.equals("inr")){
                    url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_INR/exec";
                }else {
                    url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_DEFAULT/exec";
                }
                break;
            case "Singapore":
                url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_SINGAPORE/exec";
                break;
            case "Malaysia":
                url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_MALAYSIA/exec";
                break;
            default:
                url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID_DEFAULT/exec";
                break;
        }
        // Both requests are asynchronous and their replies can arrive in either order. The store
        // request is sent first so that url is already final when it is built.
        requestShoppingapps();
        header.setVisibility(View.VISIBLE);
        viewPager = rootView.findViewById(R.id.viewPager);
        sliderDotspanel = rootView.findViewById(R.id.SliderDots);
        sendRequest();
        // The event name carries the country, for example "OSA_India_Shopping" for the default
        // preference.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getContext());
        Bundle bundle1=new Bundle();
        bundle1.putInt(FirebaseAnalytics.Param.ITEM_ID,1);
        bundle1.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSA_"+country+"_Shopping");
        mFirebaseAnalytics.logEvent("OSA_"+country+"_Shopping", bundle1);


        return rootView;
    }
    /**
     * Adds gaps between grid cells so that every column keeps an equal share of the spacing. With
     * includeEdge the outer edges also get spacing; without it they get none.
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
            int column = position % spanCount; // item column

            if (includeEdge) {
                // The left and right offsets are computed with integer division. For spanCount 3
                // and spacing 2 this gives left/right of 2/0 for column 0, 2/1 for column 1 and
                // 1/2 for column 2.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing, and every item gets bottom spacing. Each
                // row gap is therefore one spacing, and the grid edges are padded as well.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get 0. Only rows after the first get top spacing,
                // so rows are separated but the grid is not padded.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Loads the banner feed. On success it hides the static header, builds one SliderUtils per
     * array element, sets the pager adapter and adds one dot per page. On error it keeps the
     * header visible instead.
     */
    public void sendRequest()
    {
        final JsonArrayRequest send_jsObjRequest = new JsonArrayRequest(Request.Method.GET, request_url,null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                header.setVisibility(View.GONE);
                for(int i = 0; i< response.length(); i++)
                {
                    SliderUtils sliderUtils =new SliderUtils();

                    // If a key is missing, the fields set before it stay filled and the item is
                    // still added below.
                    try {
                        JSONObject jsonObject=response.getJSONObject(i);
                        sliderUtils.setTitle(jsonObject.getString("title"));
                        sliderUtils.setSliderImageUrl(jsonObject.getString("image_url"));
                        sliderUtils.setDealurl(jsonObject.getString("url"));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    sliderImg.add(sliderUtils);
                }
                viewPagerAdapter=new BannerViewPagerAdapter(sliderImg,getContext());
                viewPager.setAdapter(viewPagerAdapter);
                // The number of dots follows the adapter's page count, so the dots match the
                // banners 1:1.
                dotscount = viewPagerAdapter.getCount();
                dots = new ImageView[dotscount];

                for(int i = 0; i < dotscount; i++){

                    dots[i] = new ImageView(getContext());
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nonactve_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Each dot gets 8px margins on its left and right.
                    params.setMargins(8, 0, 8, 0);
                    sliderDotspanel.addView(dots[i], params);

                }

                // Marks the first page as the current one when the slider first appears.
                dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.actve_dot));

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                header.setVisibility(View.VISIBLE);
            }
        });




        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(send_jsObjRequest);

    }
    /**
     * Fetches the store feed as raw text so that an HTML page can be told apart from JSON before
     * it is parsed.
     */
    public  void  requestShoppingapps(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    // An HTML page instead of JSON means the feed is unavailable
                    if (response.regionMatches(true, 0, "<!doc", 0, 5)) {
                        setBackup();
                    }else {
                        shimmerFrameLayout.stopShimmerAnimation();
                        shimmerFrameLayout.setVisibility(View.GONE);
                        // Cleared first so that a repeated reply does not append duplicate stores.
                        storeList.clear();
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Reading starts at index 1, so the first array element never becomes
                            // a store.
                            for (int i = 1; i < jsonArray.length(); i++) {
                                JSONObject jsonObjects = jsonArray.getJSONObject(i);
                                Store store = new Store();
                                // The inner try drops only a store that lacks "name", "link" or
                                // "icon"; the other stores are kept.
                                try {
                                    store.setName(jsonObjects.getString("name"));
                                    store.setLink(jsonObjects.getString("link"));
                                    store.setIcon(jsonObjects.getString("icon"));
                                    storeList.add(store);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            myadapter = new StoreCustomAdapters(getContext(), storeList);
                            myrecyclerView.setAdapter(myadapter);
                            // A pool limit of 0 for view type 0 stops detached rows from being
                            // kept for reuse, so new rows are inflated as they are needed.
                            myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setBackup();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                setBackup();
            }
        });
        rq.add(stringRequest);
    }
    /**
     * Shows a locally retrieved store list chosen by country. India and any unlisted country use
     * "indianshopping_cue". This is the common end point of every failure in requestShoppingapps,
     * and it stops the shimmer the same way the success path does.
     */
    private void setBackup() {
        switch (country) {
            case "India":
                if(affiliates.equals("inr")){
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(),"indianshopping_cue"));
                }else {
                    myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(),"indianshopping_cue"));
                }
                break;
            case "Singapore":
                myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(),"singaporeshopping"));
                break;
            case "Malaysia":
                myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(),"malaysiashopping"));
                break;
            default:
                myadapter = new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(),"indianshopping_cue"));
                break;
        }

        shimmerFrameLayout.stopShimmerAnimation();
        shimmerFrameLayout.setVisibility(View.GONE);
        myrecyclerView.setAdapter(myadapter);
        myrecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }

}
