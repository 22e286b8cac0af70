/*
 * Application class that keeps a static reference to itself and tracks the most recently started
 * activity through activity lifecycle callbacks. It also observes the process lifecycle. Each time
 * the process comes to the foreground, it requests an app-open ad and shows it over the last
 * started activity if the load succeeds. getImageLoader hands out BannerVolleyRequest's loader,
 * built with this application as its context.
 */
package com.dalvavio.onlineshoppingindia;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * The application: hands out the shared image loader and, each time the app comes to the
 * foreground, loads an app-open ad and shows it over the activity in front.
 */
public class MyApplication extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private static MyApplication mInstance;
    /**
     * Set on every activity start and cleared only when that same activity is destroyed. The ad
     * callback reads it later, after an asynchronous load, when the front activity may have
     * changed.
     */
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so getInstance returns this application to anything that runs after onCreate;
        // before that the static field is null.
        mInstance = this;
        registerActivityLifecycleCallbacks(this);
        // MyApplication_LifecycleAdapter calls onMoveToForeground on each ON_START of the process.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return BannerVolleyRequest.getInstance(this).getImageLoader();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAd.load(this, Constants.OPEN_AD_CODE, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // The ad shows only if some activity was started and has not been destroyed since;
                // otherwise the loaded ad is not shown or kept.
                if (currentActivity != null) {
                    appOpenAd.show(currentActivity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(Constants.TAG, "App open ad not loaded: " + loadAdError);
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Checked first so that destroying an older activity does not clear a newer one that has
        // started since.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
