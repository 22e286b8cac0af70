/*
 * Builds the deals and coupons screen: it installs its toolbar as the host activity's action bar,
 * shows a bundled HTML page in a JavaScript-enabled WebView, logs a screen analytics event, and
 * fills a three-column grid from the MyData coupon arrays through CouponsAdapter. The view-more
 * button opens the Todaysdeals activity. The host activity must be an AppCompatActivity for the
 * action bar casts to work.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class CouponHome extends Fragment {


    private RecyclerView couponrecyclerView;
    private RecyclerView.Adapter couponadapter;
    private RecyclerView.LayoutManager couponlayoutManager;
    /**
     * Static, so every instance shares it; each onCreateView replaces it with a fresh list before
     * the loop below fills it.
     */
    private static ArrayList<DataModel> couponModels;
    Button todaysdeal;
    WebView webView;
    Toolbar mToolbar;
    FirebaseAnalytics mFirebaseAnalytics;


    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.coupon_home, null);
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Deals, Coupons..");
        couponrecyclerView = v.findViewById(R.id.recycler_view);
        couponrecyclerView.setHasFixedSize(true);
        couponlayoutManager = new GridLayoutManager(getContext(), 3);
        couponrecyclerView.setLayoutManager(couponlayoutManager);
        couponrecyclerView.setItemAnimator(new DefaultItemAnimator());

        couponModels = new ArrayList<DataModel>();
        todaysdeal = v.findViewById(R.id.viewmore);
        webView = v.findViewById(R.id.todaysdeals);
        webView.getSettings().setJavaScriptEnabled(true);
        // Returning false keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.loadUrl("file:///android_asset/deals.html");

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Event parameters are item id 1 and an item name equal to the event name.
        Bundle coupon = new Bundle();
        coupon.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        coupon.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSA_Coupon_Home");

        mFirebaseAnalytics.logEvent("OSA_Coupon_Home", coupon);
        // Names and images are paired by index, so couponImageArray must be at least as long as
        // couponiconNameArray; each image entry becomes the item's icon URL through the
        // two-argument DataModel constructor.
        for (int i = 0; i < MyData.couponiconNameArray.length; i++) {
            couponModels.add(new DataModel(
                    MyData.couponiconNameArray[i],
                    MyData.couponImageArray[i]
            ));
        }

        couponadapter = new CouponsAdapter(couponModels, getContext());
        couponrecyclerView.setAdapter(couponadapter);
        // Keep no recycled views of the default view type
        couponrecyclerView.getRecycledViewPool().setMaxRecycledViews(0,0);

        // Launches through the host activity, so the fragment must be attached when the button is
        // tapped.
        todaysdeal.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), Todaysdeals.class);
            getActivity().startActivity(intent);
        });

        return v;
    }


}
