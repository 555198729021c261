package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import unnamed.bt0;
import unnamed.ct0;
import unnamed.r60;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, r60 lifecycle, bt0 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void v(ct0 requestOptions) {
        // Options of another class are copied into a fresh GlideRequestOptions. This keeps the
        // casts in GlideRequestOptions valid wherever these options are used.
        if (requestOptions instanceof GlideRequestOptions) {
            super.v(requestOptions);
        } else {
            super.v(new GlideRequestOptions().a(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> i(Class<ResourceType> resourceType) {
        // Every builder requested by resource type is a GlideRequestBuilder. The casts in j, k, p
        // and q hold only if the parent creates its builders through this method.
        return new GlideRequestBuilder<>(k, this, resourceType, l);
    }

    @Override
    public GlideRequestBuilder<Bitmap> j() {
        return (GlideRequestBuilder<Bitmap>) super.j();
    }

    @Override
    public GlideRequestBuilder<Drawable> k() {
        return (GlideRequestBuilder<Drawable>) super.k();
    }

    @Override
    public GlideRequestBuilder<Drawable> p(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.p(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> q(String string) {
        return (GlideRequestBuilder<Drawable>) super.q(string);
    }
}
