package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Utils {
    static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Method to format URL to display
     *
     * @param url full URL
     * @return root domain of the URL's host
     */
    private static String getRootDomainUrl(String url) {
        String[] aux = url.split("/");
        String[] parts = aux[2].split("\\.");
        boolean hasWww = parts[0].equals("www");
        int len = parts.length;

        if (len - (hasWww ? 1 : 0) == 2) {
            return parts[len - 2] + "." + parts[len - 1];
        }
        String tld = parts[len - 1];
        // A two-letter country TLD keeps one more level, e.g. example.co.in
        if (tld.length() == 2) {
            // "shop.example.co.in" gives "example.co.in"; a two-label host like "example.in"
            // already returned above.
            return parts[len - 3] + "." + parts[len - 2] + "." + tld;
        }
        return parts[len - 2] + "." + tld;
    }

    /**
     * Method to tint the drawable icon
     *
     * @param context
     * @param menuItem
     * @param color
     */
    public static void tintMenuIcon(Context context, MenuItem menuItem, int color) {
        Drawable normalDrawable = menuItem.getIcon();
        if (normalDrawable != null) {
            // mutate() keeps the tint from spreading to other users of the same drawable state.
            normalDrawable.mutate();
            normalDrawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Bookmark the url to shared preferences
     *
     * @param context
     * @param url
     */
    public static void bookmarkUrl(Context context, String url) {
        SharedPreferences pref = context.getSharedPreferences(
                "androidhive", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Toggles the stored flag, so calling it twice on the same URL un-bookmarks it.
        boolean isBookmarked = pref.getBoolean(url, false);

        if (isBookmarked)
            editor.putBoolean(url, false);
        else
            editor.putBoolean(url, true);
        // commit() writes synchronously and blocks until the flag is stored.
        editor.commit();
    }

    /**
     * Method to check the url is book marked or not
     *
     * @param context
     * @param url
     * @return
     */
    public static boolean isBookmarked(Context context, String url) {
        SharedPreferences pref = context.getSharedPreferences(
                "androidhive", Context.MODE_PRIVATE);
        return pref.getBoolean(url, false);
    }

    /**
     * Log Event in Firebase
     *
     * @param screeName-name of the Screen
     */
    public static void setScreenAnalytics(String screeName,String country,Context context) {
        // The name is trimmed to 15 chars, e.g. "Todays deals page now" becomes "Todays_deals_pa",
        // keeping the built event name short.
        String screenName = screeName.replace(" ","_");
        if(screenName.length()>15) {
            screenName = screenName.substring(0, 15);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("OShopping_", country);
        mFirebaseAnalytics.logEvent("OShopping_"+screenName+"_"+country, bundle);
    }
}
