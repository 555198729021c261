/*
 * Drives NewsActivity under Robolectric through stream preparation, playback start and the promo
 * tap. The stream's shadow media info is registered before the activity is built. The surface
 * holder is handed to the activity by hand, and its private player is read by reflection. The main
 * looper is then advanced by the prepare delay before the video is sized.
 */
package com.zenneren.allvideoplayerformate.NewsFiles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceView;

import com.zenneren.allvideoplayerformate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {

    @Test
    public void playsTheNewsStreamAndOpensThePromoLink() {
        AdConfig.newsLink = "http://localhost/news.m3u8";
        AdConfig.qurekaLink = "http://localhost/promo";
        // MediaInfo(60000, 2000) gives the shadow player a 60 s duration and a 2 s preparation
        // delay. That delay is why the state stays PREPARING until the looper is idled for 2000
        // ms; the key must match the link set just above.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AdConfig.newsLink), new ShadowMediaPlayer.MediaInfo(60000, 2000));
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class).setup().get();
        SurfaceView surface = activity.findViewById(R.id.surface);
        activity.surfaceCreated(surface.getHolder());
        MediaPlayer player = ReflectionHelpers.getField(activity, "mediaPlayer");
        // The stream buffers while the screen goes on; it is prepared 2 s later.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(player).getState());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(player).getState());
        // Playback starts on the size callback, not on preparation: the state moves from PREPARED
        // to STARTED only after this call.
        activity.onVideoSizeChanged(player, 640, 360);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());

        activity.findViewById(R.id.shimmer_view_container).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdConfig.qurekaLink, intent.getDataString());
        assertEquals("com.android.chrome", intent.getPackage());
    }
}
