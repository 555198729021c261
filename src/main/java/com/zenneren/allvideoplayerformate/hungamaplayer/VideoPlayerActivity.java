/*
 * Hosts a HungamaPlayerFragment beneath a toolbar. onCreate turns the launch extras into the
 * fragment's arguments, building a one-track list when only a "videofilename" path is given. The
 * options menu then acts on the fragment's current track (delete, share, properties), clicks the
 * fragment's popup button, or opens the equalizer with the fragment's audio session id.
 * hideSystemUi, showSystemUi and setVideoTitle affect only the toolbar.
 */
package com.zenneren.allvideoplayerformate.hungamaplayer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.EquilizerActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.Track;

public class VideoPlayerActivity extends AppCompatActivity {
    private HungamaPlayerFragment fragment;
    Toolbar toolbar;

    /** Plays songs from index i on; at the end of each the next one plays. */
    public static Intent newIntent(Context context, ArrayList<Track> songs, int i) {
        // i must be a valid index into songs or get throws; both the whole list and the chosen
        // track travel as extras.
        return new Intent(context, VideoPlayerActivity.class).putExtra("music_video_list", songs).putExtra("current_track", songs.get(i));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        Bundle bundle = getIntent().getExtras();
        // A path or URL alone ("videofilename") plays as a list of one.
        String path = bundle == null || bundle.containsKey("music_video_list") ? null : bundle.getString("videofilename");
        if (path != null) {
            Track track = new Track(0, new File(path).getName(), null, null, null, path, null, false, path, !path.contains("://"), 0);
            // These are written into the same Bundle that becomes the fragment's arguments below.
            bundle.putSerializable("music_video_list", new ArrayList<>(Collections.singletonList(track)));
            bundle.putSerializable("current_track", track);
        }
        fragment = new HungamaPlayerFragment();
        fragment.setArguments(bundle);
        // replace swaps out any fragment already in fl_video_player for the new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_video_player, fragment).commit();
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

    }

    public void hideSystemUi() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    public void setVideoTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void showSystemUi() {
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_player, menu);
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent reaching the running activity closes it rather than loading the new extras.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        } else if (id == R.id.action_delete) {
            // Each handler reads fragment.currentTrack at click time, so it acts on whatever track
            // is playing then.
            MainScreenActivity.confirmDeleteVideo(this, fragment.currentTrack, true);
            return true;
        } else if (id == R.id.action_share) {
            MainScreenActivity.shareItem(fragment.currentTrack);
            return true;
        } else if (id == R.id.action_Properties) {
            MainScreenActivity.showOptionsDialog(this, fragment.currentTrack);
            return true;
        } else if (id == R.id.action_popup) {
            // performClick runs the click listener of the fragment's own popup_play view;
            // getView() is null until the fragment's view exists.
            fragment.getView().findViewById(R.id.popup_play).performClick();
            return true;
        } else if (id == R.id.action_equalizer) {
            Intent launchEqualizer = new Intent(this, EquilizerActivity.class);
            // The equalizer receives the fragment's audio session id under the "sessionId" extra.
            launchEqualizer.putExtra("sessionId", fragment.getAudioSessionId());
            startActivity(launchEqualizer);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
