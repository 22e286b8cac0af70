/*
 * Fragment that shows a three-column grid of stores from a bundled list, picked by the country
 * saved in preferences, with India as the fallback. The no-argument constructor fixes the grocery
 * title, analytics screen name and three list keys. The package-private constructor lets a
 * subclass supply its own set, so onCreateView works the same for every category.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Grocery stores of the saved country, from the bundled lists; Recharge shows its own lists the
 * same way.
 */
public class Grocery extends Fragment {

    /**
     * Set once at construction; onCreateView reads them to title the toolbar, name the analytics
     * screen and choose the list key.
     */
    private final String title, screenName, indiaList, malaysiaList, singaporeList;
    View v;
    RecyclerView recyclerView;
    Toolbar mToolbar;
    ImageView header;
    ShimmerFrameLayout shimmerFrameLayout;

    public Grocery() {
        this("Online Grocery", "Grocery", "indiangrocery_cue", "malaysiagrocery", "singaporegrocery");
    }

    /**
     * Package-private so subclasses in this package can pass their own values. The framework
     * re-creates a fragment through its public no-argument constructor, so a subclass must fix its
     * values there rather than rely on this one being called with arguments.
     */
    Grocery(String title, String screenName, String indiaList, String malaysiaList, String singaporeList) {
        this.title = title;
        this.screenName = screenName;
        this.indiaList = indiaList;
        this.malaysiaList = malaysiaList;
        this.singaporeList = singaporeList;
    }

    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle sis) {
        v = inf.inflate(R.layout.recycler_mainlayout, container, false);

        // The host must be an AppCompatActivity, because the layout's toolbar is installed as that
        // activity's support action bar.
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);

        header = v.findViewById(R.id.header);
        header.setImageResource(R.drawable.shopping);
        header.setVisibility(View.VISIBLE);
        shimmerFrameLayout = v.findViewById(R.id.shimmerFrameLayout);
        // The shimmer placeholder stays hidden since the list is read locally and set before the
        // view is returned.
        shimmerFrameLayout.setVisibility(View.GONE);

        recyclerView = v.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(v.getContext(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        SharedPreferences pref = getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        // An unsaved country reads as "India", so a first run gets the Indian list.
        String country = pref.getString("selectedcountry", "India");
        Utils.setScreenAnalytics(screenName, country, getContext());

        String key;
        // Any value other than "Malaysia" or "Singapore", including "India" and any unknown name,
        // falls to the India list key.
        switch (country) {
            case "Malaysia":
                key = malaysiaList;
                break;
            case "Singapore":
                key = singaporeList;
                break;
            default:
                key = indiaList;
                break;
        }
        recyclerView.setAdapter(new ShoppingCustomAdapters(getContext(), ListHelper.retrieveStores(getContext(), key)));
        // A pool size of zero for view type 0, the default type when an adapter does not override
        // getItemViewType, keeps no scrolled-off row views for reuse; new rows get newly created
        // holders.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);

        return v;
    }
}
