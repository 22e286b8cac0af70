/*
 * Binds a list of Offers to offer_layout cards in a RecyclerView. Each card shows the offer title
 * in a Montserrat font and an image loaded over the network through the shared ImageLoader, with a
 * bundled logo as the default. Tapping the image opens Offerdetails with the offer's title, image,
 * link, description and coupon code as extras. getsite opens the Browser activity only after a
 * connectivity check, and appInstalledOrNot asks PackageManager for a package.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyViewHolder> {


    /**
     * Fetched once when the adapter is built; onBindViewHolder fetches it again if it is null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();
    private ArrayList<Offers> offerlist;


    Context mContext;
    ConnectivityManager ConnectionManager;
    NetworkInfo networkInfo;
    /**
     * Looks up each card's views once, so binding does not search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name, site,iconName;
        ImageView imageViewIcon;
        NetworkImageView imageView;
        CardView card_view;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.name = itemView.findViewById(R.id.name);
            this.site=itemView.findViewById(R.id.site);
            this.iconName= itemView.findViewById(R.id.iconName);
            // imageViewIcon and imageView both find the same R.id.imageView, so that view has to
            // be a NetworkImageView for the imageView field.
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.card_view= itemView.findViewById(R.id.card_view);
        }
    }

    public OfferAdapter(ArrayList<Offers> data, Context context) {
        // Keeps the caller's list itself, not a copy, so later changes to it show up at the next
        // bind once the adapter is notified.
        this.offerlist = data;
        this.mContext = context;


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.offer_layout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        TextView name = holder.name;
        TextView site= holder.site;
        final CardView card_view=holder.card_view;
        TextView iconName= holder.iconName;
        final NetworkImageView imageView = holder.imageView;
        // The font is loaded from assets again on every bind, once per row shown.
        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(),  "fonts/Montserrat-Regular.ttf");


        if (imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();
        name.setText(offerlist.get(listPosition).getTitle());
        name.setTypeface(custom_font);

            // The default image is set before any URL, so the logo shows while the network image
            // loads.
            imageView.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        if (!offerlist.get(listPosition).getImage().equals(""))
         imageView.setImageUrl(offerlist.get(listPosition).getImage(), imageLoader);

        // The lambda reads offerlist at click time with the position captured at bind, so it gets
        // whatever element then sits at that index.
        imageView.setOnClickListener(v -> {
                Intent intent = new Intent(mContext, Offerdetails.class);
                intent.putExtra("title", offerlist.get(listPosition).getTitle());
            intent.putExtra("image",offerlist.get(listPosition).getImage());
            intent.putExtra("link",offerlist.get(listPosition).getLink());
            intent.putExtra("description",offerlist.get(listPosition).getDescription());
            intent.putExtra("couponcode",offerlist.get(listPosition).getCouponcode());
            mContext.startActivity(intent);



        });
    }

    @Override
    public int getItemCount() {
        return offerlist.size();
    }


    /**
     * Opens url in the Browser activity, with the site name and icon name as extras. With no
     * connected active network it only shows "Internet is required"; an empty url shows "No
     * Website Details" instead. FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext
     * is not an Activity.
     */
    private void getsite(String url, String webname,String iconName) {

        ConnectionManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();


        if (networkInfo != null && networkInfo.isConnected()) {
            if (url.equals("")) {
                Toast.makeText(mContext, "No Website Details", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(mContext, Browser.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("webname", webname);
                intent.putExtra("weburls", url);
                intent.putExtra("iconName",iconName);
                mContext.startActivity(intent);
            }
        } else {

            Toast.makeText(mContext, "Internet is required", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a package name; the result is true only if PackageManager finds that package.
     */
    private boolean appInstalledOrNot(String packageName) {

        PackageManager packageManager = mContext.getPackageManager();
        boolean app_installed;
        try {
            // The returned info is not used; only a thrown NameNotFoundException makes the result
            // false.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
