/*
 * Plays the video stream at AdConfig.newsLink on a SurfaceView, and opens a configured link when
 * the shimmer view is tapped. Surface creation drives setup: surfaceCreated builds a MediaPlayer
 * bound to the surface holder and prepares it asynchronously. Playback begins only after both
 * onPrepared and a nonzero onVideoSizeChanged have arrived, in either order, and two flags track
 * this. onPause and onDestroy release the player and clear those flags, so a new player is built
 * only when the surface is created again.
 */
package com.zenneren.allvideoplayerformate.NewsFiles;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenneren.allvideoplayerformate.R;

import unnamed.AdConfig;

public class NewsActivity extends AppCompatActivity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;

    /**
     * Together with prepared, this gates startPlayback. Each callback sets its own flag and starts
     * playback only if the other flag is already set, so playback starts exactly once whether
     * preparation or the size report comes first.
     */
    private boolean sizeKnown;
    private boolean prepared;
    private int videoHeight;
    private int videoWidth;
    FrameLayout adContainer;
    private String path;

    ShimmerFrameLayout shimmerContainer;

    private SurfaceView surfaceView;

    /**
     * Clears the size and both gates when a player is built or released, so a later onPrepared
     * cannot start playback with an earlier player's dimensions.
     */
    private void resetState() {
        videoWidth = 0;
        videoHeight = 0;
        prepared = false;
        sizeKnown = false;
    }

    /**
     * Buffering progress changes no field of this activity.
     */
    public void onBufferingUpdate(MediaPlayer arg0, int percent) {

        new StringBuilder("onBufferingUpdate percent:").append(percent);

    }

    public NewsActivity() {
        sizeKnown = false;
        prepared = false;
    }

    /**
     * Builds a player for the current surface. An empty link only raises a toast and setup goes
     * on. Any exception from the setup calls is caught and turned only into a message string, so
     * no playback starts.
     */
    private void preparePlayer() {
        resetState();
        try {
            path = AdConfig.newsLink;
            if ("".equals(path)) {
                Toast.makeText(this, "Please edit MediaPlayerDemo_Video Activity, and set the path variable to your media file URL.", Toast.LENGTH_LONG).show();
            }

            new StringBuilder("Path = ").append(path);

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            // Binding needs a surface that already exists; preparePlayer runs from surfaceCreated,
            // where one does.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            // Prepared off the UI thread: a stream buffers first, and onPrepared then starts it.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        } catch (Exception e) {
            new StringBuilder("error: ").append(e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        RelativeLayout hscrollContainer = (RelativeLayout) findViewById(R.id.hscrollContainer);

        adContainer = (FrameLayout) findViewById(R.id.admob_native);

        NativeAdLayout fbNative = (NativeAdLayout) findViewById(R.id.fb_native);

        shimmerContainer = (ShimmerFrameLayout) findViewById(R.id.shimmer_view_container);
        // Opens the link from AdConfig as a Custom Tabs request: the session extra, even with a
        // null binder, marks the intent as one, and the other extras set the toolbar colour and
        // allow instant apps.
        shimmerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(NewsActivity.this, R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    // Pinning the package makes startActivity throw when that browser is absent,
                    // which sends control to the catch block below.
                    intent.setPackage("com.android.chrome");
                    intent.setData(Uri.parse(AdConfig.qurekaLink));
                    NewsActivity.this.startActivity(intent, extras);
                } catch (Exception e) {
                    // Chrome is not available: let any browser open the link
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(NewsActivity.this, R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setData(Uri.parse(AdConfig.qurekaLink));
                    NewsActivity.this.startActivity(intent, extras);
                }
            }
        });

    }

    public void onCompletion(MediaPlayer arg0) {
    }

    /**
     * Releases the player and clears the gates; only a later surfaceCreated builds a new player.
     */
    protected void onDestroy() {
        super.onDestroy();
        releasePlayer();
        resetState();
    }

    /**
     * Pausing frees the player rather than just stopping it, so a rebuilt player starts from the
     * beginning of the stream.
     */
    protected void onPause() {
        super.onPause();
        releasePlayer();
        resetState();
    }

    /**
     * Marks preparation done and starts playback if a valid size has already been reported.
     */
    public void onPrepared(MediaPlayer mediaplayer) {

        prepared = true;
        if (sizeKnown) startPlayback();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Sizes the surface buffer to the reported video, for example 1280 by 720, and then starts.
     * Callers reach this only with both gates set, so mediaPlayer is prepared.
     */
    private void startPlayback() {
        surfaceHolder.setFixedSize(videoWidth, videoHeight);
        mediaPlayer.start();
    }

    public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {

        // A zero dimension leaves sizeKnown false, so playback keeps waiting for a later call. For
        // example, 0 by 720 is ignored, while 640 by 360 is stored and may start playback.
        if (width == 0 || height == 0) {
            new StringBuilder("invalid video width(").append(width).append(") or height(").append(height).append(")");

            return;
        } else {
            sizeKnown = true;
            videoWidth = width;
            videoHeight = height;
            if (prepared) startPlayback();
        }

    }

    public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k) {
    }

    public void surfaceCreated(SurfaceHolder surfaceholder) {
        preparePlayer();
    }

    /**
     * Nothing happens here; the player is released through onPause instead.
     */
    public void surfaceDestroyed(SurfaceHolder surfaceholder) {
    }

}
