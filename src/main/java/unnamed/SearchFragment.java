/*
 * Searches either videos or songs by title, depending on the IS_VIDEO argument. setupViews starts
 * a load whose callback replaces allItems on the UI thread. Each text change calls performSearch,
 * which runs a SearchTask over a copy of allItems and then refills filteredItems, the list the
 * adapter shows. Events 3 and 6 on channels 9999 and 999 drop a track from both lists for the
 * whole life of the fragment. Row taps open or queue a track, with video taps counted in shared
 * preferences to space out ads, and option sheets report back through the adapter's callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.AdManager;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;

import java.util.ArrayList;

public class SearchFragment extends BaseFragment implements FragmentCallbacks {



    /**
     * Read once from the arguments in setupViews; it picks the hint, which library is loaded, and
     * the branch taken in every click, option and event.
     */
    private boolean isVideo = false;
    private Activity activity;
    private RecyclerView recyclerView;
    private EditText searchEditText;
    private SearchAdapter adapter;
    /**
     * The full library, swapped out whole by the load callback; it stays empty until the load
     * ends, so earlier searches find nothing.
     */
    private ArrayList<Track> allItems = new ArrayList<Track>();
    /**
     * The adapter reads this list directly, so it is cleared and refilled in place rather than
     * replaced.
     */
    private ArrayList<Track> filteredItems = new ArrayList<Track>();
    /**
     * Holds the latest search so a newer query can cancel it.
     */
    SearchTask searchTask;
    RelativeLayout musicBackgroundLayout;

    /**
     * commit writes synchronously, so the ad counter read on the next tap already holds the new
     * value.
     */
    private void putPref(String key, String value) {
        SharedPreferences.Editor edit = getActivity().getSharedPreferences("pref", 0).edit();
        edit.putString(key, value);
        edit.commit();
    }

    private String getPref(String key) {
        SharedPreferences mPrefs = getActivity().getSharedPreferences("pref", 0);
        // A missing key reads as "0", which both the theme check and the ad counter treat as the
        // starting value.
        return mPrefs.getString(key, "0");
    }

    private void setupViews() {

        Bundle bundle = getArguments();
        if (bundle != null) {

            if (bundle.containsKey("IS_VIDEO")) {
                this.isVideo = bundle.getBoolean("IS_VIDEO", false);
            }

        }
        new AppPreferences(activity);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        musicBackgroundLayout = rootView.findViewById(R.id.rr_music);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchAdapter();
        recyclerView.setAdapter(adapter);

        searchEditText = rootView.findViewById(R.id.etSearch);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    return true;
                }
                return false;
            }
        });
        if (this.isVideo) {
            searchEditText.setHint("Search Video");
            MediaUtils.loadVideoFolders(getActivity(), new MusicLoadCallback() {
                @Override
                public void onLoaded(ArrayList<Track> results, ArrayList<AlbumInfo> albums) {
                        if (getActivity() == null) return; // the screen was left before the load ended
                        // Posting to the UI thread means allItems is only ever written on the
                        // thread where SearchTask copies it.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allItems = new ArrayList<Track>(results);
                            }
                        });
                }
            });
        } else {
            searchEditText.setHint("Search Song");
            MediaUtils.loadMusicFolders(getActivity(), new MusicLoadCallback() {
                @Override
                public void onLoaded(ArrayList<Track> results, ArrayList<AlbumInfo> albums) {
                    if (getActivity() == null) return; // the screen was left before the load ended
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            allItems = new ArrayList<Track>(results);
                        }
                    });
                }
            });
        }
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // when text changed, search is implemented
                performSearch();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // simulate a tap so the search field gets focus
        searchEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A down event followed by an up event at the view's top-left corner forms one
                // complete tap.
                searchEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0F, 0F, 0));
                searchEditText.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0F, 0F, 0));
            }
        }, 200);
        rootView.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers the TextWatcher, so the results and the no-result
                // message are reset through performSearch.
                searchEditText.setText("");
            }
        });

        rootView.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private void performSearch() {
        // Trimming means surrounding spaces never affect the match and a query of only spaces
        // counts as blank.
        String key = searchEditText.getText().toString().trim();
        if (!MediaUtils.isBlankString(key)) {
            // AsyncTask skips onPostExecute for a cancelled task, so the older query can never
            // overwrite newer results.
            if (searchTask != null && !searchTask.isCancelled()) {
                searchTask.cancel(true);
            }
            searchTask = new SearchTask(key);
            // THREAD_POOL_EXECUTOR runs tasks in parallel instead of queueing them one after
            // another; plain execute is used only on releases before HONEYCOMB.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                searchTask.execute();
            }
        } else {
            filteredItems.clear();
            updateEmptyState();
        }
    }

    private void registerEvents() {
        // Paired with unregisterEvents in onDestroy, so events arrive for the fragment's whole
        // life, including while its kept view is detached; both channels pass the same second
        // argument, 1000.
        EventBus.getInstance().getChannel(9999).register(this, 1000);
        EventBus.getInstance().getChannel(999).register(this, 1000);
    }

    private void unregisterEvents() {
        EventBus.getInstance().getChannel(9999).unregister(this);
        EventBus.getInstance().getChannel(999).unregister(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEvents();
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        activity = getActivity();
        // rootView outlives view recreation: setupViews runs only on the first inflate, and later
        // calls only detach the kept view from its old parent, because a view that already has a
        // parent cannot be added to another.
        if (rootView == null) {
            rootView = arg0.inflate(R.layout.fragment_search, arg1, false);
            setupViews();
        } else {
            ViewParent p = rootView.getParent();
            if (p != null && p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(rootView);
            }
        }
        bindRootView(rootView);
        int resourceId;
        // A stored "0" means the default theme, which uses the primary colour. Any other value is
        // taken as a drawable name; getIdentifier returns 0 when no such drawable exists, and
        // setBackgroundResource(0) then clears the background.
        if (getPref("theam_sel").equalsIgnoreCase("0")) {

            resourceId = getResources().getIdentifier("gradient_theme_1", "drawable", getActivity().getPackageName());
            musicBackgroundLayout.setBackgroundResource(R.color.colorPrimary);
        } else {
            resourceId = getResources().getIdentifier(getPref("theam_sel"), "drawable", getActivity().getPackageName());
            musicBackgroundLayout.setBackgroundResource(resourceId);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvents();
    }

    private void updateEmptyState() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        String key = searchEditText.getText().toString().trim();
        // The message shows only for a non-blank query with no matches, so an empty field shows
        // neither rows nor the message.
        if (filteredItems.size() == 0 && !MediaUtils.isBlankString(key)) {
            rootView.findViewById(R.id.tvNoResult).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.tvNoResult).setVisibility(View.GONE);
        }
    }

    @Override
    public int onEvent(int id, Object data) {
        // Ids 3 and 6 both remove the track from both lists, matching by equals; the video and
        // song branches do the same thing. Id 6 is posted on channel 9999 by the lock action in
        // onOptionSelected. Other ids are ignored, and every call returns 0.
        if (id == 3 || id == 6) {
            if (isVideo) {
                if (filteredItems != null &&
                        filteredItems.size() > 0 && filteredItems.contains(data)) {
                    filteredItems.remove(data);
                }
                if (allItems != null
                        && allItems.size() > 0 && allItems.contains(data)) {
                    allItems.remove(data);
                }
                updateEmptyState();
            } else {
                if (filteredItems != null && filteredItems.size() > 0 && filteredItems.contains(data)) {
                    filteredItems.remove(data);
                }
                if (allItems != null && allItems.size() > 0 && allItems.contains(data)) {
                    allItems.remove(data);
                }
                updateEmptyState();
            }
        }
        return 0;
    }

    public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemActionListener, MenuClickListener {
        /**
         * Always 2, so every row uses the single layout inflated in onCreateViewHolder.
         */
        int viewType = 2;

        @Override
        public int getItemViewType(int position) {
            return viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder vh;
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View v = inflater.inflate(R.layout.item_music_song_list, viewGroup, false);
            vh = new ResultViewHolder(v);
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, final int position) {
            if (genericHolder instanceof ResultViewHolder) {
                ResultViewHolder holder = (ResultViewHolder) genericHolder;
                // These tags are how the more-button listener, set once per holder, finds the row
                // it belongs to.
                holder.rootView.setTag(position);
                holder.itemLayout.setTag(position);
                Track track = filteredItems.get(position);
                String title = track.getTitle();
                String subtitle = track.getSubtitle();
                holder.titleText.setText(title);
                holder.subtitleText.setText(subtitle);
                holder.moreButton.setTag(position);
                holder.selectionIcon.setVisibility(View.GONE);
                holder.moreButton.setVisibility(View.VISIBLE);
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isVideo) {
                            // The stored count is compared as a string with
                            // AdConfig.videoClickAdsCounter. With a counter of "3" and a start of
                            // "0", taps one to three raise the count to 3 and open the video
                            // directly. The fourth tap matches, resets the count to "0" and takes
                            // the ad path, so one tap in four meets an ad.
                            if (getPref("video_ads_count").equalsIgnoreCase(AdConfig.videoClickAdsCounter)) {
                                // show ad here
                                putPref("video_ads_count", "0");
                                // Every path below ends in openVideoDetail with a one-item list at
                                // index 0. When an ad is loaded, the video opens only from the
                                // ad's close callback.
                                if (AdConfig.isInterVideoClick) {
                                    if (AdConfig.videoClickAds.equalsIgnoreCase("admob")) {
                                        if (AdHelper.isAdReady(getActivity())) {
                                            AdHelper.getInstance().loadAd(getActivity(), AdConfig.adInterVideoClick,
                                                    new AdHelper.AdCallback() {
                                                        @Override
                                                        public void onAdClosed() {
                                                            ArrayList<Track> aTracks = new ArrayList<>();
                                                            aTracks.add(filteredItems.get(position));
                                                            MainScreenActivity.openVideoDetail(aTracks, 0);
                                                        }
                                                    });
                                        } else {
                                            ArrayList<Track> aTracks = new ArrayList<>();
                                            aTracks.add(filteredItems.get(position));
                                            MainScreenActivity.openVideoDetail(aTracks, 0);

                                        }

                                    }
                                    else {
                                        // If videoClickAds is not admob, AdManager is used, and
                                        // only when a network is connected; without one the video
                                        // opens at once.
                                        if (AdManager.isNetworkConnected(getActivity())) {
                                            AdManager.getInstance().loadAd(getActivity(), AdConfig.facebookInterVideoClick, new AdManager.AdClosedListener() {
                                                @Override
                                                public void onAdClosed() {
                                                    //进入Activity
                                                    ArrayList<Track> aTracks = new ArrayList<>();
                                                    aTracks.add(filteredItems.get(position));
                                                    MainScreenActivity.openVideoDetail(aTracks, 0);
                                                }
                                            });
                                        } else {
                                            ArrayList<Track> aTracks = new ArrayList<>();
                                            aTracks.add(filteredItems.get(position));
                                            MainScreenActivity.openVideoDetail(aTracks, 0);
                                        }
                                    }

                                } else {
                                    //进入Activity
                                    ArrayList<Track> aTracks = new ArrayList<>();
                                    aTracks.add(filteredItems.get(position));
                                    MainScreenActivity.openVideoDetail(aTracks, 0);
                                }


                            } else {
                                // not show ads and directly go to next activity
                                int count = Integer.parseInt(getPref("video_ads_count"));
                                count = count + 1;
                                putPref("video_ads_count", "" + count);
                                ArrayList<Track> aTracks = new ArrayList<>();
                                aTracks.add(filteredItems.get(position));
                                MainScreenActivity.openVideoDetail(aTracks, 0);
                            }
                        } else {
                            // Songs skip the ad counter and go straight to queueVideoAt at index
                            // 0.
                            MainScreenActivity.queueVideoAt(filteredItems.get(position), 0);
                        }
                    }
                });
            }
        }

        class ResultViewHolder extends RecyclerView.ViewHolder {
            View rootView;
            View itemLayout;
            TextView titleText;
            TextView subtitleText;
            ImageView selectionIcon;
            ImageView moreButton;

            public ResultViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                itemLayout = itemView.findViewById(R.id.llItem);
                titleText = (TextView) itemView.findViewById(R.id.tvItemTitle);
                subtitleText = (TextView) itemView.findViewById(R.id.tvItemSubTitle);
                selectionIcon = (ImageView) itemView.findViewById(R.id.ivSelection);
                moreButton = (ImageView) itemView.findViewById(R.id.ivMore);
                // The listener is set once, when the holder is created, and reads the current row
                // from the tag set in onBindViewHolder instead of keeping a fixed position.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (Integer) v.getTag();
                        Track track = filteredItems.get(position);
                        if (isVideo) {
                            // The adapter passes itself as the listener, so the entry picked in
                            // the sheet comes back to onOptionSelected or onItemClick.
                            BaseShareActivity.startListTask((AppCompatActivity) getActivity(), OptionSheets.VIDEO_OPTIONS, track.getTitle(), track, SearchAdapter.this);
                        } else {
                            BaseShareActivity.startListTask((AppCompatActivity) getActivity(), OptionSheets.SONG_OPTIONS, track.getTitle(), track, SearchAdapter.this);
                        }

                    }
                });
            }
        }

        @Override
        public void onItemClick(int id, AdItem aItem, Object data) {
            if (isVideo) {
                if (aItem.getId() == -1) {
                    if (data != null && data instanceof Track) {
                        Track aTrack = (Track) data;
                        ArrayList<Track> aTracks = new ArrayList<Track>();
                        aTracks.add(aTrack);
                        PlaylistUtils.addToPlaylist(activity, aItem.getName(), aTracks);
                    }
                } else if (aItem.getId() == -2) {
                    AdItem aItem2 = AppClass.getFavoritesPlaylist();
                    if (aItem2 != null && aItem2.getId() > 0) {
                        Track aTrack = (Track) data;
                        ArrayList<Track> aTracks = new ArrayList<Track>();
                        aTracks.add(aTrack);
                        PlaylistUtils.addUniqueToPlaylist(activity, "" + aItem2.getId(), aTracks);
                    }
                } else {
                    Track aTrack = (Track) data;
                    ArrayList<Track> aTracks = new ArrayList<Track>();
                    aTracks.add(aTrack);
                    PlaylistUtils.addUniqueToPlaylist(activity, "" + aItem.getId(), aTracks);
                }
            } else {
                if (aItem.getId() == -1) {
                    if (data != null && data instanceof Track) {
                        Track aTrack = (Track) data;
                        ArrayList<Track> aTracks = new ArrayList<Track>();
                        aTracks.add(aTrack);
                        PlaylistUtils.addToPlaylist(activity, aItem.getName(), aTracks);
                    }
                } else if (aItem.getId() == -2) {
                    AdItem aItem2 = AppClass.getFavoritesPlaylist();
                    if (aItem2 != null && aItem2.getId() > 0) {
                        Track aTrack = (Track) data;
                        ArrayList<Track> aTracks = new ArrayList<Track>();
                        aTracks.add(aTrack);
                        PlaylistUtils.addUniqueToPlaylist(activity, "" + aItem2.getId(), aTracks);
                    }
                } else {
                    Track aTrack = (Track) data;
                    ArrayList<Track> aTracks = new ArrayList<Track>();
                    aTracks.add(aTrack);
                    PlaylistUtils.addUniqueToPlaylist(activity, "" + aItem.getId(), aTracks);
                }
            }
        }

        @Override
        public void onOptionSelected(SheetOption item, Object data) {
            if (isVideo) {
                if (item.getTitleRes() == R.string.option_lock_private) {
                    if (data instanceof Track) {
                        // The Runnable posts event 6 on channel 9999, which this fragment's
                        // onEvent handles by dropping the track from both lists.
                        AlbumDetailFragment.lockVideo(getActivity(), data, new Runnable() {
                            @Override
                            public void run() {
                                // The video has left its folder, as after a delete.
                                EventBus.getInstance().getChannel(9999).post(6, data);
                            }
                        });
                    }
                } else if (item.getTitleRes() == R.string.option_add_to_playlist) {
                    if (data instanceof Track) {
                        // The adapter is passed again so the playlist the user picks comes back
                        // through onItemClick.
                        BaseShareActivity.startSingleTask((AppCompatActivity) getActivity(), data, this);

                    }
                } else if (item.getTitleRes() == R.string.option_delete) {
                    if (data instanceof Track) {
                        MainScreenActivity.confirmDeleteVideo(getActivity(), data, true);
                    }
                } else if (item.getTitleRes() == R.string.option_share) {
                    if (data instanceof Track) {
                        MainScreenActivity.shareItem((Track) data);
                    }
                } else if (item.getTitleRes() == R.string.option_properties) {
                    if (data instanceof Track) {
                        MainScreenActivity.showOptionsDialog(getActivity(), data);
                    }
                }
            } else {
                if (item.getTitleRes() == R.string.option_play_next) {
                    if (data instanceof Track) {
                        MainScreenActivity.queueItems((Track) data);
                    }
                } else if (item.getTitleRes() == R.string.option_add_to_queue) {
                    if (data instanceof Track) {
                        MainScreenActivity.enqueueVideo((Track) data);
                    }
                } else if (item.getTitleRes() == R.string.option_add_to_playlist) {
                    if (data instanceof Track) {
                        BaseShareActivity.startSingleTask((AppCompatActivity) getActivity(), data, this);
                    }
                } else if (item.getTitleRes() == R.string.option_delete) {
                    if (data instanceof Track) {
                        MainScreenActivity.confirmDeleteVideo(getActivity(), data, false);
                    }
                } else if (item.getTitleRes() == R.string.option_share) {
                    if (data instanceof Track) {
                        MainScreenActivity.shareItem((Track) data);
                    }
                } else if (item.getTitleRes() == R.string.option_properties) {
                    if (data instanceof Track) {
                        MainScreenActivity.showOptionsDialog(getActivity(), data);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return filteredItems.size();
        }
    }

    private class SearchTask extends AsyncTask<String, String, String> {
        /**
         * Filled on the worker thread and read in onPostExecute, which AsyncTask runs only after
         * doInBackground has returned.
         */
        private ArrayList<Track> results = new ArrayList<Track>();
        private String query;
        // A copy taken on the UI thread, so loads and deletions there do not change the list under the search.
        private ArrayList<Track> items = new ArrayList<Track>(allItems);

        public SearchTask(String query) {
            this.query = query;
        }

        @Override
        protected String doInBackground(String... params) {
            // The title match ignores case and accepts substrings, so the query "lo" matches both
            // "Hello World" and "LOVE"; lower-casing uses the default locale.
            for (int i = 0; i < items.size(); i++) {
                Track aTrack = items.get(i);
                if (aTrack.getTitle().toLowerCase().contains(query.toLowerCase())) {
                    results.add(aTrack);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String aT) {
            // Non-empty results are applied only if the field still holds this query, so a late
            // result for old text is dropped. Empty results clear the list whatever the field
            // holds.
            if (results.size() > 0) {
                String query2 = searchEditText.getText().toString().trim();
                if (query.equals(query2)) {
                    filteredItems.clear();
                    filteredItems.addAll(results);
                }
            } else {
                filteredItems.clear();
            }
            // Runs in every case so the rows and the no-result message follow filteredItems.
            updateEmptyState();
        }
    }

}
