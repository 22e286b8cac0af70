/*
 * Exit confirmation screen: it shows the exit question and a square ad. Yes calls finishAffinity,
 * which closes this activity and those beneath it in the task that share its affinity. No calls
 * finish, which closes only this one.
 */
package com.dalvavio.onlineshoppingindia;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

/**
 * Asks before closing the app: yes closes every screen, no goes back.
 */
public class Exit extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.backhome);

        TextView quote = findViewById(R.id.quote);
        TextView yes = findViewById(R.id.yes);
        TextView no = findViewById(R.id.no);
        quote.setText(R.string.exitquestion);

        FrameLayout squareadContainer = findViewById(R.id.square_ad_view_container);
        // The ad view is put into its container before the ad is loaded into it.
        AdView squareadView = AdmobUtils.createSquareAdView(this);
        squareadContainer.addView(squareadView);
        AdmobUtils.loadBannerAd(this, squareadView);

        yes.setOnClickListener(view -> finishAffinity());
        no.setOnClickListener(view -> finish());
    }
}
