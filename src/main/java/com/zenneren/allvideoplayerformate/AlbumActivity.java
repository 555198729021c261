/*
 * Shows one album's photos in a two-column grid. onCreate inflates the layout, then setupToolbar
 * reads the album name and index from the launching intent, points the static images and folderId
 * at that album in GalleryFragment.albums, and titles the toolbar with the name and photo count.
 * setupRecyclerView then builds the grid and an AlbumAdapter over images. The order matters,
 * because the adapter is built from images, so setupToolbar must run first. AlbumAdapter reads the
 * static folderId later, when a photo is tapped.
 */
package com.zenneren.allvideoplayerformate;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import unnamed.GalleryFragment;

public class AlbumActivity extends AppCompatActivity {
    /**
     * Static so the adapter and other screens can reach the current album; setupToolbar makes it
     * refer to the album's own photo list.
     */
    public static ArrayList<AlbumLoader.Photo> images = new ArrayList<>();
    public static int folderId = 0;
    private AlbumAdapter adapter;
    private GridLayoutManager layoutManager;
    private RecyclerView recyclerView;

    /**
     * Lets chosen positions take a different number of grid columns from the rest.
     */
    public class PeriodicSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        int period;
        int normalSpan;
        int headerSpan;

        public PeriodicSpanSizeLookup(int period, int span, int headerSpan) {
            this.period = period;
            this.normalSpan = span;
            this.headerSpan = headerSpan;
        }

        /**
         * In this 2-column grid with period 5, positions 0, 5, 10, … return headerSpan 2 and
         * fill the row. All other positions take one column.
         */
        public int getSpanSize(int position) {
            if (position % this.period == 0) {
                return this.headerSpan;
            }
            return this.normalSpan;
        }
    }

    @SuppressLint("NewApi")
    private void setupToolbar() {
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("Key_Name");
        // Key_ID arrives as a string. A non-numeric value throws NumberFormatException, and the
        // parsed number is used directly as an index into GalleryFragment.albums.
        folderId = Integer.parseInt(bundle.getString("Key_ID"));
        images = GalleryFragment.albums.get(folderId).photos;
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // The count in the title is the number of photos and does not include the ad rows the
        // adapter adds.
        toolbar.setTitle(name + " (" + images.size() + ")");
        Drawable overflowIcon = toolbar.getOverflowIcon();
        assert overflowIcon != null;
        overflowIcon.setTint(getResources().getColor(R.color.white));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupRecyclerView() {
        this.recyclerView = findViewById(R.id.grid_view1);
        // The arguments are 2 spans, orientation 1 (vertical) and no reversed layout.
        this.layoutManager = new GridLayoutManager(this, 2, 1, false);
        // With a period of 5, positions 0, 5 and 10 span both columns. Positions 5 and 10 are the
        // adapter's ad rows, and position 0 is a full-width photo.
        this.layoutManager.setSpanSizeLookup(new PeriodicSpanSizeLookup(5, 1, 2));
        this.recyclerView.setLayoutManager(this.layoutManager);
        setupAdapter();
    }

    private void setupAdapter() {
        // The adapter holds the same list that images refers to.
        this.adapter = new AlbumAdapter(images, this);
        this.adapter.notifyDataSetChanged();
        this.recyclerView.setAdapter(this.adapter);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        setupToolbar();
        setupRecyclerView();
    }

    /**
     * Closes the activity directly instead of using the default back handling.
     */
    public void onBackPressed() {
        finish();
    }

    /**
     * The toolbar's up arrow finishes the activity, and the call still falls through to the
     * superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
