/*
 * Stand-in for Google Mobile Ads' AdView, which no registry serves: an empty view that never
 * fills, so it loads nothing and draws nothing. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * This extends View, not ViewGroup as the library's AdView does, so it holds no children.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Size and unit matter only to an ad server, and there is none here. */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad server here: the request is dropped and the view stays empty. */
    public void loadAd(AdRequest adRequest) {
    }

    /** An ad that never fills takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
