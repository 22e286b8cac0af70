/*
 * A RecyclerView adapter that shows ShoppingModel entries as shoppingcardslayout cards with a name
 * and a network-loaded icon. Shopping.setBackup uses it for its locally retrieved store lists. A
 * tap on the icon goes to getsite. With a connection, getsite opens the store listing for the
 * "Live Train" entry, or else the in-app Browser with the entry's url, name and image.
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

public class ShoppingCustomAdapters extends RecyclerView.Adapter<ShoppingCustomAdapters.MyViewHolder> {

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        NetworkImageView imageViewIcon;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.name = itemView.findViewById(R.id.name);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Held as passed in; the adapter reads it on each bind and count.
     */
    private List<ShoppingModel> shoppingModelsList;
    Context mContext;
    ConnectivityManager ConnectionManager;
    NetworkInfo networkInfo;
    /**
     * Taken from the application singleton and fetched again in onBindViewHolder if it is still
     * null there.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public ShoppingCustomAdapters(Context context, List<ShoppingModel> shoppingModelsList) {
        this.shoppingModelsList = shoppingModelsList;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shoppingcardslayout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        TextView name = holder.name;
        NetworkImageView imageViewIcon = holder.imageViewIcon;
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf");
        if(imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();
        name.setText(shoppingModelsList.get(listPosition).getName());
        name.setTypeface(typeFace);
        // An empty image string keeps this default picture and skips the network load.
        imageViewIcon.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
        if(!shoppingModelsList.get(listPosition).getImage().equals(""))
            imageViewIcon.setImageUrl(shoppingModelsList.get(listPosition).getImage(), imageLoader);
            // The listener is replaced on every bind and captures that bind's listPosition, so a
            // recycled card opens the entry it was last bound to.
            imageViewIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getsite(shoppingModelsList.get(listPosition).getUrl(), shoppingModelsList.get(listPosition).getName(), shoppingModelsList.get(listPosition).getImage());
                }
            });
    }

    @Override
    public int getItemCount() {

        return shoppingModelsList.size();
    }
    /**
     * Checks are made in order: connection first, then the "Live Train" name, then the url. Only a
     * null url shows "No Website Details"; an empty string is still passed on to the Browser.
     */
    private void getsite(String weburl, String webName, String imageUrl) {

        ConnectionManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if (null != networkInfo && networkInfo.isConnected()) {

            // The name is checked before the url, so this entry always opens its store listing
            // whatever url it holds.
            if (webName.equals("Live Train")) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.indianrailstatus")));
            }else if (weburl!=null) {
                Intent in = new Intent(mContext, Browser.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("webname", webName);
                in.putExtra("weburls", weburl);
                in.putExtra("iconName", imageUrl);
                mContext.startActivity(in);

            } else {
                Toast.makeText(mContext, "No Website Details", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "Internet is required", Toast.LENGTH_SHORT).show();
        }
    }


}
