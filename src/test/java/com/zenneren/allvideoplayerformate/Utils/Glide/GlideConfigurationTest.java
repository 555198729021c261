/*
 * The test checks that Glide.with hands out this package's GlideRequestManager and
 * GlideRequestBuilder types and that default request options prefer ARGB_8888, which shows the app
 * module was applied. Teardown resets the Glide singleton so the next test builds it again.
 */
package com.zenneren.allvideoplayerformate.Utils.Glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideConfigurationTest {

    @After
    public void tearDown() {
        Glide.tearDown();
    }

    @Test
    public void glideStartsWithTheAppModule() {
        Context context = RuntimeEnvironment.getApplication();
        RequestManager manager = Glide.with(context);
        assertTrue(manager instanceof GlideRequestManager);
        assertTrue(manager.load("file:///sdcard/a.jpg") instanceof GlideRequestBuilder);
        // Comparing whole option sets shows the default options hold exactly the ARGB_8888 format
        // and nothing else.
        assertEquals(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).getOptions(),
                manager.asDrawable().getOptions());
    }
}
