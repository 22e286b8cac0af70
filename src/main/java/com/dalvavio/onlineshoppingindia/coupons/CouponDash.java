/*
 * Activity that reuses the home layout's fragment container to show CouponHome. It adds the
 * fragment only on a fresh start, so a re-created activity keeps the fragment that the fragment
 * manager restored.
 */
package com.dalvavio.onlineshoppingindia.coupons;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavio.onlineshoppingindia.CouponHome;
import com.dalvavio.onlineshoppingindia.R;

/**
 * Hosts CouponHome: the deals page and the grid of coupon stores.
 */
public class CouponDash extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new CouponHome())
                    .commit();
        }
    }
}
