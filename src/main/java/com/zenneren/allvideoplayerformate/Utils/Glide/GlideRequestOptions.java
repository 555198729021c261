package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;

import unnamed.ct0;
import unnamed.e50;
import unnamed.j8;
import unnamed.jo;
import unnamed.k71;
import unnamed.oi0;
import unnamed.xo;

/**
 * Glide extension class.
 * <p>
 * Extend this class with functionality required for your app.
 */
public final class GlideRequestOptions extends ct0 {

    /**
     * Each override only narrows the return type so chained calls stay GlideRequestOptions. Every
     * cast holds only while the parent returns an instance of this class; otherwise it throws
     * ClassCastException at runtime.
     */
    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions)super.c();
    }

    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public GlideRequestOptions P() {
        return (GlideRequestOptions)super.P();
    }

    @Override
    public GlideRequestOptions Q() {
        return (GlideRequestOptions)super.Q();
    }

    @Override
    public GlideRequestOptions R() {
        return (GlideRequestOptions)super.R();
    }

    @Override
    public GlideRequestOptions O() {
        return (GlideRequestOptions)super.O();
    }

    @Override
    public GlideRequestOptions clone() {
        // The cast assumes the copy keeps this runtime class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions U(int width, int height) {
        return (GlideRequestOptions)super.U(width, height);
    }

    @Override
    public GlideRequestOptions c0(e50 transformation) {
        return (GlideRequestOptions)super.c0(transformation);
    }

    @Override
    public <Y> GlideRequestOptions b0(oi0<Y> option, Y y) {
        return (GlideRequestOptions)super.b0(option, y);
    }

    @Override
    public GlideRequestOptions g0(k71<Bitmap> transformation) {
        return (GlideRequestOptions)super.g0(transformation);
    }

    @Override
    public GlideRequestOptions e0(boolean flag) {
        return (GlideRequestOptions)super.e0(flag);
    }

    @Override
    public GlideRequestOptions j0(boolean flag) {
        return (GlideRequestOptions)super.j0(flag);
    }

    @Override
    public GlideRequestOptions e(Class<?> resourceClass) {
        return (GlideRequestOptions)super.e(resourceClass);
    }

    @Override
    public GlideRequestOptions h(DecodeFormat strategy) {
        return (GlideRequestOptions)super.h(strategy);
    }

    @Override
    public GlideRequestOptions g(xo key) {
        return (GlideRequestOptions)super.g(key);
    }

    @Override
    public GlideRequestOptions f(jo value) {
        return (GlideRequestOptions)super.f(value);
    }

    @Override
    public GlideRequestOptions d0(float value) {
        return (GlideRequestOptions)super.d0(value);
    }

    /**
     * GlideRequestManager uses this to copy plain options into this class.
     */
    @Override
    public GlideRequestOptions a(j8<?> other) {
        return (GlideRequestOptions)super.a(other);
    }

    @Override
    public GlideRequestOptions W(Priority priority) {
        return (GlideRequestOptions)super.W(priority);
    }

    @Override
    public GlideRequestOptions V(int resourceId) {
        return (GlideRequestOptions)super.V(resourceId);
    }
}
