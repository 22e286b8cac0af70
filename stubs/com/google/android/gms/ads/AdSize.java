/*
 * Stand-in for Google Mobile Ads' AdSize, which no registry serves: a width and height in dp.
 * See README.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private static final int ANCHORED_BANNER_HEIGHT = 50;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height here is always 50 dp. The library derives it from the width and the device.
        return new AdSize(width, ANCHORED_BANNER_HEIGHT);
    }

    /** Inline banners are as wide as asked and as high as the ad would be: square here. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width);
    }
}
