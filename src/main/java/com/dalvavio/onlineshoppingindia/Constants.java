/*
 * Holds app-wide strings in public static fields that are not final, so any code can change them:
 * a log tag, three ad unit IDs and a JSON endpoint.
 */
package com.dalvavio.onlineshoppingindia;

public class Constants {

    public static String TAG = "All Shopping Apps";

    public static String BANNER_AD_CODE = "YOUR_BANNER_AD_UNIT_ID";
    public static String INTERSTITTIAL_AD_CODE = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String OPEN_AD_CODE = "YOUR_APP_OPEN_AD_UNIT_ID";

    public static String ENTERTAINMENT_API = "http://shopdeals.example/otb_deals/movies.json";

}
