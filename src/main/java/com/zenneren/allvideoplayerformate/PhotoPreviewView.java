/*
 * Layout that inflates a zoomable image view and shows one photo from the device in it, loaded by
 * Glide from the photo's path. It replaces the normal click handling of the layout, so a click on
 * the inner image reaches the listener set through setOnClickListener, with the image view as the
 * argument.
 */
package com.zenneren.allvideoplayerformate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenneren.allvideoplayerformate.helpercomponent.GestureImageView;

public class PhotoPreviewView extends LinearLayout implements View.OnClickListener {
    private View.OnClickListener clickListener;
    private GestureImageView imageView;

    public PhotoPreviewView(Context context) {
        super(context);
        try {
            // If inflation fails, the exception is printed and imageView stays null, so later
            // photo loads fail inside loadImage's catch.
            LayoutInflater.from(context).inflate(R.layout.view_photopreview, this, true);
            this.imageView = findViewById(R.id.iv_content_vpp);
            this.imageView.setOnClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImage(String str) {
        try {
            Glide.with(getContext()).load(str).into(this.imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showPhoto(AlbumLoader.Photo photo) {
        loadImage("file://" + photo.path);
    }

    @Override
    public void onClick(View view) {
        // Fires only for the inner image and only once a listener has been set; the listener gets
        // the image view, not this layout.
        if (view.getId() == R.id.iv_content_vpp && this.clickListener != null) {
            this.clickListener.onClick(this.imageView);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }
}
