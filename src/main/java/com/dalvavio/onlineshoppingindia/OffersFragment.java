/*
 * Builds a two-column grid of shopping offers fetched as JSON from a remote endpoint. onCreateView
 * sets up the toolbar, views and grid, shows a progress bar, logs an analytics event and calls
 * getOffers. getOffers queues a GET whose callbacks parse each array element into an Offers
 * object, append it to offerslist and bind a new OfferAdapter over that list, hiding the progress
 * bar on success or failure. sendRequest fetches the same URL as a parsed array and fills the same
 * list with title, image and link only. Both methods rely on the list and views that onCreateView
 * creates first.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OffersFragment extends Fragment {

    View v;
    RequestQueue rq;
    RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView offerrecyclerView;
    private RecyclerView.Adapter offeradapter;
    private static ArrayList<DataModel> offerdata;
    List<SliderUtils> dealsurl;
    LinearLayout sliderDotspanel;
    ArrayList<Offers> offerslist;

    ProgressBar progressBar;
    /**
     * Both getOffers and sendRequest fetch this URL and expect a JSON array of objects with string
     * fields such as title, image and link.
     */
    String request_url = "https://script.google.com/macros/s/YOUR_SCRIPT_ID/exec";

    FirebaseAnalytics mFirebaseAnalytics;

    Toolbar mToolbar;


    public View onCreateView(LayoutInflater inf, ViewGroup container, Bundle sis) {
        v = inf.inflate(R.layout.offerlayouts, container, false);
        // The casts below require the host activity to be an AppCompatActivity; any other host
        // throws ClassCastException here.
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Latest Online Offers");

        // rq is the app's one shared queue, which getOffers uses too.
        rq = BannerVolleyRequest.getInstance(getContext()).

                getRequestQueue();
        // Must exist before getOffers runs, since its response callback appends to it.
        offerslist = new ArrayList<>();

        dealsurl = new ArrayList<>();
        offerrecyclerView = v.findViewById(R.id.recycler_view);
        progressBar = v.findViewById(R.id.progressBar);
        offerrecyclerView.setHasFixedSize(true);

        SharedPreferences pref = getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);

        String userlocation = pref.getString("selectedcountry", "India");


        // Two spans, so offers fill the grid left to right, two per row.
        mLayoutManager = new GridLayoutManager(getContext(), 2);
        offerrecyclerView.setLayoutManager(mLayoutManager);
        offerrecyclerView.setItemAnimator(new DefaultItemAnimator());

        offerdata = new ArrayList<DataModel>();
        // Shown before the request starts; every path through getOffers' callbacks hides it again.
        progressBar.setVisibility(View.VISIBLE);
        getOffers();



        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "OTB_Offerzone");
        mFirebaseAnalytics.logEvent("OTB_Offerzone", bundle);


        return v;
    }







    /**
     * Parses the raw response text itself, so a body that is not a JSON array lands in the outer
     * catch rather than in Volley's error listener.
     */
    private void getOffers(){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, request_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            // Index 0 is never read: an array of 5 elements yields 4 offers.
                            for (int i = 1; i < jsonArray.length(); i++) {
                                Offers offers = new Offers();

                                // A missing key makes getString throw here, yet the offer is still
                                // added below with whichever fields were set before the throw.
                                try {
                                    JSONObject dataobj = jsonArray.getJSONObject(i);
                                    offers.setTitle(dataobj.getString("title"));
                                    offers.setImage(dataobj.getString("image"));
                                    offers.setLink(dataobj.getString("link"));
                                    offers.setDescription(dataobj.getString("description"));
                                    offers.setCouponcode(dataobj.getString("couponcode"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                offerslist.add(offers);

                            }
                            // If the response is not a JSON array, the outer catch hides the
                            // progress bar and says so instead.
                            progressBar.setVisibility(View.GONE);
                            // A new adapter is built over the whole list each time; offerslist is
                            // never cleared, so a second response appends to the earlier offers.
                            offeradapter = new OfferAdapter(offerslist, getActivity());
                            offerrecyclerView.setAdapter(offeradapter);
                            // A maximum of 0 keeps no views of type 0 in the recycled pool, so
                            // each such row is inflated afresh.
                            offerrecyclerView.getRecycledViewPool().setMaxRecycledViews( 0, 0 );


                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(v.getContext(), "Offers could not be loaded", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error is told once; the view's context outlives a detach.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(v.getContext(), "Offers could not be loaded", Toast.LENGTH_SHORT).show();
            }
        });


        rq.add(stringRequest);
    }


    public void sendRequest() {

        Toast.makeText(getContext(),"sendRequest",Toast.LENGTH_SHORT).show();
        // JsonArrayRequest with a null body parses the response itself; a body that is not an
        // array goes to the error listener.
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, request_url, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                Toast.makeText(getContext(),response+"67676",Toast.LENGTH_SHORT).show();
                try {

                    // The array is parsed again from the response's text, so reading from either
                    // gives the same elements.
                    JSONArray dealsarray = new JSONArray(response.toString());
                    // Starts at 1 like getOffers, so the first element is skipped.
                    for (int i = 1; i < dealsarray.length(); i++) {
                        Offers offers = new Offers();

                        try {
                            JSONObject dataobj = response.getJSONObject(i);
                            offers.setTitle(dataobj.getString("title"));
                            offers.setImage(dataobj.getString("image"));
                            offers.setLink(dataobj.getString("link"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        offerslist.add(offers);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs even when parsing failed, binding whatever offerslist already holds.
                offeradapter = new OfferAdapter(offerslist, getContext());
                offerrecyclerView.setAdapter(offeradapter);
                offerrecyclerView.getRecycledViewPool().setMaxRecycledViews( 0, 0 );
                offeradapter.notifyDataSetChanged();

            }
        }, new Response.ErrorListener() {
            // Errors are ignored here: the list, the grid and any progress bar stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        BannerVolleyRequest.getInstance(getContext()).addToRequestQueue(request);
    }
}
