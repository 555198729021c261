/*
 * Shows photo albums in a two-column grid under a toolbar, plus a promo image that opens a
 * configured link. onCreateView inflates the layout, wires the promo image and the toolbar, then
 * calls setupRecyclerView, which builds the grid and its span rule before loadAlbums starts the
 * load. When the album list arrives, the listener stores it in the static albums field, builds a
 * fresh PhotoGridAdapter over it and shows or hides the empty-state text. Positions 0, 5, 10 and
 * so on span both columns.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.AlbumLoader;
import com.zenneren.allvideoplayerformate.PhotoGridAdapter;
import com.zenneren.allvideoplayerformate.R;

import java.util.ArrayList;

public class GalleryFragment extends BaseFragment implements FragmentCallbacks {
    /**
     * Static, so it is shared by every instance and outlives the fragment; each load replaces it
     * with a new copy of the loaded list.
     */
    public static ArrayList<AlbumLoader.Album> albums;
    private RecyclerView gridView;
    private GridLayoutManager layoutManager;
    private PhotoGridAdapter albumAdapter;
    private Context context;
    private TextView emptyView;
    ImageView promoImage;


    /**
     * Each result gets a new adapter rather than updating the old one, so the whole grid redraws
     * from the copied list; an empty result shows the empty-state text and a non-empty one hides
     * it.
     */
    private void loadAlbums() {
        new AlbumLoader().setListener(new AlbumLoader.AlbumsListener() {
            @Override
            public void onAlbumsLoaded(ArrayList<AlbumLoader.Album> data) {
                GalleryFragment.albums = new ArrayList<>(data);
                GalleryFragment.this.albumAdapter = new PhotoGridAdapter(GalleryFragment.albums, GalleryFragment.this.getContext());
                GalleryFragment.this.gridView.setAdapter(GalleryFragment.this.albumAdapter);
                GalleryFragment.this.emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
        AlbumLoader.loadAlbums(this.context, 0);
    }

    private void setupRecyclerView(View rootView) {
        gridView = rootView.findViewById(R.id.grid_view1);
        // Two spans, orientation 1 (vertical) and no reverse layout.
        layoutManager = new GridLayoutManager(getContext(), 2, 1, false);
        // Example: positions 0, 5 and 10 get span 2 and fill a row alone, while position 3 gets
        // span 1 and shares its row.
        layoutManager.setSpanSizeLookup(new PeriodicSpanSizeLookup(5, 1, 2));
        gridView.setLayoutManager(layoutManager);
        emptyView = rootView.findViewById(R.id.searchEmptyView);
        // Returning true consumes every touch on the empty-state view, so touches on it are not
        // passed on.
        emptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        emptyView.setText("NoPhotos");
        // Runs last because the load listener uses gridView and emptyView, which need to be
        // assigned first.
        loadAlbums();
    }

    // Gives every period-th item the wide span and all others the normal one.
    public class PeriodicSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        int normalSpan,period, wideSpan;

        /**
         * Takes the period first, which differs from the order in the field declaration.
         */
        public PeriodicSpanSizeLookup(int period, int normalSpan, int wideSpan) {
            this.period = period;
            this.normalSpan = normalSpan;
            this.wideSpan = wideSpan;
        }

        @Override
        public int getSpanSize(int position) {
            // Position 0 is always wide because 0 % period is 0; a period of 0 makes the modulo
            // throw ArithmeticException.
            return (position % period == 0) ? wideSpan : normalSpan;
        }
    }

    @Override
    public int onEvent(int position, Object pojo) {
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup parent, Bundle savedInstanceState) {
        rootView = inflator.inflate(R.layout.fragment_gallery, parent, false);
        promoImage=rootView.findViewById(R.id.queraka);
       RelativeLayout adMobView= rootView.findViewById(R.id.adMobView1);

        // INVISIBLE hides the promo image but keeps its space in the layout.
        if(!AdConfig.qurekaVisible)
            promoImage.setVisibility(View.INVISIBLE);
        promoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Custom Tabs extras: the session extra, even when null, and the toolbar color ask
                // a supporting browser to open the link in a styled tab, and setPackage pins one
                // browser app.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);

                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent.setPackage("com.android.chrome");

                    intent.setData(Uri.parse(AdConfig.qurekaLink));
                    startActivity(intent, extras);
                }catch (Exception e)
                {
                    // Reached when the pinned package can't open the link, for example when it
                    // isn't installed; the same intent without setPackage lets any app that
                    // handles the link open it, and a failure here is not caught.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);

                    intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", ContextCompat.getColor(view.getContext(), R.color.colorPrimary));
                    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                    intent.setData(Uri.parse(AdConfig.qurekaLink));
                    startActivity(intent, extras);
                }
            }
        });




        Toolbar toolbar = rootView.findViewById(R.id.toolbar2);
        // The cast requires the host to be an AppCompatActivity; setSupportActionBar makes this
        // toolbar the activity's action bar.
        AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        toolbar.setTitle("Gallary");
        // Tints the toolbar's overflow menu icon white.
        Drawable drawable=toolbar.getOverflowIcon();
        drawable.setTint(getResources().getColor(R.color.white));
        // Runs after the toolbar setup, so the grid is built and the album load starts each time a
        // view is created.
        setupRecyclerView(rootView);
        return rootView;
    }
}
