/*
 * Lets the user pick tracks from a music tab and a video tab and adds them to the playlist passed
 * in the selected_playlist extra. onCreate reads that extra, then setupTabs links the tabs to a
 * two-page pager and starts loading both lists. Each loaded list is handed to the pager adapter on
 * the main thread, which stores it and updates any page already created. toggleSelection and
 * isSelected keep one map keyed by track id, and the tick button writes the selection to the
 * playlist and finishes.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenneren.allvideoplayerformate.R;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AdItem;
import unnamed.AlbumInfo;
import unnamed.MusicLoadCallback;
import unnamed.PlaylistFragment;
import unnamed.PlaylistSelectionFragment;
import unnamed.PlaylistUtils;
import unnamed.MediaUtils;
import unnamed.Track;

public class PlaylistSelectionActivity extends BaseShareActivity {
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    private AdItem selectedPlaylist = null;
    /**
     * Keys are the track id as a string, so id 42 becomes "42", and a music track and a video
     * track with the same id share one entry. HashMap order is unspecified, so the order in which
     * tracks are added is unspecified too.
     */
    private HashMap<String, Track> selectedTracks = new HashMap<>();

    private void setupTabs() {
        tabLayout = findViewById(R.id.tabs_inner);
        // The second argument makes MUSIC the starting tab.
        tabLayout.addTab(tabLayout.newTab().setText("MUSIC"), true);
        tabLayout.addTab(tabLayout.newTab().setText("VIDEO"), false);

        ViewPager viewPager = findViewById(R.id.viewpager);
        // The page listener moves the tab indicator on a swipe, and the tab listener below moves
        // the pager on a tap, keeping the two in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // A limit of 2 keeps both pages alive, so a loaded list can still be pushed into a page
        // that is off screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);

        // We will load and provide these lists for app
        MediaUtils.loadMusicFolders(PlaylistSelectionActivity.this, new MusicLoadCallback() {
            @Override
            public void onLoaded(ArrayList<Track> tracks, ArrayList<AlbumInfo> folders) {
                // Posting keeps adapter and fragment updates on the main thread, whichever thread
                // the loader calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter.setMusicTracks(tracks);
                    }
                });
            }
        });

        // The videos go to the second tab.
        MediaUtils.loadVideoFolders(PlaylistSelectionActivity.this, new MusicLoadCallback() {
            @Override
            public void onLoaded(ArrayList<Track> tracks, ArrayList<AlbumInfo> folders) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pagerAdapter.setVideoTracks(tracks);
                    }
                });
            }
        });

        View ivTick = findViewById(R.id.ivTick);
        ivTick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the tap does nothing and the screen stays open.
                if(selectedTracks !=null && selectedTracks.size()>0) {
                    ArrayList<Track> tracks = new ArrayList<>();
                    // Copies the map's values into a list in the map's iteration order.
                    for(String id: selectedTracks.keySet()){
                        tracks.add(selectedTracks.get(id));
                    }
                    // The playlist name comes from the selected_playlist extra, so this step needs
                    // that extra to have been supplied.
                    PlaylistUtils.addToPlaylist(PlaylistSelectionActivity.this, selectedPlaylist.getName(), tracks);
                    PlaylistFragment.needsRefresh = true;
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_playlist_selection_screen);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("selected_playlist")) {
                selectedPlaylist = (AdItem) extras.getSerializable("selected_playlist");
            }
        }

        setupTabs();
    }

    /**
     * Toggles by id: a first call with id 42 adds key "42", and a second call removes it. Another
     * Track object with the same id also removes it.
     */
    public void toggleSelection(Track track) {
        if (selectedTracks != null) {
            if (selectedTracks.containsKey("" + track.getId())) {
                selectedTracks.remove("" + track.getId());
            } else {
                selectedTracks.put("" + track.getId(), track);
            }
        }
    }

    /**
     * Membership is checked by id string, not by object identity.
     */
    public boolean isSelected(Track track) {
        if (selectedTracks != null && selectedTracks.size() > 0) {
            return selectedTracks.containsKey("" + track.getId());
        }
        return false;
    }

    /**
     * Builds the two pages and keeps each page's fragment in fragmentCache by position, so track
     * lists that arrive later can be pushed into it.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();
        // The loaded lists, handed to a page when the pager creates it.
        private ArrayList<Track> musicTracks = new ArrayList<>();
        private ArrayList<Track> videoTracks = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int i) {
            // Only positions 0 and 1 occur, matching getCount.
            PlaylistSelectionFragment playlistSelectionFragment = null;

            if (i == 0) {
                playlistSelectionFragment = new PlaylistSelectionFragment();
                // The page gets whichever list is stored at this moment, which is empty until the
                // music load finishes.
                playlistSelectionFragment.setSongs(musicTracks);
            } else if (i == 1) {
                playlistSelectionFragment = new PlaylistSelectionFragment();
                playlistSelectionFragment.setSongs(videoTracks);
            }
            fragmentCache.put(i, playlistSelectionFragment);
            return playlistSelectionFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page the fragment manager restored after recreation skips getItem, so it is
            // recorded and given the loaded list here.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (fragment instanceof PlaylistSelectionFragment) {
                ((PlaylistSelectionFragment) fragment).setSongs(position == 0 ? musicTracks : videoTracks);
            }
            fragmentCache.put(position, fragment);
            return fragment;
        }

        /**
         * The stored reference is replaced, so pages created later receive this list.
         */
        public void setMusicTracks(ArrayList<Track> tracks) {
            musicTracks = tracks;
            if (fragmentCache != null && fragmentCache.size() > 0) {
                // If this page has not been created yet, get returns null and instantiateItem
                // hands it the tracks.
                Fragment fragment = fragmentCache.get(0);
                if (fragment instanceof PlaylistSelectionFragment) {
                    ((PlaylistSelectionFragment) fragment).setSongs(tracks);
                }
            }
        }

        /**
         * Works like setMusicTracks, for the video page at position 1.
         */
        public void setVideoTracks(ArrayList<Track> tracks) {
            videoTracks = tracks;
            if (fragmentCache != null && fragmentCache.size() > 0) {
                Fragment fragment = fragmentCache.get(1);
                if (fragment instanceof PlaylistSelectionFragment) {
                    ((PlaylistSelectionFragment) fragment).setSongs(tracks);
                }
            }
        }
    }

}
