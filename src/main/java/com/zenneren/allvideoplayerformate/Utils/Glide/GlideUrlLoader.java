/*
 * Loads GlideUrl models as InputStreams by fetching them over HTTP. GlideConfiguration registers
 * it through the nested Factory, which creates the loader instances.
 */
package com.zenneren.allvideoplayerformate.Utils.Glide;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream>{

    @Override
    public boolean handles(GlideUrl url) {
        // Every GlideUrl model is accepted, with no filtering.
        return true;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl url, int width, int height, Options options) {
        // The cache key wraps only the URL, so the same URL gives the same key whatever the width,
        // height and options. The fetch timeout is the TIMEOUT option's default value, not a value
        // read from options.
        return new LoadData<InputStream>(new ObjectKey(url), new HttpUrlFetcher(url, HttpGlideUrlLoader.TIMEOUT.getDefaultValue()));
    }

    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // The loader holds no state, so each call can return a fresh instance.
            return new GlideUrlLoader();
        }

        /**
         * Left empty because the factory holds nothing to release.
         */
        @Override
        public void teardown() {
        }
    }
}
