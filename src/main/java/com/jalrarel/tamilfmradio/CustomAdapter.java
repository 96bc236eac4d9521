/*
 * Binds a list of stations to card views that show each station's name, stream address and logo.
 * Tapping a logo tells RadioManager to play or pause that station and logs the tap for analytics.
 * It then asks the host screen to refresh through setDatavalues, choosing Dashboard or Detailed by
 * the string given to the constructor. The list is kept by reference, and getItemCount reads its
 * size each time it is called.
 */
package com.jalrarel.tamilfmradio;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jalrarel.tamilfmradio.util.Shoutcast;

import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.MyViewHolder> {

    RadioManager radioManager;
    Context mContext;
    private List<Shoutcast> shoutcasts;
    private static final String TAG = "CustomAdapter";
    /**
     * Compared with "Dashs" on each tap; any other value makes the tap treat the context as a
     * Detailed.
     */
    String presentactivity;
    /**
     * Fetched when the adapter is built. onBindViewHolder fetches it again if it is still null.
     */
    ImageLoader imageLoader = MyApplication.getInstance().getImageLoader();

    public CustomAdapter(Context context, List<Shoutcast> shoutcasts,String pass) {
        this.shoutcasts = shoutcasts;
        this.mContext = context;
        this.presentactivity = pass;

        radioManager = RadioManager.with(context);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView name,site;
        NetworkImageView imageViewIcon;
        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.name);
            this.site = itemView.findViewById(R.id.site);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
        }



    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cards_layout, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView name = holder.name;
        TextView site = holder.site;
        NetworkImageView imageViewIcon = holder.imageViewIcon;
        if (imageLoader == null)
            imageLoader = MyApplication.getInstance().getImageLoader();

        name.setText(shoutcasts.get(listPosition).getName());

        // The second text line shows the stream address, not a site name.
        site.setText(shoutcasts.get(listPosition).getUrl());

        // The default drawable is set first, so a station with an empty image string keeps it.
        // Only a non-empty image address is loaded over it.
        imageViewIcon.setDefaultImageResId(R.drawable.tamilradio_small);
        if(!shoutcasts.get(listPosition).getImage().equals(""))
            imageViewIcon.setImageUrl(this.shoutcasts.get(listPosition).getImage(), imageLoader);


        // The listener captures the position at bind time and reads the list at that index when
        // tapped. A holder rebound to another row gets a new listener.
        imageViewIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name, image and stream address are passed to RadioManager in that order.
                radioManager.playOrPause(shoutcasts.get(listPosition).getName(), shoutcasts.get(listPosition).getImage(), shoutcasts.get(listPosition).getUrl());
                Utils.setFMAnalytics(shoutcasts.get(listPosition).getName(), mContext);
                // The screen named when the adapter was made decides which activity type the
                // context is cast to. A mismatch logs the ClassCastException and skips the refresh.
                if (presentactivity.equals("Dashs")) {
                    try {
                        ((Dashboard) mContext).setDatavalues();
                    }
                    catch (ClassCastException e){
                        Log.i(TAG,"Exception "+e);
                    }
                }
                else{
                    try {
                        ((Detailed) mContext).setDatavalues();
                    }
                    catch (ClassCastException e){
                        Log.i(TAG,"Exception "+e);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // This follows the list's current size, so entries added to the shared list are counted on
        // the next layout pass.
        return shoutcasts.size();
    }
}
