/*
 * Stand-in for Firebase Analytics, which no registry serves: each event goes to the log under the
 * tag "FirebaseAnalytics" instead of a server. See README.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // Every event is logged as given. The library checks event names and parameter limits.
        Log.i(TAG, "Logging event: " + name + " " + params);
    }

    /**
     * Only two of the library's many Param constants are here.
     */
    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
    }
}
