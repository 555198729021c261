/*
 * Heart icon for the player that switches between the selector's two images through its selected
 * flag.
 */
package com.zenneren.allvideoplayerformate.Ui.CustomVIew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.zenneren.allvideoplayerformate.R;

import unnamed.Track;

/** The player's heart: selected while the shown track is a favourite, drawn in a tint colour. */
public class CustomAllFavoriteView extends AppCompatImageView {

    public CustomAllFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // favorite_selector supplies the image for the selected state and the image for the
        // unselected state.
        setImageResource(R.drawable.favorite_selector);
    }

    /** A colour resource. */
    public void setTintColor(int colorRes) {
        ImageViewCompat.setImageTintList(this, ContextCompat.getColorStateList(getContext(), colorRes));
    }

    /** Shows the track at that queue index. */
    public void update(long trackId, int index, Track track) {
        // index is not used. For example, trackId 7 with track 7 marked favourite selects the
        // heart, while a track 8, a non-favourite track or a null track clears it.
        setSelected(track != null && track.getId() == trackId && track.isFavorite());
    }
}
