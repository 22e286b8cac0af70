/*
 * Feeds a list of DataModel items into a RecyclerView as cards: onCreateViewHolder inflates
 * cardslayout, MyViewHolder caches its child views, and onBindViewHolder copies the item's name
 * and site into text views and loads its icon URL through Volley's NetworkImageView with the
 * application's shared ImageLoader. Tapping a card's image starts the coupons MainActivity with
 * the item's name as the storename extra. Two private helpers open a URL in the in-app Browser
 * after a connectivity check and test whether a package is installed.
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

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalvavio.onlineshoppingindia.coupons.MainActivity;

import java.util.ArrayList;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.MyViewHolder>  {

    private ArrayList<DataModel> dataSet;
    Context mContext;
    ConnectivityManager ConnectionManager;
    NetworkInfo networkInfo;
    /**
     * Taken from the MyApplication singleton when the adapter is built; onBindViewHolder fetches
     * it again if it is still null.
     */
    ImageLoader imageLoader= MyApplication.getInstance().getImageLoader();


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,site,iconName;
        ImageView imageViewIcon;
        NetworkImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.site = itemView.findViewById(R.id.site);
            this.iconName = itemView.findViewById(R.id.iconName);
            // Both fields look up R.id.imageView, so they refer to the same view, typed once as
            // ImageView and once as NetworkImageView.
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.imageView = itemView.findViewById(R.id.imageView);

        }
    }

    public CouponsAdapter(ArrayList<DataModel> data, Context context) {
        this.dataSet = data;
        this.mContext = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardslayout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int listPosition) {

        TextView name = holder.name;
        TextView site = holder.site;
        TextView iconName = holder.iconName;
        NetworkImageView imageView = holder.imageView;


        Typeface custom_font = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf");

        if (imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();


        name.setText(dataSet.get(listPosition).getIconName());
        site.setText(dataSet.get(listPosition).getSite());
        iconName.setText(dataSet.get(listPosition).getIconName());
        name.setTypeface(custom_font);

        // The logo placeholder stays visible until a remote image loads, and it is the only image
        // for items whose URL is empty.
        imageView.setDefaultImageResId(R.drawable.onlineshoppinglogo_small);

        // getIconUrl() must not be null here; an empty string skips the network request.
        if(!dataSet.get(listPosition).getIconUrl().equals("")){
            imageView.setImageUrl(dataSet.get(listPosition).getIconUrl(), imageLoader);
        }
        // listPosition is captured at bind time, so the click uses the position the holder had
        // when it was last bound.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only IllegalStateException is caught and printed; the tap then does nothing.
                try {
                    Intent intent= new Intent(mContext, MainActivity.class);
                    intent.putExtra("storename", dataSet.get(listPosition).getIconName());
                    mContext.startActivity(intent);

                }catch (IllegalStateException ignored){
                    ignored.printStackTrace();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // The count is the list size, so an empty list shows no cards.
        return dataSet.size();
    }

    /**
     * Needs an active, connected network and a non-empty url; otherwise it shows a short toast.
     * FLAG_ACTIVITY_NEW_TASK lets the Browser start even when mContext is not an activity.
     */
    private void getsite(String url, String webname, String iconName, String bgid){
        ConnectionManager=(ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo=ConnectionManager.getActiveNetworkInfo();
        if (networkInfo!=null && networkInfo.isConnected()){
            if(url.equals("")){
                Toast.makeText(mContext,"No Website Details",Toast.LENGTH_SHORT).show();
            }else {
                Intent intent=new Intent(mContext, Browser.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("webname",webname);
                intent.putExtra("weburls",url);
                intent.putExtra("iconName", iconName);
                intent.putExtra("bgid", bgid);
                mContext.startActivity(intent);
            }

        }else Toast.makeText(mContext,"Internet is required",Toast.LENGTH_SHORT).show();
    }



    /**
     * Returns true when PackageManager knows the package name and false when the lookup throws
     * NameNotFoundException.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = mContext.getPackageManager();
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
