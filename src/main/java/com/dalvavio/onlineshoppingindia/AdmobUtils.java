/*
 * Static helpers that build AdMob banner views, load and show one interstitial at a time, and gate
 * ad loading on a Firebase Remote Config flag. Banner and interstitial loading both ask
 * checkAdStatus first, which starts a remote config fetch and returns the shared adStatus flag.
 * The loaded interstitial is held in a static field: loadInterstitialAd fills it,
 * showInterstitialAd uses it, then opens the target activity and requests the next one. A separate
 * string status is kept in shared preferences through getAdOnStatus and setAdOnStatus, apart from
 * the remote config flag.
 */
package com.dalvavio.onlineshoppingindia;

import static com.dalvavio.onlineshoppingindia.Constants.BANNER_AD_CODE;
import static com.dalvavio.onlineshoppingindia.Constants.INTERSTITTIAL_AD_CODE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

/**
 * <h2>AdmobUtils</h2>
 * provide basic ads for project
 *
 * Here we are creating
 * ads static to use easily
 * across project
 */
@SuppressLint("StaticFieldLeak")
public class AdmobUtils {

    public static String TAG = "AdmobUtils";
    /**
     * Set by the load callback on success and cleared on load failure, when the ad is shown, or
     * when showing fails; non-null means an ad is ready to show.
     */
    public static InterstitialAd interstitialAd;
    static SharedPreferences sharedPreferences;
    static FirebaseRemoteConfig firebaseRemoteConfig;
    /**
     * Starts false and is set true only by a successful fetch whose "shoppingAds5" value is
     * exactly "true"; nothing here sets it back to false.
     */
    static boolean adStatus = false;


    /**
     * Requests an ad only when checkAdStatus returns true; each checkAdStatus call, including the
     * ones inside the log messages, starts another remote config fetch.
     */
    public static void loadBannerAd(Context context, AdView adView){

        //fetch firebase
        if (checkAdStatus()) {
            Log.i(TAG, "loadBannerAd in" +checkAdStatus());
            //banner creation
            AdRequest adRequest1 = new AdRequest.Builder().build();
            adView.loadAd(adRequest1);
        }else {
            Log.i(TAG, "loadBannerAd out" +checkAdStatus());
        }

    }
    /**
     * Builds a screen-wide anchored banner through getAdSize, so the context must be an
     * AppCompatActivity; the caller still has to add it to a layout and call loadBannerAd.
     */
    public static AdView createAdView(Context context){

        AdView adView = new AdView(context);
        adView.setAdSize(getAdSize(context));
        adView.setAdUnitId(BANNER_AD_CODE);
        return adView;
    }
    public static AdView createSquareAdView(Context context) {

        AdView adView = new AdView(context);
        adView.setAdSize(getSquareAdSize(context));
        adView.setAdUnitId(BANNER_AD_CODE);
        return adView;

    }
    public static AdView createSmallSquareAdView(Context context){

        AdView adView = new AdView(context);
        adView.setAdSize(getSmallSquareAdSize(context));
        adView.setAdUnitId(BANNER_AD_CODE);
        return adView;

    }


    /**
     * The fetch is asynchronous, so the returned value is adStatus as it stood before this call's
     * listener runs: a first call returns false, and a later call returns true only after an
     * earlier fetch succeeded with the flag on.
     */
    private static boolean checkAdStatus() {
        //instance of firebase remote config
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // set default value
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        //build config
        FirebaseRemoteConfigSettings firebaseRemoteConfigSettings = new FirebaseRemoteConfigSettings
                .Builder()
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(firebaseRemoteConfigSettings);
        Log.i(TAG, "checkAdStatus b4"+adStatus);

        //connect to firebase
        firebaseRemoteConfig.fetch(10).addOnCompleteListener(task -> {
            if (task.isSuccessful()){
                firebaseRemoteConfig.activate();
                String adStatusFName = firebaseRemoteConfig.getString("shoppingAds5");
                Log.i(TAG, "showAds "+adStatusFName);

                // Any value other than the exact string "true" leaves the flag as it was.
                if (adStatusFName.equals("true")) {
                    adStatus = true;
                }
            }
        });
        Log.i(TAG, "checkAdStatus after"+adStatus);

        return adStatus;
    }

    /**
     * The context must be an AppCompatActivity or the cast throws. Screen width is turned from
     * pixels into dp for the anchored adaptive size; for example 1080 px at density 3.0 gives 360
     * dp.
     */
    public static AdSize getAdSize( Context context) {

        Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);


        float density  = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);

    }

    /**
     * Returns an inline adaptive size for a 320 dp width in the current orientation; only the size
     * is returned, and the caller sets it on its own AdView.
     */
    public static AdSize getSquareAdSize( Context context){

        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context,320);

        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(BANNER_AD_CODE);
        mAdView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return adSize;
    }
    /**
     * Same as getSquareAdSize, but for a 280 dp width.
     */
    public static AdSize getSmallSquareAdSize( Context context){

        AdSize adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(context,280);

        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(BANNER_AD_CODE);
        mAdView.setAdSize(adSize);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        return adSize;
    }


    /**
     * Nothing is loaded while the flag reads false; on success the new ad replaces any held one,
     * and on failure the field is cleared so isInterstitialAdLoaded reports false.
     */
    public static void loadInterstitialAd(Context context){

        if (checkAdStatus()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            InterstitialAd.load(context,
                    INTERSTITTIAL_AD_CODE, adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Handle the error
                            interstitialAd = null;
                        }
                    });
        }
    }

    public static boolean isInterstitialAdLoaded() {
        return (interstitialAd != null);
    }

    /**
     * When an ad is held the context must be an Activity, since show casts it. Either way the
     * target activity is started, after the ad is dismissed or fails to show, or at once when no
     * ad is ready, and a new load is requested each time.
     */
    public static void showInterstitialAd(Context context , Class<?> activity){

        if (interstitialAd != null) {

            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    AdmobUtils.loadInterstitialAd(context);
                    Intent intent = new Intent(context,activity);
                    context.startActivity(intent);

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {

                    // The dismissal callback does not run on a failed show, so go on as it would.
                    interstitialAd = null;
                    AdmobUtils.loadInterstitialAd(context);
                    context.startActivity(new Intent(context, activity));

                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    // Make sure to set your reference to null so you don't
                    // show it a second time.
                    interstitialAd = null;

                }
            });
            interstitialAd.show((Activity) context);
        } else {

            Intent intent = new Intent(context,activity);
            context.startActivity(intent);

            AdmobUtils.loadInterstitialAd(context);

        }
    }

    /**
     * Reads the "adStatus" string from the "FM_RADIO_ONLINE" preferences file and returns "zero"
     * when nothing was stored; it has no link to the remote config adStatus field.
     */
    public static String getAdOnStatus(Context context){


        sharedPreferences = context.getSharedPreferences("FM_RADIO_ONLINE", Context.MODE_PRIVATE);


        return  sharedPreferences.getString("adStatus","zero");


    }

    public static void setAdOnStatus(Context context,String status){

        sharedPreferences = context.getSharedPreferences("FM_RADIO_ONLINE", Context.MODE_PRIVATE);


        SharedPreferences.Editor editor1 = sharedPreferences.edit();
        editor1.putString("adStatus", status);
        // apply writes to disk in the background, but a later getAdOnStatus in the same process
        // already sees the new value.
        editor1.apply();

    }

}
