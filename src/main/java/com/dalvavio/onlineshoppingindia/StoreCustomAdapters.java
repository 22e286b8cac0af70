/*
 * Binds a list of Store records to grid cards, showing each store's name in a font loaded from
 * assets and its icon fetched through the shared Volley image loader. Tapping an icon checks for
 * an active connection. It then either opens a fixed store listing when the name is "Live Train",
 * or starts the in-app Browser activity with the store's name, link and icon as extras. The
 * connectivity fields are refreshed on every tap, and the adapter keeps the list reference it was
 * given rather than a copy.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.List;

public class StoreCustomAdapters  extends RecyclerView.Adapter<StoreCustomAdapters.MyViewHolder> {

    Context mContext;
    /**
     * Taken from the application singleton when the adapter is built; onBindViewHolder fetches it
     * again if it is null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private List<Store> storeList;
    ConnectivityManager ConnectionManager;
    NetworkInfo networkInfo;

    public StoreCustomAdapters(Context mContext, List<Store> storeList) {
        this.storeList = storeList;
        this.mContext = mContext;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        NetworkImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
        }
    }



    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppingcardslayout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {


        TextView name = holder.name;
        NetworkImageView imageViewIcon = holder.imageViewIcon;

        // The font is created from the asset file on every bind, not cached between rows.
        Typeface myCustomFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf");

        if (imageLoader == null) {
            imageLoader = MyApplication.getInstance().getImageLoader();
        }
        name.setText(storeList.get(listPosition).getName());
        name.setTypeface(myCustomFont);
        // The default drawable stays in place when a store's icon is an empty string, because
        // setImageUrl is then skipped.
        imageViewIcon.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);

        if (!storeList.get(listPosition).getIcon().equals("")) {
            imageViewIcon.setImageUrl(storeList.get(listPosition).getIcon(), imageLoader);
        }


        imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is looked up at click time, using the position captured when the row
                // was bound.
                getsite(storeList.get(listPosition).getLink(), storeList.get(listPosition).getName(), storeList.get(listPosition).getIcon());
            }
        });


    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so changes to that list show up here.
        return storeList.size();
    }

    private void getsite(String url, String name,String icon) {
        ConnectionManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();

        // getActiveNetworkInfo gives null when there is no active network, so both a missing
        // network and one that is not yet connected lead to the "Internet is required" toast.
        if (networkInfo != null && networkInfo.isConnected()) {

            // This is an exact match on the store name; every other name goes through the link
            // check below.
            if(name.equals("Live Train"))
            {
                Intent openprof = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.trainstatus"));
                mContext.startActivity(openprof);
            }
            else {
                if (url != null) {

                    Intent intent = new Intent(mContext, Browser.class);
                    // The flag lets startActivity work even when mContext is not an Activity
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("webname", name);
                    intent.putExtra("weburls", url);
                    intent.putExtra("iconName", icon);
                    mContext.startActivity(intent);

                } else {
                    // Only a null link reaches this toast; an empty link string still starts
                    // Browser.
                    Toast.makeText(mContext, "No Website Details", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(mContext, "Internet is required", Toast.LENGTH_SHORT).show();

        }
    }}
