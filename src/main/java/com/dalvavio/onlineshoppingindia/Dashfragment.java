/*
 * Shows the app's home dashboard: category buttons, five store logos loaded from remote images,
 * and links to deals, offers, coupons and exit. onCreateView binds every control, registers this
 * fragment as the click listener for the clickable ones, adjusts which cards show and the toolbar
 * title from the stored country choice, and logs a home-screen analytics event. onClick dispatches
 * on the view id: category buttons swap a new category fragment into fragment_container and push
 * it on the back stack, while the other controls start activities. The host activity must be an
 * AppCompatActivity that contains fragment_container.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalvavio.onlineshoppingindia.coupons.CouponDash;

public class Dashfragment extends Fragment implements View.OnClickListener {


    Button shopping,recharge,women,entertainment,food,grocery,pharmacy,kids,exit,dailydeals;
    NetworkImageView bookmyshow,swiggy,makemytrip,zomato,flipkart;
    TextView coupontext,shoppingtext,tickettext;
    /**
     * Obtained from the MyApplication singleton when the fragment object is created, before any
     * view exists.
     */
    ImageLoader imageLoader= MyApplication.getInstance().getImageLoader();
    Typeface custom_font;
    /**
     * Cards whose visibility depends on the stored country; they get no click listener of their
     * own.
     */
    CardView entertainmentcard,pharmacycard;
    TextView couponviewalltext;
    Toolbar mToolbar;
    LinearLayout couponlayout;
    Button offers;
    FirebaseAnalytics mFirebaseAnalytics;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.home, null);
        mToolbar = v.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);

        // Loaded once per view creation and applied to the two coupon header texts near the end of
        // this method.
        custom_font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Montserrat-Regular.ttf");

        coupontext = v.findViewById(R.id.couponstext);
        shopping = v.findViewById(R.id.shopping);
        recharge = v.findViewById(R.id.recharge);
        women = v.findViewById(R.id.women);
        entertainmentcard = v.findViewById(R.id.entertainmentcard);
        pharmacycard = v.findViewById(R.id.pharmacycard);
        offers = v.findViewById(R.id.offers);
        kids = v.findViewById(R.id.kids);
        food = v.findViewById(R.id.food);
        entertainment = v.findViewById(R.id.entertainment);
        pharmacy = v.findViewById(R.id.pharmacy);
        grocery = v.findViewById(R.id.grocery);
        exit = v.findViewById(R.id.exit);
        dailydeals = v.findViewById(R.id.dailydeals);
        couponviewalltext = v.findViewById(R.id.couponsviewall);
        couponlayout = v.findViewById(R.id.couponslayout);

        // Each registration routes the tap to onClick, which tells controls apart by view id, so a
        // new button also needs a case there.
        shopping.setOnClickListener(this);
        recharge.setOnClickListener(this);
        women.setOnClickListener(this);
        kids.setOnClickListener(this);
        food.setOnClickListener(this);
        entertainment.setOnClickListener(this);
        pharmacy.setOnClickListener(this);
        grocery.setOnClickListener(this);
        exit.setOnClickListener(this);
        dailydeals.setOnClickListener(this);
        offers.setOnClickListener(this);
        bookmyshow = v.findViewById(R.id.bookmyshow);
        swiggy = v.findViewById(R.id.swiggy);
        makemytrip = v.findViewById(R.id.makemytrip);
        zomato = v.findViewById(R.id.zomato);
        flipkart = v.findViewById(R.id.flipkart);


        // Placeholder shown in each logo slot until its remote image arrives.
        bookmyshow.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        swiggy.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        makemytrip.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        zomato.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        flipkart.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);

        // Fixed image URLs fetched through the shared Volley ImageLoader; changing a logo means
        // changing its URL here.
        bookmyshow.setImageUrl("https://play-lh.googleusercontent.com/KSXq3Idt1WbHnaHcsC4p5KxaRE0KuuB-GNRJP3XRS2omj6DY8ohkbMlIbK53Sp6TlxYm=w240-h480-rw", imageLoader);
        swiggy.setImageUrl("https://play-lh.googleusercontent.com/A8jF58KO1y2uHPBUaaHbs9zSvPHoS1FrMdrg8jooV9ftDidkOhnKNWacfPhjKae1IA=w240-h480-rw", imageLoader);
        makemytrip.setImageUrl("https://play-lh.googleusercontent.com/1llAcleLs0UDr5ysUl_C4aHM-vN70HGTy7gjlM78SLsPCOijj7oosBLQc26G2daqOg=s48-rw", imageLoader);
        zomato.setImageUrl("https://play-lh.googleusercontent.com/n6UAmyQ8xjHbDma7QlTyB_KpHek0zLoMXF6bHUr6il8YV-c_v6ysic0yxVcjNDd7FSw=w240-h480-rw", imageLoader);
        flipkart.setImageUrl("https://play-lh.googleusercontent.com/q8hxnbpJCYfHipSOG_5tZe5jK_89T6QIsqrEklvGpMFKH8b98pDHJf2tPcn2bxEN96ON=s48-rw", imageLoader);


        // The view-all text and the five logos all lead to openCoupons in onClick.
        couponviewalltext.setOnClickListener(this);
        bookmyshow.setOnClickListener(this);
        swiggy.setOnClickListener(this);
        makemytrip.setOnClickListener(this);
        zomato.setOnClickListener(this);
        flipkart.setOnClickListener(this);



        // Reads the private preference file countryPref; with no stored selectedcountry the value
        // falls back to India, so a first run takes the India branch.
        SharedPreferences sharedPreferences =getActivity().getSharedPreferences("countryPref", Context.MODE_PRIVATE);
        String selectedcountry = sharedPreferences.getString("selectedcountry", "India");
        // For India the coupon row is hidden, the entertainment and pharmacy cards are shown, and
        // the title becomes All India Online Shopping. Malaysia and Singapore hide both cards and
        // set their own titles. Any other value only hides the coupon row, leaving the app-name
        // title and the cards' layout visibility as they are. The coupon row is hidden in every
        // branch.
        if(selectedcountry.equals("India")){
            couponlayout.setVisibility(View.GONE);
            entertainmentcard.setVisibility(View.VISIBLE);
            pharmacycard.setVisibility(View.VISIBLE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("All India Online Shopping");
        }else if(selectedcountry.equals("Malaysia")){
            couponlayout.setVisibility(View.GONE);
            entertainmentcard.setVisibility(View.GONE);
            pharmacycard.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Malaysia Online Shopping");
        }else if(selectedcountry.equals("Singapore")){
            couponlayout.setVisibility(View.GONE);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("Singapore Online Shopping");
            entertainmentcard.setVisibility(View.GONE);
            pharmacycard.setVisibility(View.GONE);
        }else {
            couponlayout.setVisibility(View.GONE);
        }


        coupontext.setTypeface(custom_font);
        couponviewalltext.setTypeface(custom_font);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Event parameters are item id 1 and an item name equal to the event name, OSA_Home.
        Bundle dashfragment = new Bundle();
        dashfragment.putInt(FirebaseAnalytics.Param.ITEM_ID, 1);
        dashfragment.putString(FirebaseAnalytics.Param.ITEM_NAME, "OSA_Home");

        // Logged each time the view is created, which includes returning here with Back from a
        // category fragment, since the replaced fragment's view is rebuilt.
        mFirebaseAnalytics.logEvent("OSA_Home", dashfragment);


        return v;
    }

    @Override
    public void onClick(View view) {

        // Ids with no case are ignored.
        switch (view.getId()){

            // Each category case builds a new fragment, replaces whatever fills
            // fragment_container, uses one string as both tag and back stack name so Back returns
            // to the dashboard, then commits. commit throws IllegalStateException when called
            // after the activity has saved its state; that exception is caught and only printed,
            // so the tap is lost.
            case R.id.pharmacy:
                try {
                    Pharmacy fragment = new Pharmacy();
                    // getFragmentManager() is the manager this fragment was added through, so the
                    // replacement happens in the same container as the dashboard.
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "pharmacy");
                    ft.addToBackStack("pharmacy");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }


                break;

            case R.id.grocery:

                try {
                    Grocery fragment = new Grocery();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "grocery");
                    ft.addToBackStack("grocery");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
                break;

            case R.id.recharge:

                try {
                    Recharge fragment = new Recharge();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "recharge");
                    ft.addToBackStack("recharge");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
                break;

            case R.id.shopping:
                try {
                    Shopping fragment = new Shopping();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "shopping");
                    ft.addToBackStack("shopping");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }

                break;

            case R.id.entertainment:
                try {
                    Entertainment fragment = new Entertainment();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "entertainment");
                    ft.addToBackStack("entertainment");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
                break;


            case R.id.food:

                try {
                    Food fragment = new Food();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "food");
                    ft.addToBackStack("food");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }
                break;

            case R.id.kids:
                try {
                    Kids fragment = new Kids();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, fragment, "kids");
                    ft.addToBackStack("kids");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }

                break;

            case R.id.women:
                try {
                    Women fragment = new Women();
                    FragmentTransaction ft = getFragmentManager().beginTransaction();
                    // The tag and back stack name here are womenFragment, not women, so any lookup
                    // by tag or popBackStack by name must use that string.
                    ft.replace(R.id.fragment_container, fragment, "womenFragment");
                    ft.addToBackStack("womenFragment");
                    ft.commit();
                }catch (IllegalStateException e){
                    e.printStackTrace();
                }


                break;

            // Exit is started as an activity rather than closing anything here.
            case R.id.exit:
                startActivity(new Intent(getContext(), Exit.class));
                break;
            // Daily deals and offers both lead to the same Todaysdeals activity.
            case R.id.dailydeals:
                startActivity(new Intent(getContext(), Todaysdeals.class));
                break;
            // All five store logos open the same coupons screen; which logo was tapped is not
            // passed along.
            case R.id.bookmyshow:
                openCoupons();
                break;
            case R.id.swiggy:
                openCoupons();
                break;
            case R.id.makemytrip:
                openCoupons();
                break;
            case R.id.zomato:
                openCoupons();
                break;
            case R.id.flipkart:
                openCoupons();
                break;
            case R.id.couponsviewall:
                openCoupons();
                break;

            case R.id.offers:
                startActivity(new Intent(getContext(), Todaysdeals.class));
                break;

        }

    }

    /**
     * Starts CouponDash with no extras, so every caller sends the same intent.
     */
    private void openCoupons(){

            startActivity(new Intent(getContext(), CouponDash.class));

    }




}
