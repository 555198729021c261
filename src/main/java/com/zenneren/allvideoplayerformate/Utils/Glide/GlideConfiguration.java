package com.zenneren.allvideoplayerformate.Utils.Glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.DecodeFormat;

import java.io.InputStream;

import unnamed.ct0;
import unnamed.gt;
import unnamed.p3;
import unnamed.x4;

public class GlideConfiguration extends p3 {

    @Override
    public void a(Context context, Glide glide, Registry registry) {
        // Loads of x4 models yielding InputStream go through GlideUrlLoader.Factory.
        registry.c(x4.class, InputStream.class, new GlideUrlLoader.Factory());
    }

    @Override
    public void b(Context context, GlideBuilder builder) {
        // PREFER_ARGB_8888 asks for 4 bytes per pixel by default.
        builder.b(new ct0().h(DecodeFormat.PREFER_ARGB_8888));

        // 250 * 1024 * 1024 = 262,144,000 bytes of disk cache.
        int diskCacheSizeBytes = 1024 * 1024 * 250;
        builder.d(new gt(context, "glide", diskCacheSizeBytes));
    }
}
