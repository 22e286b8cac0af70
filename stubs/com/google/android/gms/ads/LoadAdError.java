/*
 * Stand-in for Google Mobile Ads' LoadAdError, which no registry serves: the only answer a load
 * gets here, since no ad server fills. See README.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The failure every load reports here. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad server: no fill", "com.google.android.gms.ads");
    }
}
