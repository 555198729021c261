/*
 * Shows albums as a RecyclerView grid of cover images, with a native ad cell at every fifth
 * position after the first. Both getItemCount and onBindViewHolder turn a position into an album
 * index by subtracting the ad cells before it. An ad cell loads its ad once, when its holder is
 * created, and is never bound. Tapping a cover opens AlbumActivity with the album's index and
 * name. The adapter holds the caller's list itself, so later changes to it show up here.
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.zenneren.allvideoplayerformate.AlbumLoader.Album;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdMobLoader;

/**
 * Album cover grid with a native ad row at every fifth position, between the albums: the row at
 * position p shows album p - p / 5.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter {

    private ArrayList<Album> albums;
    Context context;

    public PhotoGridAdapter(ArrayList<Album> albums, Context context) {
        this.albums = albums;
        this.context = context;

        albums.size();
        // Replaces the process-wide VM policy with one that logs every violation it detects.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .build());

    }

    @Override
    public int getItemCount() {
        // Albums plus ad cells, with integer division. E.g. 10 albums give 10 + 8 / 4 = 12 cells,
        // with ads at 5 and 10. With 0 or 1 album, (size - 2) / 4 truncates to 0.
        return albums.size() + (albums.size() - 2) / 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded because 0 % 5 is 0.
        if (position != 0 && position % 5 == 0) {
            return 1; // Ad ViewHolder type
        } else if (position == 0) {
           // Type 3 falls to the default case of onCreateViewHolder, which inflates the album
           // layout with the adapter's context.
           return 3; // Regular photo item
        }
        return 0; // Regular photo item
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Ad holders are skipped; their ad was requested in the constructor.
        if (viewHolder instanceof PhotoViewHolder) {
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
            // Subtracts the ad cells at or before this position, e.g. position 11 shows album 11 -
            // 2 = 9.
            photoViewHolder.bind(position - position / 5);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0: // Regular photo item
                return new PhotoViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.photo_picker_album_layout, viewGroup, false));
            case 1: // Ad ViewHolder
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.native_item_ads, viewGroup, false);
                return new AdViewHolder(view);
            default:
                return new PhotoViewHolder(LayoutInflater.from(context)
                        .inflate(R.layout.photo_picker_album_layout, viewGroup, false));
        }
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout scrollContainer;
        FrameLayout admobContainer;
        NativeAdLayout facebookAdContainer;

        public AdViewHolder(View itemView) {
            super(itemView);

            scrollContainer = itemView.findViewById(R.id.hscrollContainer);
            admobContainer = itemView.findViewById(R.id.admob_native);
            facebookAdContainer = itemView.findViewById(R.id.fb_native);

            try {
                // The AdConfig flag and ad mode pick the provider: "admob", in any case, uses the
                // AdMob container, and any other mode uses the bordered container for the other
                // loader. With the flag off, the whole row is hidden.
                if (AdConfig.galleryPageNativeDisplay) {
                    if (AdConfig.adModeGalleryPage.equalsIgnoreCase("admob")) {

                        AdMobLoader.loadNativeAd(context, admobContainer, AdConfig.galleryPageAdmobNativeId);

                    } else {

                        scrollContainer.setBackgroundResource(R.drawable.adsborder);
                        AdLoader.loadNativeAd(context, facebookAdContainer, AdConfig.galleryPageFacebookNativeId);
                    }
                } else {
                    scrollContainer.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }

    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photoImage;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.media_photo_image);
        }

        void bind(final int position) {
            try {
                Glide.with(context)
                        .load("file://" + albums.get(position).cover.path)
                        .into(photoImage);
                // The listener captures this bind's position and is replaced on each rebind, so a
                // recycled holder opens its current album.
                photoImage.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(context, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        // Key_ID carries the album's index as a string, not a bucket id.
                        bundle.putString("Key_ID", "" + position);
                        bundle.putString("Key_Name", "" + albums.get(position).name);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            } catch (Exception e) {

            }
        }
    }

}
