/*
 * Subclasses RequestOptions as a final class whose chaining methods return GlideRequestOptions, so
 * a chain keeps this type. GlideRequestManager stores its options as this type and turns plain
 * options into it through apply. Each override calls the parent method and casts the result. A
 * cast holds only while the parent returns this object, or an object with the same runtime class.
 */
package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Glide extension class.
 * <p>
 * Extend this class with functionality required for your app.
 */
public final class GlideRequestOptions extends RequestOptions {

    @Override
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.centerCrop();
    }

    /**
     * Once auto-clone is set, later changes apply to a copy rather than to this locked instance.
     */
    @Override
    public GlideRequestOptions autoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.optionalCenterInside();
    }

    @Override
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions)super.optionalCircleCrop();
    }

    @Override
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.optionalFitCenter();
    }

    /**
     * optionalCenterCrop, unlike centerCrop, does not require the resource type to support the
     * crop.
     */
    @Override
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.optionalCenterCrop();
    }

    /**
     * The cast requires the copy to keep the runtime class, GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions)super.override(width, height);
    }

    /**
     * The key is added to the cache key, so changing it leads to a fresh load instead of a cache
     * hit.
     */
    @Override
    public GlideRequestOptions signature(Key transformation) {
        return (GlideRequestOptions)super.signature(transformation);
    }

    /**
     * The type parameter Y makes the value's type match the option's type at compile time.
     */
    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y y) {
        return (GlideRequestOptions)super.set(option, y);
    }

    @Override
    public GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.transform(transformation);
    }

    @Override
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions)super.skipMemoryCache(flag);
    }

    @Override
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions)super.useAnimationPool(flag);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions)super.decode(resourceClass);
    }

    /**
     * Sets the preferred bitmap format. GlideConfiguration uses it to prefer ARGB_8888.
     */
    @Override
    public GlideRequestOptions format(DecodeFormat strategy) {
        return (GlideRequestOptions)super.format(strategy);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy key) {
        return (GlideRequestOptions)super.downsample(key);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideRequestOptions)super.diskCacheStrategy(value);
    }

    /**
     * Scales the target size. For example, a 300x300 target with 0.5 is loaded at 150x150.
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float value) {
        return (GlideRequestOptions)super.sizeMultiplier(value);
    }

    /**
     * GlideRequestManager.setRequestOptions calls this on an empty instance, copying in every
     * option set on other.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> other) {
        return (GlideRequestOptions)super.apply(other);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions)super.priority(priority);
    }

    /**
     * The resource id names the drawable shown while the load is in progress.
     */
    @Override
    public GlideRequestOptions placeholder(int resourceId) {
        return (GlideRequestOptions)super.placeholder(resourceId);
    }
}
