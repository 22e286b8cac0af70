/*
 * Holds one Volley request queue and one image loader with an in-memory bitmap cache, and rebuilds
 * both when a caller's application context is not the stored one. The constructor builds the image
 * loader on top of getRequestQueue, so the queue exists before any image request. Screens send
 * requests through addToRequestQueue and fetch pictures through getImageLoader.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley request queue and image loader, kept for the application's lifetime.
 */
public class BannerVolleyRequest {

    private static BannerVolleyRequest mInstance;
    private final Context mCtx;
    private RequestQueue mRequestQueue;
    private final ImageLoader mImageLoader;

    private BannerVolleyRequest(Context context) {
        // getInstance compares against this stored application context. Every activity of one
        // application shares it, so all of them get the same instance.
        mCtx = context.getApplicationContext();
        mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
            // Keeps the last 20 images in memory.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Bound to the application context: a new application gets a new queue.
     */
    public static synchronized BannerVolleyRequest getInstance(Context context) {
        // The comparison is by reference: calls from different activities of the same application
        // pass it and reuse the instance, while a different application context builds a fresh
        // queue and cache.
        if (mInstance == null || mInstance.mCtx != context.getApplicationContext()) {
            mInstance = new BannerVolleyRequest(context);
        }
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        // Created lazily on first use. The constructor already calls this through the ImageLoader,
        // so callers normally find the queue made.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(mCtx);
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
