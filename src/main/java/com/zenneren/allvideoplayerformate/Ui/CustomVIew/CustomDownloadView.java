/*
 * Download button that shows or hides itself depending on whether the track's file path exists.
 */
package com.zenneren.allvideoplayerformate.Ui.CustomVIew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;

import unnamed.Track;

/** The player's download button: hidden for a track whose file is already on the device. */
public class CustomDownloadView extends AppCompatImageView {

    public CustomDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the track at that queue index. */
    public void update(long trackId, int index, Track track) {
        // A null track or a null path counts as not on the device, so the button stays visible;
        // index and trackId are not used.
        boolean onDevice = track != null && track.getPath() != null && new File(track.getPath()).exists();
        setVisibility(onDevice ? GONE : VISIBLE);
    }
}
