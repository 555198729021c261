/*
 * Full-screen host for the music player fragment, with the layout drawn behind the system bars.
 * onCreate records the activity in the static instance. Other code can then reach the fragment
 * through getPlayerFragment until the activity finishes or is destroyed.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.zenneren.allvideoplayerformate.R;

import unnamed.MediaUtils;
import unnamed.FullMusicPlayerFragment;

/**
 * Full-screen player host that exposes its FullMusicPlayerFragment through a static instance.
 */
public class FullMusicPlayerActivity extends AppCompatActivity {
    private FullMusicPlayerFragment musicFragment;
    public static FullMusicPlayerActivity instance;

    /**
     * Returns null when no activity exists or it is finishing. It also returns null after
     * recreation, since the fragment field is set only on first creation.
     */
    public static FullMusicPlayerFragment getPlayerFragment() {
        if (instance == null) return null;
        if (instance.isFinishing()) return null;

        return instance.musicFragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MediaUtils.requestWindowFeature(this);
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_full_player_screen);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (savedInstanceState == null) {
            musicFragment = new FullMusicPlayerFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.full_music_player, musicFragment);
            // commitAllowingStateLoss adds the fragment even if state has already been saved,
            // accepting that this change could be lost.
            transaction.commitAllowingStateLoss();
        }
        MediaUtils.setNavigationBarColor(FullMusicPlayerActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field makes getPlayerFragment return null and stops the destroyed
        // activity from being referenced; a newer instance keeps its place.
        if (instance == this)
            instance = null;
    }
}
