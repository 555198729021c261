/*
 * Hosts an equalizer fragment for one audio session. A nonzero sessionId extra picks that session;
 * otherwise the running player service supplies its own session id. Either way the screen closes
 * when no service instance exists, and the fragment goes into the full_music_player container.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenneren.allvideoplayerformate.EqualizerFragment;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.player.MediaPlaybackService;
import com.zenneren.allvideoplayerformate.player.PlayerService;

public class EquilizerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equilizer_screen);

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            int sessionId = 0;
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                sessionId = extras.getInt("sessionId");
            }
            // A missing extra and a zero value both leave sessionId at 0, which selects the
            // service's own session.
            if (sessionId == 0) {
                showServiceEqualizer();
            } else {
                showSessionEqualizer(sessionId);
            }
        }
        try {
            // The navigation bar colour can be set only from API 21; any failure is printed and
            // ignored.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showServiceEqualizer() {
        PlayerService playerService = MediaPlaybackService.serviceInstance;
        if (playerService == null) {
            finish();
            return;
        }
        int sessionId = playerService.getAudioSessionId();
        EqualizerFragment eqFragment = EqualizerFragment.newBuilder().setAccentColor(Color.parseColor("#4caf50")).setAudioSessionId(sessionId).build();
        getSupportFragmentManager().beginTransaction().replace(R.id.full_music_player, eqFragment).commit();
    }

    private void showSessionEqualizer(int sessionId) {
        PlayerService playerService = MediaPlaybackService.serviceInstance;
        // Even with an explicit session id, the screen closes when no service instance is running.
        if (playerService == null) {
            finish();
            return;
        }
        EqualizerFragment eqFragment = EqualizerFragment.newBuilder().setAccentColor(Color.parseColor("#4caf50")).setAudioSessionId(sessionId).build();
        getSupportFragmentManager().beginTransaction().replace(R.id.full_music_player, eqFragment).commit();
    }

}
