/*
 * Plays the video whose URI string arrives in the "video_path" extra as soon as the activity is
 * created. Standard MediaController playback controls are anchored to the VideoView.
 */
package com.zenneren.allvideoplayerformate;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

public class HideVideoplay extends Activity{
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hide_videoplay);
		final VideoView videoView = (VideoView) findViewById(R.id.videoView1);
		MediaController mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		// A missing extra passes null to Uri.parse, which throws.
		Uri videoUri = Uri.parse( getIntent().getStringExtra("video_path"));
		videoView.setMediaController(mediaController);
		videoView.setVideoURI(videoUri);
		videoView.requestFocus();
		videoView.start(); 
	}
}
