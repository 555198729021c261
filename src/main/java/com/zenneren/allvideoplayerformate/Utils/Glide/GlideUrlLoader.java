package com.zenneren.allvideoplayerformate.Utils.Glide;

import java.io.InputStream;

import unnamed.ge0;
import unnamed.md0;
import unnamed.nd0;
import unnamed.qg0;
import unnamed.wi0;
import unnamed.x4;
import unnamed.y4;

public class GlideUrlLoader implements md0<x4, InputStream>{

    @Override
    public boolean a(x4 x4) {
        // Every x4 model is accepted, with no filtering.
        return true;
    }

    @Override
    public md0.a<InputStream> b(x4 x4, int width, int height, wi0 options) {
        // The width, height and options are not used.
        return new a<InputStream>(new qg0(x4), new y4(x4));
    }

    public static class Factory implements nd0<x4, InputStream> {

        @Override
        public md0<x4, InputStream> b(ge0 multiFactory) {
            // Each call returns a fresh loader, and nothing is shared between them.
            return new GlideUrlLoader();
        }
    }
}
