/*
 * Subclasses RequestManager so that its builders and stored default options use this package's
 * subtypes. setRequestOptions turns any plain RequestOptions into a GlideRequestOptions by copying
 * it with apply. as creates every builder, and the typed accessors and load overloads cast what
 * the parent returns.
 */
package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options that already have the subtype are stored as they are. Others are copied into a
        // new GlideRequestOptions, so the options held here always have that type.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
        }
    }

    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceType) {
        // Every builder requested by resource type is a GlideRequestBuilder. The casts in asBitmap,
        // asDrawable and load hold only if the parent creates its builders through this method.
        return new GlideRequestBuilder<>(glide, this, resourceType, context);
    }

    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        // Loading by resource id or by string goes through the Drawable builder, which is why the
        // result is typed as Drawable.
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
}
