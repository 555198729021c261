package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import unnamed.e50;
import unnamed.j8;
import unnamed.jo;
import unnamed.k71;
import unnamed.oi0;
import unnamed.xo;
import unnamed.ys0;

/**
 * Glide extension class.
 * <p>
 * Extend this class with functionality required for your app.
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    /**
     * This constructor is package-private, so builders come from GlideRequestManager.i within this
     * package.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override only narrows the return type so chained calls keep GlideRequestBuilder. Every
     * cast relies on the parent returning this builder or another GlideRequestBuilder; anything
     * else throws ClassCastException.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> P() {
        return (GlideRequestBuilder<TranscodeType>) super.P();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> Q() {
        return (GlideRequestBuilder<TranscodeType>) super.Q();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> R() {
        return (GlideRequestBuilder<TranscodeType>) super.R();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast assumes the clone keeps this runtime class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequestBuilder<TranscodeType> U(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.U(width, height);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> c0(e50 transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.c0(transformation);
    }

    @Override
    public <Y> GlideRequestBuilder<TranscodeType> b0(oi0<Y> option, Y y) {
        return (GlideRequestBuilder<TranscodeType>) super.b0(option, y);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g0(k71<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.g0(transformation);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> j0(boolean flag) {
        return (GlideRequestBuilder<TranscodeType>) super.j0(flag);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> e(Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> g(xo key) {
        return (GlideRequestBuilder<TranscodeType>) super.g(key);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> f(jo value) {
        return (GlideRequestBuilder<TranscodeType>) super.f(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> d0(float value) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(value);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> a(j8<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> W(Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.W(priority);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> V(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.V(resourceId);
    }

    /**
     * Transition options must match the builder's TranscodeType.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> m0(ys0<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.m0(transitionOptions);
    }

    /**
     * The model setters return the narrowed type too, so a load chain can continue after choosing
     * its source.
     */
    @Override
    public GlideRequestBuilder<TranscodeType> A0(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.A0(uri);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> B0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.B0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> C0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.C0(model);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> D0(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.D0(string);
    }
}
