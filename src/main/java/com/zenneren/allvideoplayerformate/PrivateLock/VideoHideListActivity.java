/*
 * Lists the files in the app's private folder as VideoItem entries and shows them through
 * VideoAdapter, as a list or a two-column grid. The sort order comes from HideStore: mode 0 by
 * name, 1 by date, 2 by size and 3 by digits in the name, plus an ascending flag. onCreate must
 * assign settings before loadVideos, because loadVideos reads these values and ends by calling
 * setupRecycler, which builds a new adapter. The options menu shows and changes these settings and
 * reloads or rebuilds the list. The search box filters through the adapter, and other menu items
 * open ChangePassword or start selection mode.
 */
package com.zenneren.allvideoplayerformate.PrivateLock;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenneren.allvideoplayerformate.R;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.HiddenVideo;
import unnamed.HideStore;
import unnamed.VideoItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class VideoHideListActivity extends AppCompatActivity {
    /**
     * A new list is built on every load; the adapter created in setupRecycler receives this
     * reference.
     */
    private List<VideoItem> videoList;
    private RecyclerView recyclerView;
    private SearchView searchView;
    private VideoAdapter adapter;
    /**
     * Real display width in pixels, including system bars, measured once in onCreate and passed to
     * every adapter.
     */
    private int screenWidth;
    /**
     * Must be assigned before loadVideos runs, since both loading and the menu read sort mode,
     * order and list mode from it.
     */
    private HideStore settings;
    LinearLayout infoLayout;
    ImageView infoImage;
    TextView infoTextView;
    SwipeRefreshLayout refreshLayout;
    @SuppressLint("WrongConstant")
    private void setupRecycler(Boolean listMode){
        recyclerView=(RecyclerView)findViewById(R.id.recv);
        recyclerView.setHasFixedSize(true);
        if(videoList.size()>0){
            infoLayout.setVisibility(View.GONE);
        }
        else {
            infoLayout.setVisibility(View.VISIBLE);
        }
        if(listMode)
        {
            adapter=new VideoAdapter(VideoHideListActivity.this,videoList,screenWidth,true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        else
        {
            adapter=new VideoAdapter(VideoHideListActivity.this,videoList,screenWidth,false);
            recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        }
        recyclerView.setAdapter(adapter);
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    public void loadVideos(){
        String json= HideStore.getInstance(getApplicationContext()).getHiddenVideosJson();
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<HiddenVideo>>(){}.getType();

        if(!json.equalsIgnoreCase("")) {

            ArrayList<HiddenVideo> list = gson.fromJson(json, type);
            for (int i = 0; i < list.size(); i++) {
                new StringBuilder().append("Name : ").append(list.get(i).getName());
                new StringBuilder().append(" path : ").append(list.get(i).getPath());

            }
        }
        try {

            // Uses the app-specific external files directory named by private_folder_name and
            // creates it if absent.
            File sd = new File(String.valueOf(getExternalFilesDir(this.getResources().getString(R.string.private_folder_name))));
            if (!sd.exists()) {
                sd.mkdirs();
            }
            videoList = new ArrayList<VideoItem>();
            if (sd.isDirectory()) {
                // listFiles returns null if the folder cannot be read. The files.toString() call
                // then throws, the catch absorbs it, and setupRecycler shows the empty-list info
                // panel with the new empty videoList.
                File[] files = sd.listFiles();
                files.toString();
                // Every entry in the folder becomes an item, with no filter on type; each path and
                // name comes straight from the File.
                for (int i = 0; i < files.length; i++) {
                    VideoItem video = new VideoItem();

                    video.setPath(files[i].getAbsolutePath());
                    files[i].getAbsolutePath();
                    video.setName(files[i].getName());

                    videoList.add(video);

                }
                // sort by the chosen mode (name, date, size, number in the name), descending unless ascending is set
                final int sortMode = settings.getSortMode();
                final boolean ascending = settings.isAscending();
                Collections.sort(videoList, new Comparator<VideoItem>() {
                    public int compare(VideoItem v1, VideoItem v2) {
                        File f1 = new File(v1.getPath()), f2 = new File(v2.getPath());
                        // Date and size compare File.lastModified and File.length. Mode 3 strips
                        // every non-digit and compares as BigInteger, so long digit runs cannot
                        // overflow; the leading "0" makes a name with no digits count as zero.
                        // Example: "clip12.mp4" gives 124 and "a9b.mp4" gives 94, because the 4 in
                        // the extension counts.
                        int c = sortMode == 1 ? Long.compare(f1.lastModified(), f2.lastModified())
                                : sortMode == 2 ? Long.compare(f1.length(), f2.length())
                                : sortMode == 3 ? new java.math.BigInteger("0" + v1.getName().replaceAll("\\D", "")).compareTo(new java.math.BigInteger("0" + v2.getName().replaceAll("\\D", "")))
                                : v1.getName().compareToIgnoreCase(v2.getName());
                        // Negating the comparison turns the ascending order into descending when
                        // ascending is false.
                        return ascending ? c : -c;
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even after a caught exception, so the view always reflects whatever videoList
        // holds.
        setupRecycler(settings.isListMode());
    }
    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolist);
        Display display=getWindowManager().getDefaultDisplay();
        DisplayMetrics size=new DisplayMetrics();
        display.getRealMetrics(size);
        screenWidth=size.widthPixels;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        infoLayout = (LinearLayout) findViewById(R.id.info_ll);
        infoImage = (ImageView) findViewById(R.id.simg);
        infoTextView = (TextView) findViewById(R.id.stxt);

        infoImage.setImageResource(R.drawable.wallet);
        infoTextView.setText("Move videos from All videos section in \nprivate" +
                "\n\n" +
                "\nSteps :-\n" +
                "\n1. Open All video section and long press on item.\n" +
                "\n2. Click on lock folder icon and move videos");

        String title=getIntent().getStringExtra("name");
        toolbar.setTitle("Private videos");
        // The overflow icon is tinted white; the title is fixed to "Private videos".
        Drawable upArrow = toolbar.getOverflowIcon();
        upArrow.setTint(getResources().getColor(R.color.white));

        settings= HideStore.getInstance(getApplicationContext());

        refreshLayout=(SwipeRefreshLayout)findViewById(R.id.swipeToRefresh);
        // Swipe gestures are disabled; the spinner appears only when the refresh and ascending
        // menu items drive it.
        refreshLayout.setEnabled(false);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
            getSupportActionBar().setDisplayShowHomeEnabled(true);}
        loadVideos();
    }
    @SuppressLint("WrongConstant")
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Styles the search field and close button white and makes the search view expand to full
        // width.
        getMenuInflater().inflate(R.menu.video_hide_list_toolbar, menu);
        MenuItem searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        EditText searchEditText = (EditText) searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.WHITE);
        searchEditText.setHintTextColor(Color.WHITE);
        ImageView backBtn=(ImageView)searchView.findViewById(R.id.search_close_btn);
        backBtn.setColorFilter(Color.WHITE);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setMaxWidth( Integer.MAX_VALUE );
        searchView.setImeOptions(EditorInfo.IME_ACTION_NONE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Both submit and each keystroke clear the RecyclerView's pool of recycled views,
                // then filter through the current adapter. Returning false leaves the default
                // handling in place.
                recyclerView.getRecycledViewPool().clear();
                adapter.getFilter().filter(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                recyclerView.getRecycledViewPool().clear();
                adapter.getFilter().filter(s);
                return false;
            }
        });

        MenuItem toggleItem=menu.findItem(R.id.toggle);

        // The toggle icon shows the mode a tap switches to: the grid icon while in list mode, the
        // list icon while in grid mode.
        if(settings.isListMode())
        {
            toggleItem.setIcon(R.drawable.grid);

        }else {
            toggleItem.setIcon(R.drawable.list);
        }
        int sortMode=settings.getSortMode();
        // An unknown stored mode checks the name item, which matches the comparator's default name
        // order.
        switch (sortMode)
        {
            case 0:
                menu.findItem(R.id.name_sort_mode).setChecked(true);
                break;
            case 1:
                menu.findItem(R.id.date_taken_sort_mode).setChecked(true);
                break;
            case 2:
                menu.findItem(R.id.size_sort_mode).setChecked(true);
                break;
            case 3:
                menu.findItem(R.id.numeric_sort_mode).setChecked(true);
                break;
            default:
                menu.findItem(R.id.name_sort_mode).setChecked(true);
                break;
        }
        menu.findItem(R.id.ascending_sort_order).setChecked(settings.isAscending());


        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Selecting the already checked sort mode does nothing; any other choice stores its number
        // and reloads the folder.
        switch (item.getItemId()){
            case R.id.size_sort_mode:
                if(!item.isChecked())
                {
                    item.setChecked(true);
                    settings.setSortMode(2);
                    loadVideos();
                }
                break;

            case R.id.date_taken_sort_mode:
                if(!item.isChecked())
                {
                    item.setChecked(true);
                    settings.setSortMode(1);
                    loadVideos();
                }
                break;
            case R.id.name_sort_mode:
                if(!item.isChecked())
                {
                    item.setChecked(true);
                    settings.setSortMode(0);
                    loadVideos();
                }
                break;
            case R.id.numeric_sort_mode:
                if(!item.isChecked())
                {
                    item.setChecked(true);
                    settings.setSortMode(3);
                    loadVideos();
                }
                break;
            case R.id.ascending_sort_order: {
                if(!item.isChecked())
                {
                    item.setChecked(true);
                    settings.setAscending(true);
                }
                else {
                    item.setChecked(false);
                    settings.setAscending(false);
                }
                // loadVideos runs synchronously, so the spinner is purely timed: shown now and
                // hidden after 500 ms by a Handler on the current thread's looper.
                refreshLayout.setRefreshing(true);
                loadVideos();

                Handler handler = new Handler();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                };

                handler.postDelayed(runnable, 500);
                break;
            }

            case R.id.toggle:
                // Switching layout only rebuilds the adapter through setupRecycler, without
                // rereading the folder, and then saves the new mode.
                if(!settings.isListMode())
                {
                    Boolean listMode=true;
                    setupRecycler(listMode);
                    item.setIcon(R.drawable.grid);
                    settings.setListMode(listMode);
                }
                else {
                    Boolean listMode=false;
                    setupRecycler(listMode);
                    item.setIcon(R.drawable.list);
                    settings.setListMode(listMode);
                }

                break;
            // Returning true here skips super, because the search action view handles itself.
            case R.id.search:
                return true;
            case R.id.nav_refresh: {

                refreshLayout.setRefreshing(true);
                loadVideos();

                Handler handler = new Handler();

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {

                        refreshLayout.setRefreshing(false);
                    }
                };
                handler.postDelayed(runnable, 500);
                break;
            }
            case R.id.nav_modify:
                Intent i = new Intent(this, ChangePassword.class);
                startActivity(i);
                break;
            case R.id.nav_select_all:
                // Selection mode starts only when at least one video is listed.
                if(videoList.size()>0)
                    adapter.startActionMode();
                break;
        }
        // Every handled item except search also falls through to super, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
