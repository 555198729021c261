/*
 * Fills the album grid by mixing the album's photos with native ad rows. getItemCount and
 * getItemViewType set the layout, and onCreateViewHolder inflates a photo or ad row for each type.
 * onBindViewHolder maps a photo position back to a list index, and ImageViewHolder then loads that
 * file with Glide and sends a tap to PhotoPreviewActivity. An ad row chooses its ad network from
 * AdConfig when the holder is created, not when it is bound, so a recycled ad row keeps its first
 * content.
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdMobLoader;

/**
 * Grid adapter over an album's photos. Positions 5, 10, … show a native ad between the photos, so
 * the row at position p shows photo p - p / 5.
 */
public class AlbumAdapter extends RecyclerView.Adapter {
    Context context;
    private ArrayList<AlbumLoader.Photo> items;
    /**
     * Overwritten by every new photo holder, so it ends up as the most recently created photo item
     * view.
     */
    View lastView;

    public class AdsViewHolder extends RecyclerView.ViewHolder {
        FrameLayout admobContainer;
        NativeAdLayout facebookContainer;
        RelativeLayout container;
        ShimmerFrameLayout shimmerContainer;

        public AdsViewHolder(AlbumAdapter adapter, View admobnative) {
            super(admobnative);
            this.container =  admobnative.findViewById(R.id.hscrollContainer);
            this.admobContainer =  admobnative.findViewById(R.id.admob_native);
            this.facebookContainer =  admobnative.findViewById(R.id.fb_native);
            this.shimmerContainer =  admobnative.findViewById(R.id.shimmer_view_container);
            // Opens AdConfig.qurekaLink in Chrome with Custom Tabs extras. If that throws, for
            // example because Chrome is missing, the catch retries without a package so any viewer
            // can open it. A failure of the retry is not caught.
            this.shimmerContainer.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    try {
                        final String EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION";
                        final String EXTRA_CUSTOM_TABS_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
                        final String EXTRA_ENABLE_INSTANT_APPS = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS";

                        //Specify package name to mandate chrome usage
                        Intent toChrome = new Intent(Intent.ACTION_VIEW);
                        Bundle toChromeBundle = new Bundle();
                        // The session key must be present, even when null, for the browser to
                        // treat the intent as a Custom Tabs request.
                        toChromeBundle.putBinder(EXTRA_CUSTOM_TABS_SESSION, null);
                        toChrome.putExtras(toChromeBundle);
                        toChrome.putExtra(EXTRA_CUSTOM_TABS_TOOLBAR_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));
                        toChrome.putExtra(EXTRA_ENABLE_INSTANT_APPS, true);
                        toChrome.setPackage("com.android.chrome");
                        toChrome.setData(Uri.parse(AdConfig.qurekaLink));
                        context.startActivity(toChrome,
                                toChromeBundle);

                    } catch (Exception ex) {
                        final String EXTRA_CUSTOM_TABS_SESSION = "android.support.customtabs.extra.SESSION";
                        final String EXTRA_CUSTOM_TABS_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR";
                        final String EXTRA_ENABLE_INSTANT_APPS = "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS";

                        Intent toChrome = new Intent(Intent.ACTION_VIEW);
                        Bundle toChromeBundle = new Bundle();
                        toChromeBundle.putBinder(EXTRA_CUSTOM_TABS_SESSION, null);
                        toChrome.putExtras(toChromeBundle);
                        toChrome.putExtra(EXTRA_CUSTOM_TABS_TOOLBAR_COLOR, ContextCompat.getColor(context, R.color.colorPrimary));
                        toChrome.putExtra(EXTRA_ENABLE_INSTANT_APPS, true);
                        toChrome.setData(Uri.parse(AdConfig.qurekaLink));
                        context.startActivity(toChrome,
                                toChromeBundle);
                    }


                }
            });
            // Runs only when album-page natives are enabled. The mode matches ignoring case:
            // "admob" fills the AdMob container, "qureka" shows the shimmer view whose tap opens
            // the link, and any other value adds a border and loads a Facebook native ad. When
            // display is off, the row stays as inflated.
            if (AdConfig.albumPageNativeDisplay) {
                if (AdConfig.adModeAlbumPage.equalsIgnoreCase("admob")) {
                    AdMobLoader.loadNativeAd(AlbumAdapter.this.context, this.admobContainer, AdConfig.albumPageAdmobNativeId);
                } else if (AdConfig.adModeAlbumPage.equalsIgnoreCase("qureka")) {
                    this.shimmerContainer.setVisibility(View.VISIBLE);
                } else {
                    this.container.setBackgroundResource(R.drawable.blackborder);
                    AdLoader.loadNativeAd(AlbumAdapter.this.context, this.facebookContainer, AdConfig.albumPageFacebookNativeId);
                }
            }
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(AlbumAdapter adapter, View itemView) {
            super(itemView);
            AlbumAdapter.this.lastView = itemView;
            this.imageView =  itemView.findViewById(R.id.album_image);
        }

        /**
         * The position argument is already an index into items, shifted past the ad rows by
         * onBindViewHolder.
         */
        void bindImage(final int position) {
            try {
                com.bumptech.glide.Glide.with(AlbumAdapter.this.context).load("file://" + AlbumAdapter.this.items.get(position).path).into(this.imageView);
                this.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(AlbumAdapter.this.context, PhotoPreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("Key_FolderID", AlbumActivity.folderId);
                        // The photo index is passed, paired with the static folderId.
                        bundle.putInt("Key_ID", position);
                        intent.putExtras(bundle);
                        AlbumAdapter.this.context.startActivity(intent);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    public AlbumAdapter(ArrayList<AlbumLoader.Photo> items, Context context) {
        this.items = items;
        this.context = context;
        items.size();
        // Sets a VM-wide StrictMode policy that detects all VM violations and only logs them. Each
        // new adapter sets it again.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
    }

    public int getItemCount() {
        // The count is the photos plus one ad row for every four photos after the first two, using
        // integer division. For example, 10 photos give 10 + 8/4 = 12 positions, with ads at 5 and
        // 10 and 10 photo rows. For 0 to 5 photos, (n - 2) / 4 truncates to 0, so there are no
        // ads.
        return this.items.size() + (this.items.size() - 2) / 4;
    }

    public int getItemViewType(int position) {
        // Position 0 gives 3, every other multiple of 5 gives 1 (ad), and all other positions give
        // 0. For example, 0→3, 4→0, 5→1, 6→0.
        return (position % 5 != 0 || position == 0) ? position == 0 ? 3 : 0 : 1;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each ad row before a position shifts it back by one. For example, position 7 shows photo
        // 7 - 1 = 6, and position 11 shows photo 9. Ad holders get no binding here.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bindImage(position - position / 5);
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ImageViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.album_image, parent, false));
            case 1:
                return new AdsViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.native_item_ads, parent, false));
            // Type 3, used only at position 0, reaches this default. It inflates the same photo
            // layout but with the adapter's context instead of the parent's.
            default:
                return new ImageViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.album_image, parent, false));
        }
    }
}
