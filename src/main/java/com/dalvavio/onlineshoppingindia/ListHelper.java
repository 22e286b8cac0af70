/*
 * Reads a bundled store list from a raw resource and parses it into ShoppingModel objects with
 * Gson. The string key selects the resource: each recognised key opens the raw resource of the
 * same name, and a null key opens indianshopping_cue. Kids.setBackup passes the result straight
 * into an adapter, using the keys indiankids_cue, malaysiakids and singaporekids.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Has only the static retrieveStores and keeps no state between calls.
 */
public class ListHelper {

    /**
     * A null key loads indianshopping_cue. A non-null key that matches no branch leaves the reader
     * null, and null is returned rather than a list.
     */
    public static List<ShoppingModel> retrieveStores(Context context, String key) {
        // Stays null unless a key matches below; that null is what makes the method return null
        // further down.
        InputStreamReader inputStreamReader = null;
        if (key != null) {
           // Keys are compared with equals, so matching is exact and case-sensitive:
           // "IndianKids_cue" matches nothing and ends in a null result.
           if (key.equals("indianshopping_cue")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianshopping_cue));
            } else if (key.equals("indianshopping_inr")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianshopping_inr));
            }else if (key.equals("indianfood_cue")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianfood_cue));
            }else if (key.equals("indianfood_inr")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianfood_inr));
            }
            else if (key.equals("indiankids_cue")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indiankids_cue));
            }
            else if (key.equals("indiankids_inr")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indiankids_inr));
            }
            else if (key.equals("indianwomen_cue")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianwomen_cue));
            }
            else if (key.equals("indianwomen_inr")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianwomen_inr));
            }
            else if (key.equals("indianrecharge_cue")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianrecharge_cue));
            }
            else if (key.equals("indianrecharge_inr")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianrecharge_inr));
            }
            else if (key.equals("indiangrocery_cue")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indiangrocery_cue));
            }
            else if (key.equals("indiangrocery_inr")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indiangrocery_inr));
            }
            else if (key.equals("malaysiashopping")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.malaysiashopping));
            }
            else if (key.equals("malaysiarecharge")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.malaysiarecharge));
            }
            else if (key.equals("malaysiagrocery")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.malaysiagrocery));
            }
            else if (key.equals("malaysiawomen")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.malaysiawomen));
            }
            else if (key.equals("malaysiakids")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.malaysiakids));
            }
            else if (key.equals("malaysiafood")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.malaysiafood));
            }
            else if (key.equals("singaporewomen")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.singaporewomen));
            }
            else if (key.equals("singaporekids")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.singaporekids));
            }
            else if (key.equals("singaporegrocery")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.singaporegrocery));
            }
            else if (key.equals("singaporefood")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.singaporefood));
            }
            else if (key.equals("singaporerecharge")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.singaporerecharge));
            }
            else if (key.equals("singaporeshopping")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.singaporeshopping));
            }
            else if (key.equals("entertainment")) {
                // entertainment and pharmacy have no country prefix and are shared by every
                // country's caller.
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.entertainment));
            }
            else if (key.equals("pharmacy")) {
                inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.pharmacy));
            }
        }
        else {
            inputStreamReader = new InputStreamReader(context.getResources().openRawResource(R.raw.indianshopping_cue));
        }

        if (inputStreamReader == null) {
            return null;
        }
        // The reader uses the platform default charset to read the resource, and is closed once
        // read, whether or not the list parses.
        try {
            // The anonymous TypeToken subclass keeps the generic type List<ShoppingModel> at
            // runtime, which a plain List.class could not, so Gson builds ShoppingModel elements.
            // JSON that does not parse makes Gson throw, and that exception leaves this method
            // after the finally block has closed the reader.
            List<ShoppingModel> nameList = new Gson().fromJson(inputStreamReader, new TypeToken<List<ShoppingModel>>() {
            }.getType());
            return nameList;
        } finally {
            try {
                // Closing the InputStreamReader also closes the resource stream it wraps.
                inputStreamReader.close();
            } catch (IOException ignored) {
                // A raw resource has nothing to flush.
            }
        }
    }
}
