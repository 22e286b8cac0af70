/*
 * A RecyclerView adapter that turns DataModel entries into cards_layout cards, showing name, site
 * and icon name text and an icon loaded over the network. A tap on the icon is handled by the
 * card's displayed name. "Whizz" and "Live Train" each launch their companion app if it is
 * installed, and otherwise open its store listing. Every other card goes through getsite, which
 * checks for a connection and opens the in-app Browser activity.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

public class ShoppingAdapter extends RecyclerView.Adapter<ShoppingAdapter.MyViewHolder> {
    private ArrayList<DataModel> dataSet;
    private ConnectivityManager ConnectionManager;
    private NetworkInfo networkInfo ;
    Context mContext;
    /**
     * Taken from the application singleton and fetched again in onBindViewHolder if it is still
     * null there.
     */
    private ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name, site, iconName;
        ImageView imageViewIcon;
        NetworkImageView imageView;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.site = itemView.findViewById(R.id.site);
            this.iconName = itemView.findViewById(R.id.iconName);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.imageView=itemView.findViewById(R.id.imageView);
        }
    }
    public ShoppingAdapter(ArrayList<DataModel> data, Context context){
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cards_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {
        TextView name = holder.name;
        TextView site = holder.site;
        TextView iconName = holder.iconName;
        NetworkImageView imageView= holder.imageView;
        // The font is loaded from the app's assets each time a card is bound.
        Typeface typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf");
        if(imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();
            name.setText(dataSet.get(listPosition).getName());
            site.setText(dataSet.get(listPosition).getSite());
            iconName.setText(dataSet.get(listPosition).getIconName());
            name.setTypeface(typeFace);
            // The default image shows while the icon loads and stays when the item's icon url is
            // an empty string.
            imageView.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);
            if(!dataSet.get(listPosition).getIconUrl().equals(""))
                imageView.setImageUrl(dataSet.get(listPosition).getIconUrl(), imageLoader);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The branch is chosen from the text just bound from getName, so renaming an entry
                // changes which action it gets.
                if (name.getText().toString().equals("Whizz")) {
                    try {
                        // A NullPointerException raised anywhere in this branch is printed, and
                        // the tap then does nothing.
                        if (appInstalledOrNot("com.dalvavio.whizz")) {
                            Intent LaunchIntent = mContext.getPackageManager()
                                    .getLaunchIntentForPackage("com.dalvavio.whizz");
                            mContext.startActivity(LaunchIntent);
                        } else {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.whizz")));
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                } else if (name.getText().toString().equals("Live Train")) {
                    try {
                        if(appInstalledOrNot("com.dalvavio.indianrailstatus")) {
                            Intent LaunchIntent = mContext.getPackageManager()
                                    .getLaunchIntentForPackage("com.dalvavio.indianrailstatus");
                            mContext.startActivity(LaunchIntent);
                        }
                        else
                        {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=com.dalvavio.indianrailstatus")));
                        }
                    }
                    catch (NullPointerException e){
                        e.printStackTrace();
                    }
                }else {
                    // The Browser receives the icon name under "webname" and the icon url under
                    // "iconName", following getsite's parameter order.
                    getsite(dataSet.get(listPosition).getSite(), dataSet.get(listPosition).getIconName(), dataSet.get(listPosition).getIconUrl());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
    /**
     * Needs an active, connected network; otherwise it only shows a toast. An empty site string
     * shows "No Website Details" instead of opening the Browser.
     */
    private void getsite(String sites, String webname, String iconName) {
        ConnectionManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = ConnectionManager.getActiveNetworkInfo();
        if(null!=networkInfo && networkInfo.isConnected()) {

            if (sites.equals("")) {
                Toast.makeText(mContext, "No Website Details", Toast.LENGTH_SHORT).show();
            } else {
                Intent in = new Intent(mContext, Browser.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity.
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                in.putExtra("webname", webname);
                in.putExtra("weburls", sites);
                in.putExtra("iconName", iconName);
                mContext.startActivity(in);
            }
        }else {
            Toast.makeText(mContext, "Internet is required", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Reports whether the package manager knows the package. NameNotFoundException is taken to
     * mean the app is not installed.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm =  mContext.getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
}
