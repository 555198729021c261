package com.zenneren.allvideoplayerformate.Utils.Glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

import unnamed.y4;

public class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream>{

    @Override
    public boolean handles(GlideUrl x4) {
        // Every GlideUrl model is accepted, with no filtering.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl x4, int width, int height, Options options) {
        // The width, height and options are not used.
        return new LoadData<InputStream>(new ObjectKey(x4), new y4(x4));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Each call returns a fresh loader, and nothing is shared between them.
            return new GlideUrlLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
