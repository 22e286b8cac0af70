/*
 * Launcher activity that puts the dashboard fragment in its container on a fresh start. It adds an
 * "Offers" menu item that swaps in the offers fragment and records that swap on the back stack, so
 * Back restores the dashboard.
 */
package com.dalvavio.onlineshoppingindia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher: shows the dashboard in fragment_container, and the offers through its menu.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // On re-creation the fragment manager restores the fragment already shown; replacing it
        // here would discard that restored fragment and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new Dashfragment())
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.offers, Menu.NONE, "Offers");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.offers) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new OffersFragment(), "offers")
                    .addToBackStack("offers")
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
