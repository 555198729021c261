/*
 * A fragment showing the music library as two tabbed pages, songs and folders, in a ViewPager,
 * with a custom toolbar whose mode follows the selected tab. The root view is built once and
 * reused across onCreateView calls. Each call also registers for events on channel 999 and
 * repaints shared screen chrome from the saved theme preference. Track and album data come from
 * MediaUtils.loadMusicFolders at setup and on event 3. MusicPagerAdapter caches that data and its
 * pages by position, so late data and refresh requests from event 4, tab changes and back presses
 * still reach the pages.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;
import com.zenneren.allvideoplayerformate.Utils.AppLog;
import com.zenneren.allvideoplayerformate.Utils.Widgets.CustomToolBarLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicFragment extends BaseFragment implements FragmentCallbacks {
    private TabLayout tabLayout;
    private MusicPagerAdapter pagerAdapter;
    private CustomToolBarLayout toolBar;
    /**
     * Page background that onCreateView repaints for the chosen theme.
     */
    public RelativeLayout musicRelativeLayout;

    /**
     * Reads from the activity's private "pref" store (mode 0), so it needs an attached activity.
     */
    private String readPref(String str) {
        // A missing key reads as "0", which onCreateView treats as the default theme.
        return getActivity().getSharedPreferences("pref", 0).getString(str, "0");
    }

    private void setupViews() {

        // Runs only after rootView is inflated; every lookup here expects its id in the
        // fragment_music layout.
        this.toolBar = (CustomToolBarLayout)this.rootView.findViewById(R.id.llCustomToolBar);
        musicRelativeLayout=(RelativeLayout)this.rootView.findViewById(R.id.rel_music);
        this.toolBar.setTitle("Music");
        this.toolBar.setShowBackBtn(false);
        this.toolBar.setVisibility(View.VISIBLE);
        this.toolBar.showMode(CustomToolBarLayout.MODE_TRACKS);
        AppLog.logEvent("Music", "Track List");
        this.tabLayout = (TabLayout)this.rootView.findViewById(R.id.tabs_inner);
        // SONGS must stay before FOLDERS. Positions 0 and 1 must match MusicPagerAdapter.getItem and
        // the tab.getPosition() checks in the listener.
        tabLayout.addTab(tabLayout.newTab().setText("SONGS"), true);
        tabLayout.addTab(tabLayout.newTab().setText("FOLDERS"), false);
        // The page-change listener selects the matching tab as the user swipes, while the tab
        // listener below moves the pager when a tab is tapped.
        ViewPager viewPager = (ViewPager)this.rootView.findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        // onTabSelected moves the pager to the tab's position, switches the toolbar mode for 0 or
        // 1, then refreshes both pages.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getPosition() == 0) {
                    MusicFragment.this.toolBar.showMode(CustomToolBarLayout.MODE_TRACKS);
                } else if (tab.getPosition() == 1) {
                    MusicFragment.this.toolBar.showMode(CustomToolBarLayout.MODE_ALBUMS);
                }

                MusicFragment.this.pagerAdapter.refreshFragments();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Uses the child fragment manager, so the pages are held inside this fragment.
        this.pagerAdapter = new MusicFragment.MusicPagerAdapter(this.getChildFragmentManager());
        // With only two pages, a limit of 2 keeps both alive, so refresh and update calls reach
        // each of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(this.pagerAdapter);
        // The result is posted to the UI thread before it touches the adapter, since the callback
        // is not assumed to run on it.
        MediaUtils.loadMusicFolders(this.getActivity(), new MusicLoadCallback() {
            @Override
            public void onLoaded(ArrayList<Track> items, ArrayList<AlbumInfo> albumInfos) {
                if (MusicFragment.this.getActivity() == null) return; // the screen was left before the load ended
                MusicFragment.this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MusicFragment.this.pagerAdapter.updateData(items, albumInfos);
                    }
                });
            }
        });
    }

    private void registerEvents() {
        // onCreateView runs this on every call, and onDestroyView must unregister it. onEvent
        // handles ids 3 and 4 from this channel.
        EventBus.getInstance().getChannel(999).register(this, 1000);
    }

    private void unregisterEvents() {
        EventBus.getInstance().getChannel(999).unregister(this);
    }

    @Override
    public int getNavigationId() {
        return R.id.action_social;
    }

    public CustomToolBarLayout getToolBar() {
        return this.toolBar;
    }

    /**
     * Does nothing while the toolbar is not yet built.
     */
    public void sendToolBarAction(int mode, String title, Object data) {
        if (this.toolBar != null) {
            this.toolBar.setMode(mode, title, data);
        }

    }

    /**
     * Consumes a back press only when the toolbar has a mode set: it clears the mode with -1 and a
     * null title and data, shows the tracks mode and refreshes both pages. Returns false when no
     * mode is set.
     */
    public boolean handleBackPress() {
        boolean returnVal = false;
        if (this.toolBar.hasMode()) {
            returnVal = true;
            if (this.toolBar != null) {
                this.toolBar.setMode(-1, (String)null, (Object)null);
                this.toolBar.showMode(CustomToolBarLayout.MODE_TRACKS);
                if (this.pagerAdapter != null) {
                    this.pagerAdapter.refreshFragments();
                }
            }
        }

        return returnVal;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and wires the view only on the first call. Later calls reuse it, first
        // detaching it from its old parent, because a view with a parent cannot be added to
        // another.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_music, container, false);
            this.setupViews();
        } else {
            ViewParent p = this.rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup)p).removeView(this.rootView);
            }
        }

        super.bindRootView(this.rootView);
        this.registerEvents();
        // Theme "0", also the value when nothing is saved, paints a fixed gradient drawable on the
        // drawer and navigation and solid colours elsewhere. Any other saved value is looked up as
        // a drawable name and applied to every surface; an unknown name gives id 0, which clears
        // those backgrounds. The static views of VideoFragment and MainScreenActivity are painted
        // too, so they must exist first.
        if (readPref("theam_sel").equalsIgnoreCase("0")) {
            int identifier = getResources().getIdentifier("gradient_theme_1", "drawable", getActivity().getPackageName());
            VideoFragment.toolLayout.setBackgroundResource(R.color.colorPrimary);
            MainScreenActivity.drawerLayout.setBackgroundResource(identifier);
            MainScreenActivity.navigationView.setBackgroundResource(identifier);
            toolBar.setBackgroundResource(R.color.colorPrimary);
            musicRelativeLayout.setBackgroundResource(R.color.white);
            MainScreenActivity.bottomNavigation.setBackgroundResource(R.color.white);
            tabLayout.setBackgroundResource(R.color.colorPrimary);
        }
        else
        {
            int identifier = getResources().getIdentifier(readPref("theam_sel"), "drawable", getActivity().getPackageName());
            VideoFragment.toolLayout.setBackgroundResource(identifier);
            MainScreenActivity.drawerLayout.setBackgroundResource(identifier);
            MainScreenActivity.navigationView.setBackgroundResource(identifier);
            toolBar.setBackgroundResource(identifier);
            MainScreenActivity.bottomNavigation.setBackgroundResource(identifier);
            musicRelativeLayout.setBackgroundResource(identifier);
            tabLayout.setBackgroundResource(identifier);

        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass teardown, pairing with the registration in onCreateView.
        this.unregisterEvents();
        super.onDestroyView();
    }

    /**
     * Event 3 reloads the library and pushes the result to the pages as setupViews does. Event 4
     * only refreshes the existing pages and is ignored before the adapter exists. Any other id
     * does nothing, and the method always returns 0.
     */
    @Override
    public int onEvent(int eventId, Object params) {
        if (eventId == 3) {
            MediaUtils.loadMusicFolders(this.getActivity(), new MusicLoadCallback() {
                @Override
                public void onLoaded(ArrayList<Track> items, ArrayList<AlbumInfo> albumInfos) {
                    if (MusicFragment.this.getActivity() == null) return; // the screen was left before the load ended
                    MusicFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MusicFragment.this.pagerAdapter.updateData(items, albumInfos);
                        }
                    });
                }
            });
        } else if (eventId == 4 && this.pagerAdapter != null) {
            this.pagerAdapter.refreshFragments();
        }

        return 0;
    }

    /**
     * Keeps its own position-to-page map so data and refresh calls can reach pages the pager
     * created or restored.
     */
    class MusicPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * Maps position to page; getItem and instantiateItem fill it. The refresh and update
         * methods read keys 0 and 1 and skip entries that are missing or of another type.
         */
        private HashMap<Integer, Fragment> fragments = new HashMap();
        // The latest loaded data, handed to a page when the pager creates it.
        private ArrayList<Track> items = new ArrayList<>();
        private ArrayList<AlbumInfo> albumInfos = new ArrayList<>();

        public MusicPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        /**
         * The pager calls this only when no page exists for the position. The new page is seeded
         * with the cached lists, so data loaded earlier is not lost. Positions other than 0 and 1
         * give null, though getCount limits the pager to those two.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment f;
            if (position == 0) {
                f = new SongListFragment();
                ((SongListFragment) f).loadSongs(this.items);
            } else if (position == 1) {
                f = new FolderListFragment();
                ((FolderListFragment) f).setItems(this.albumInfos);
            } else {
                f = null;
            }

            this.fragments.put(position, f);
            return (Fragment)f;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page the fragment manager restored is reused without getItem, so it is recorded here.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            this.fragments.put(position, f);
            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }

        /**
         * Asks each existing page to redraw from the data it already holds; the instanceof checks
         * also skip missing entries.
         */
        public void refreshFragments() {
            if (this.fragments != null && this.fragments.size() > 0) {
                Fragment f = (Fragment)this.fragments.get(0);
                if (f instanceof SongListFragment) {
                    ((SongListFragment)f).notifyDataChanged();
                }

                f = (Fragment)this.fragments.get(1);
                if (f instanceof FolderListFragment) {
                    ((FolderListFragment)f).refreshAdapter();
                }

            }
        }

        public void updateData(ArrayList<Track> items, ArrayList<AlbumInfo> albumInfos) {
            // Data arriving before the pages exist is kept for getItem.
            this.items = items;
            this.albumInfos = albumInfos;
            // Pages that already exist get the new lists directly, for example after event 3
            // reloads the library.
            if (this.fragments != null && this.fragments.size() > 0) {
                Fragment f = (Fragment)this.fragments.get(0);
                if (f instanceof SongListFragment) {
                    ((SongListFragment)f).loadSongs(items);
                }

                f = (Fragment)this.fragments.get(1);
                if (f instanceof FolderListFragment) {
                    ((FolderListFragment)f).setItems(albumInfos);
                }

            }
        }
    }
}
