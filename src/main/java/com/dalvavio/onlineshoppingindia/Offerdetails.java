/*
 * Reads a title, image address, link, description and coupon code from the starting intent and
 * fills the detail layout with them. The view-more button starts Browser with the link as
 * "weburls", the title as "webname" and the image as "iconName".
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Shows one offer or coupon as OfferAdapter hands it on, and opens its link in Browser.
 */
public class Offerdetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.offerdetails);

        // A missing extra comes back null. setText then shows an empty view, and a null link or
        // title is passed on to Browser unchanged.
        String title = getIntent().getStringExtra("title");
        String image = getIntent().getStringExtra("image");
        String link = getIntent().getStringExtra("link");

        TextView titleView = findViewById(R.id.title);
        NetworkImageView imageView = findViewById(R.id.imageView);
        TextView description = findViewById(R.id.description);
        TextView couponcode = findViewById(R.id.couponcode);
        Button open = findViewById(R.id.viewmore);

        titleView.setText(title);
        description.setText(getIntent().getStringExtra("description"));
        couponcode.setText(getIntent().getStringExtra("couponcode"));
        // The default picture stays in place when setImageUrl is skipped below, which happens for
        // a null or empty image address such as the one coupons carry.
        imageView.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        if (image != null && !image.equals("")) {
            imageView.setImageUrl(image, MyApplication.getInstance().getImageLoader());
        }

        open.setOnClickListener(view -> {
            Intent browser = new Intent(this, Browser.class);
            browser.putExtra("weburls", link);
            browser.putExtra("webname", title);
            browser.putExtra("iconName", image);
            startActivity(browser);
        });
    }
}
