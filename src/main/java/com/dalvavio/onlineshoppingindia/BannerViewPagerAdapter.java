/*
 * Pages a list of SliderUtils offers in a ViewPager, one inflated banner_layout per item. Each
 * page shows the item's image, fetched through the shared BannerVolleyRequest ImageLoader with a
 * shopping placeholder and an alert icon on error, plus its deal URL and title. Tapping a page
 * checks connectivity and opens the Browser activity with that item's title and URL. The view
 * fields are reused for each page, so they hold only the most recently built page.
 */
package com.dalvavio.onlineshoppingindia;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;

import java.util.List;

public class BannerViewPagerAdapter extends PagerAdapter {

    private final List<SliderUtils> sliderImg;
    private final Context context;
    private LayoutInflater layoutInflater;


    private ImageLoader imageLoader;

    /**
     * Overwritten by every instantiateItem call, so they point at the last page built, not at the
     * visible one.
     */
    ImageView imageView;
    TextView title,url;
    SliderUtils putOfferValues;
    NetworkInfo networkInfo;
    ConnectivityManager ConnectionManager;


    /**
     * The raw list is stored without copying and its size sets the page count, so changes to it
     * need notifyDataSetChanged.
     */
    public BannerViewPagerAdapter(List slideImg, Context context) {

        this.sliderImg = slideImg;
        this.context = context;
    }

    @Override
    public int getCount() {

        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The page view itself is the key returned by instantiateItem, so an identity comparison
        // matches them.
        return (view == o);
    }

    @NonNull
    @Override
    public  Object instantiateItem(@NonNull final ViewGroup container, final int position) {

       layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent; the addView call further down attaches it.
        final  View view = layoutInflater.inflate(R.layout.banner_layout, null);
        //get the single object
        putOfferValues = sliderImg.get(position);

        imageView = view.findViewById(R.id.imageView);
        title = view.findViewById(R.id.title);
        url = view.findViewById(R.id.url);


        // A NullPointerException while loading the image or setting the text is printed, and the
        // page is still added with whatever was set before it.
        try {

            imageLoader = BannerVolleyRequest.getInstance(context).getImageLoader();
            imageLoader.get(putOfferValues.getSliderImageUrl(),
                    ImageLoader.getImageListener(imageView, R.drawable.shopping, android.R.drawable.ic_dialog_alert));

            url.setText(putOfferValues.getDealurl());
            title.setText(putOfferValues.getTitle());

        } catch (NullPointerException e) {

            e.printStackTrace();

        }


        // The handler looks the item up again by its captured position, because by then
        // putOfferValues may hold another page's item.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putOfferValues = sliderImg.get(position);

                getsite(putOfferValues.getDealurl(),putOfferValues.getTitle(),"","");

            }
        });


        // Index 0 inserts the page at the front of the container's children.
        container.addView(view, 0);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View)object;
        // Removes the view that instantiateItem added for this position.
        container.removeView(view);

    }

    /**
     * Checked in order: no active or connected network shows "Internet is required", an empty URL
     * shows "No Website Details", otherwise Browser starts. iconName and bgid arrive as empty
     * strings from the click handler and go into the extras unchanged.
     */
    private void getsite(String url,String name,String iconName,String bgid) {
        try {
            ConnectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            networkInfo = ConnectionManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (url.equals("")) {
                    Toast.makeText(context, "No Website Details", Toast.LENGTH_SHORT).show();
                } else {

                    Intent browser = new Intent(context, Browser.class);
                    // Needed because startActivity may be called from a context that is not an
                    // Activity.
                    browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    browser.putExtra("webname", name);
                    browser.putExtra("weburls", url);
                    browser.putExtra("iconName", iconName);
                    browser.putExtra("bgid", bgid);

                    context.startActivity(browser);
                }
            } else {
                Toast.makeText(context, "Internet is required", Toast.LENGTH_SHORT).show();
            }
        } catch (NullPointerException npe){
            npe.printStackTrace();
        }
    }



}
