/*
 * A toolbar view with two layouts: a normal one and a selection one that shows bulk actions for
 * the items picked in a list. The selection itself lives in AppClass's shared object map.
 * toggleSelection adds or removes entries and refreshes the "N Selected" title. setMode moves into
 * or out of the selection layout through applyMode. showMode restores the normal layout, clears
 * the map and sets mode back to -1. onClick sends each button to MainScreenActivity.instance, or
 * reads the selection as Track or AlbumInfo values depending on the mode. setTitle and
 * setShowBackBtn only store values, which the next showMode reads, so they must be called before
 * it to take effect.
 */
package com.zenneren.allvideoplayerformate.Utils.Widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Ui.BaseShareActivity;
import com.zenneren.allvideoplayerformate.Ui.MainScreenActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.AdConfig;
import unnamed.AdItem;
import unnamed.AlbumInfo;
import unnamed.MenuClickListener;
import unnamed.MusicLoadCallback;
import unnamed.MediaUtils;
import unnamed.PlaylistUtils;
import unnamed.Track;

/**
 * One listener serves every button; onClick tells them apart by view id.
 */
public class CustomToolBarLayout extends LinearLayout implements View.OnClickListener {

    private ImageView backButton;
    private View deleteButton, searchButton, playNextButton, addToPlaylistButton, addToQueueButton, moreButton;
    private View folderLockButton,gameButton;
    private TextView titleView;


    /**
     * Modes are compared by value only; -1, which is not among them, marks the normal,
     * non-selection layout.
     */
    public static int MODE_PLAYLIST = 2;
    public static int MODE_FOLDER = 5;
    public static int MODE_ALBUMS = 3;
    public static int MODE_QUEUE = 4;
    /**
     * showMode stores one of these in selectionState; onClick turns it into a boolean, which is
     * true only for STATE_ON.
     */
    public static int STATE_ON = 1;
    public static int STATE_OFF = 2;
    public static int MODE_TRACKS = 1;

    /**
     * previousMode holds the mode that setMode(-1, ...) is leaving, so applyMode can restore the
     * matching normal layout; it is reset to -1 whenever a real mode is entered.
     */
    private int mode = -1;
    private int previousMode = -1;
    /**
     * Starts at 0, which matches neither state, so the activity calls in onClick get false until
     * showMode has run.
     */
    public int selectionState = 0;
    private String title = "";
    private boolean showBackButton = false;

    /**
     * CustomToolBarLayout
     *
     * @param context
     * @param attrs
     */
    public CustomToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Views are inflated and wired during construction, so every button field is non-null once
        // the constructor returns.
        initViews();
    }

    /**
     * Initialize layout
     */
    private void initViews() {
        // Inflating with a null parent ignores the root's layout_ attributes; the view then sits
        // as the only child this class adds to itself.
        View vgSearchView = LayoutInflater.from(getContext()).inflate(R.layout.toolbar_layout, null);
        addView(vgSearchView);

        backButton = vgSearchView.findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);

        searchButton = vgSearchView.findViewById(R.id.ivSearch);
        searchButton.setOnClickListener(this);

        titleView = vgSearchView.findViewById(R.id.tvTitle);

        folderLockButton = vgSearchView.findViewById(R.id.ivFolderLock);

        gameButton=vgSearchView.findViewById(R.id.game_button);

        // setAnimation attaches the shake to the game button without calling start on it.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_animation);

        gameButton.setAnimation(anim);

        folderLockButton.setOnClickListener(this);

        gameButton.setOnClickListener(this);

        deleteButton = vgSearchView.findViewById(R.id.ivDelete);
        deleteButton.setOnClickListener(this);

        addToPlaylistButton = vgSearchView.findViewById(R.id.ivAddToPlaylist);
        addToPlaylistButton.setOnClickListener(this);

        addToQueueButton = vgSearchView.findViewById(R.id.ivAddToQueue);
        addToQueueButton.setOnClickListener(this);

        playNextButton = vgSearchView.findViewById(R.id.ivPlayNext);
        playNextButton.setOnClickListener(this);

        moreButton = vgSearchView.findViewById(R.id.ivMore);
        moreButton.setOnClickListener(this);

        // INVISIBLE, unlike GONE, keeps the game button's space in the row, so the other icons do
        // not shift when the flag is off.
        if (AdConfig.qurekaVisible)
            gameButton.setVisibility(View.VISIBLE);
        else
            gameButton.setVisibility(View.INVISIBLE);

    }

    private Intent buildStoreIntent(String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", uriString, getContext().getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    /**
     * update buttons for different mode
     */
    private void updateButtonsForMode() {
        // Tracks and albums get the play-next, add-to-playlist and add-to-queue actions. Queue and
        // playlist keep folder lock and the flag-driven game button; playlist alone adds delete.
        // Any other mode only hides search.
        if (mode == CustomToolBarLayout.MODE_TRACKS || mode == CustomToolBarLayout.MODE_ALBUMS) {
            playNextButton.setVisibility(View.VISIBLE);
            addToPlaylistButton.setVisibility(View.VISIBLE);
            addToQueueButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
            folderLockButton.setVisibility(View.GONE);
            gameButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        } else if (mode == CustomToolBarLayout.MODE_QUEUE) {
            playNextButton.setVisibility(View.GONE);
            addToPlaylistButton.setVisibility(View.GONE);
            addToQueueButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            folderLockButton.setVisibility(View.VISIBLE);
            if (AdConfig.qurekaVisible)
                gameButton.setVisibility(View.VISIBLE);
            else
                gameButton.setVisibility(View.INVISIBLE);
            searchButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        } else if (mode == CustomToolBarLayout.MODE_PLAYLIST) {
            playNextButton.setVisibility(View.GONE);
            addToPlaylistButton.setVisibility(View.GONE);
            addToQueueButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            folderLockButton.setVisibility(View.VISIBLE);
            if (AdConfig.qurekaVisible)
                gameButton.setVisibility(View.VISIBLE);
            else
                gameButton.setVisibility(View.INVISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);
        }
        // In every selection layout the back button shows the close icon and stays visible, even
        // when showBackButton is false.
        backButton.setImageResource(R.mipmap.ic_close_img);
        backButton.setVisibility(View.VISIBLE);
    }

    /**
     * apply new mode
     */
    private void applyMode() {
        // Both real-mode branches call the same method. Any other value, including -1 and
        // MODE_FOLDER, goes to showMode(previousMode). After setMode(5, ...), previousMode is
        // already -1, so showMode changes no button and sets mode back to -1.
        if (mode == CustomToolBarLayout.MODE_TRACKS || mode == CustomToolBarLayout.MODE_ALBUMS) {
            updateButtonsForMode();
        } else if (mode == CustomToolBarLayout.MODE_PLAYLIST || mode == CustomToolBarLayout.MODE_QUEUE) {
            updateButtonsForMode();
        } else {
            showMode(previousMode);
        }
    }

    /**
     * update selection option
     */
    private void updateSelectionCount() {
        // The count is the map's size: three entries give "3 Selected". If AppClass or its map is
        // null, the title is left unchanged.
        if (AppClass.getInstance() != null && AppClass.getInstance().getObjectMap() != null) {
            titleView.setText(AppClass.getInstance().getObjectMap().size() + " Selected");
        }
    }

    /**
     * toggle selection of item
     *
     * @param key key of selection
     * @param obj obj of selection
     */
    public void toggleSelection(String key, Object obj) {
        // Toggling the same key twice removes it again. Note that putObject takes the object first
        // and the key second. Nothing happens if AppClass has no instance.
        if (AppClass.getInstance() != null) {
            if (AppClass.getInstance().hasObject(key)) {
                AppClass.getInstance().removeObject(key);
            } else {
                AppClass.getInstance().putObject(obj, key);
            }
            updateSelectionCount();
        }
    }

    /**
     * reset selection toolbar
     */
    public void resetToolbar() {
        // Hides everything but the more button, including the title and back button. Mode, the
        // game button and the selection map are not touched.
        searchButton.setVisibility(View.GONE);
        backButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        moreButton.setVisibility(View.VISIBLE);
        playNextButton.setVisibility(View.GONE);
        addToPlaylistButton.setVisibility(View.GONE);
        addToQueueButton.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        folderLockButton.setVisibility(View.GONE);
    }

    /**
     * set Mode for toolbar
     *
     * @param newMode New mode
     * @param id      selection id
     * @param obj     selection object
     */
    public void setMode(int newMode, String id, Object obj) {
        // Entering from the normal layout, e.g. mode -1 to MODE_TRACKS, leaves previousMode at -1.
        // Leaving with -1 from MODE_TRACKS stores 1, so applyMode calls showMode(1).
        if (mode != newMode) {
            if (newMode == -1 && mode > -1) {
                previousMode = mode;
            }
            mode = newMode;
            if (mode > -1) {
                previousMode = -1;
            }
            applyMode();
        }

        // Toggling comes after applyMode. When applyMode ends in showMode, the map is cleared
        // first, and this item is then counted on its own.
        if (obj != null && id != null) {
            toggleSelection(id, obj);
        }
    }

    /**
     * @return list of selected albums
     */
    public ArrayList<AlbumInfo> getAlbumsFromHashMap() {
        ArrayList<AlbumInfo> altracks = new ArrayList<AlbumInfo>();
        if (AppClass.getInstance() != null &&
                AppClass.getInstance().getObjectMap() != null) {
            // LinkedHashMap iterates in insertion order, so the list follows the order in which
            // items were selected. Every value must be an AlbumInfo or the cast throws; with no
            // map, the list is empty.
            LinkedHashMap<?, ?> hmp = AppClass.getInstance().getObjectMap();
            for (Object id : hmp.keySet()) {
                AlbumInfo trk = (AlbumInfo) hmp.get(id);
                altracks.add(trk);
            }
        }
        return altracks;
    }

    /**
     * @return list of selected tracks
     */
    public ArrayList<Track> getTracksFromHashMap() {
        ArrayList<Track> altracks = new ArrayList<Track>();
        if (AppClass.getInstance() != null &&
                AppClass.getInstance().getObjectMap() != null) {
            LinkedHashMap<?, ?> hmp = AppClass.getInstance().getObjectMap();
            for (Object id : hmp.keySet()) {
                // Same walk as for albums, but every value must be a Track.
                Track trk = (Track) hmp.get(id);
                altracks.add(trk);
            }
        }
        return altracks;
    }

    /**
     * @return true if toolbar has mode else false
     */
    public boolean hasMode() {
        // True while a selection layout is showing; each showMode call makes it false again.
        return (mode != -1);
    }

    /**
     * show appropiate mode for toolbar
     *
     * @param mode_all
     */
    public void showMode(int mode_all) {

        // Tracks and albums return to search plus more with STATE_OFF. Queue shows search and
        // folder lock with STATE_ON, and playlist shows only more with STATE_ON. MODE_FOLDER only
        // hides search, and any other value, such as -1, changes no button or state.
        if (mode_all == CustomToolBarLayout.MODE_TRACKS || mode_all == CustomToolBarLayout.MODE_ALBUMS) {
            selectionState = CustomToolBarLayout.STATE_OFF;
            searchButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            playNextButton.setVisibility(View.GONE);
            addToPlaylistButton.setVisibility(View.GONE);
            addToQueueButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            folderLockButton.setVisibility(View.GONE);
        } else if (mode_all == CustomToolBarLayout.MODE_QUEUE) {
            selectionState = CustomToolBarLayout.STATE_ON;
            searchButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
            playNextButton.setVisibility(View.GONE);
            addToPlaylistButton.setVisibility(View.GONE);
            addToQueueButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            folderLockButton.setVisibility(View.VISIBLE);
        } else if (mode_all == CustomToolBarLayout.MODE_PLAYLIST) {
            selectionState = CustomToolBarLayout.STATE_ON;
            playNextButton.setVisibility(View.GONE);
            addToPlaylistButton.setVisibility(View.GONE);
            addToQueueButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);
            folderLockButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
        } else if (mode_all == CustomToolBarLayout.MODE_FOLDER) {
            searchButton.setVisibility(View.GONE);
        }
        // The mode is dropped and the shared selection cleared whatever mode_all was, so every
        // bulk action that ends here also empties the map.
        mode = -1;
        if (AppClass.getInstance() != null &&
                AppClass.getInstance().getObjectMap() != null) {
            AppClass.getInstance().clearObjectMap();
        }
        // The close icon from the selection layout is swapped back, and the title and back
        // visibility are taken from the values stored by the two setters.
        backButton.setImageResource(R.mipmap.ic_back_btn);
        titleView.setText(title);
        if (showBackButton) {
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The first four buttons do nothing when MainScreenActivity.instance is null; each passes
        // true only when selectionState is STATE_ON.
        if (v.getId() == R.id.ivBack) {
            MainScreenActivity df = MainScreenActivity.instance;
            if (df != null) {
                df.onBackPressed();
            }
        } else if (v.getId() == R.id.ivSearch) {
            MainScreenActivity df = MainScreenActivity.instance;
            if (df != null) {
                df.showSearchFragment(this.selectionState == CustomToolBarLayout.STATE_ON);
            }
        } else if (v.getId() == R.id.ivFolderLock) {
            MainScreenActivity df = MainScreenActivity.instance;
            if (df != null) {
                df.openFirstActivity(this.selectionState == CustomToolBarLayout.STATE_ON);
            }
        } else if (v.getId() == R.id.game_button) {
            MainScreenActivity df = MainScreenActivity.instance;
            if (df != null) {
                df.openInChrome(this.selectionState == CustomToolBarLayout.STATE_ON);
            }
        } else if (v.getId() == R.id.ivAddToPlaylist) {
            // With an empty selection a toast is shown and the mode is kept. Otherwise the tracks
            // are handed to BaseShareActivity, and this toolbar acts only when its listener fires.
            if (mode == CustomToolBarLayout.MODE_TRACKS) {
                final ArrayList<Track> tracks = getTracksFromHashMap();
                if (tracks.size() > 0) {

                    BaseShareActivity.startSingleTask(MainScreenActivity.instance, tracks, new MenuClickListener() {
                        // Id -1 passes the item's name to addToPlaylist. Id -2 looks up the
                        // favorites playlist in AppClass and is skipped unless its id is positive.
                        // Any other id is used as the playlist id, converted to a string. In every
                        // case the selection layout is left afterwards.
                        @Override
                        public void onItemClick(int index, AdItem item, Object obj) {
                            if (item.getId() == -1) {
                                PlaylistUtils.addToPlaylist(getContext(), item.getName(), tracks);
                            } else if (item.getId() == -2) {
                                AdItem adItem = AppClass.getFavoritesPlaylist();
                                if (adItem != null && adItem.getId() > 0) {
                                    PlaylistUtils.addUniqueToPlaylist(getContext(), "" + adItem.getId(), tracks);
                                }
                            } else {
                                PlaylistUtils.addUniqueToPlaylist(getContext(), "" + item.getId(), tracks);
                            }
                            showMode(mode);
                        }
                    });
                } else {
                    MediaUtils.showToast(getContext(), "Please select songs/videos", false);
                }
            } else if (mode == CustomToolBarLayout.MODE_ALBUMS) {
                // Album songs load through a callback. runOnUiThread moves the view work back to
                // the main thread, because the callback's thread is not known here.
                ArrayList<AlbumInfo> albums = getAlbumsFromHashMap();
                MediaUtils.loadSongsForAlbums(MainScreenActivity.instance, albums, new MusicLoadCallback() {
                    @Override
                    public void onLoaded(final ArrayList<Track> tracks, ArrayList<AlbumInfo> albums) {
                        MainScreenActivity.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // When the albums yield no tracks, nothing happens: there is no
                                // toast and the selection mode stays on.
                                if (tracks.size() > 0) {
                                    BaseShareActivity.startSingleTask(MainScreenActivity.instance, tracks, new MenuClickListener() {
                                        @Override
                                        public void onItemClick(int index, AdItem item, Object obj) {
                                            if (item.getId() == -1) {
                                                PlaylistUtils.addToPlaylist(getContext(), item.getName(), tracks);
                                            } else if (item.getId() == -2) {
                                                AdItem adItem = AppClass.getFavoritesPlaylist();
                                                if (adItem != null && adItem.getId() > 0) {
                                                    PlaylistUtils.addUniqueToPlaylist(getContext(), "" + adItem.getId(), tracks);
                                                }
                                            } else {
                                                PlaylistUtils.addUniqueToPlaylist(getContext(), "" + item.getId(), tracks);
                                            }
                                            // mode is read when the listener fires, so it holds
                                            // whatever value the field has at that moment.
                                            showMode(mode);
                                        }
                                    });

                                }
                            }
                        });
                    }
                });
            }
        } else if (v.getId() == R.id.ivAddToQueue) {
            if (mode == CustomToolBarLayout.MODE_TRACKS) {
                ArrayList<Track> tracks = getTracksFromHashMap();
                if (tracks.size() > 0) {
                    // The selection is queued and then cleared by showMode; an empty selection
                    // only shows a toast.
                    MainScreenActivity.enqueueVideos(tracks);
                    showMode(mode);
                } else {
                    MediaUtils.showToast(getContext(), "Please select songs/videos", false);
                }
            } else if (mode == CustomToolBarLayout.MODE_ALBUMS) {
                ArrayList<AlbumInfo> albums = getAlbumsFromHashMap();
                MediaUtils.loadSongsForAlbums(MainScreenActivity.instance, albums, new MusicLoadCallback() {
                    @Override
                    public void onLoaded(final ArrayList<Track> tracks, ArrayList<AlbumInfo> albums) {
                        MainScreenActivity.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // As with add-to-playlist, an empty load result is ignored without
                                // a message.
                                if (tracks.size() > 0) {
                                    MainScreenActivity.enqueueVideos(tracks);
                                    showMode(mode);
                                }
                            }
                        });
                    }
                });
            }
        } else if (v.getId() == R.id.ivDelete) {
            // The button is shown only in the playlist selection layout, whose selection holds
            // video folders or videos; each is offered for deletion on its own.
            ArrayList<Object> tracks = new ArrayList<Object>(AppClass.getInstance().getObjectMap().values());
            // The values are copied into a new list first, so the loop keeps its items even though
            // showMode clears the map after it. Album entries go to confirmDeleteMedia; every
            // other entry is cast to Track and passes its isVideo flag.
            if (tracks.size() > 0) {
                for (Object item : tracks) {
                    if (item instanceof AlbumInfo) {
                        MainScreenActivity.confirmDeleteMedia(MainScreenActivity.instance, item, true);
                    } else {
                        MainScreenActivity.confirmDeleteVideo(getContext(), item, ((Track) item).isVideo());
                    }
                }
                // The selection is cleared as soon as each item has been passed on, without
                // waiting on the calls above.
                showMode(mode);
            } else {
                MediaUtils.showToast(getContext(), "Please select songs/videos", false);
            }
        } else if (v.getId() == R.id.ivPlayNext) {
            if (mode == CustomToolBarLayout.MODE_TRACKS) {
                ArrayList<Track> tracks = getTracksFromHashMap();
                if (tracks.size() > 0) {
                    // Same shape as add-to-queue, but the tracks go to queueItems instead.
                    MainScreenActivity.queueItems(tracks);
                    showMode(mode);
                } else {
                    MediaUtils.showToast(getContext(), "Please select songs/videos", false);
                }
            } else if (mode == CustomToolBarLayout.MODE_ALBUMS) {
                ArrayList<AlbumInfo> albums = getAlbumsFromHashMap();
                MediaUtils.loadSongsForAlbums(MainScreenActivity.instance, albums, new MusicLoadCallback() {
                    @Override
                    public void onLoaded(final ArrayList<Track> tracks, ArrayList<AlbumInfo> albums) {
                        MainScreenActivity.instance.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (tracks.size() > 0) {
                                    MainScreenActivity.queueItems(tracks);
                                    showMode(mode);
                                }
                            }
                        });
                    }
                });
            }
        } else if (v.getId() == R.id.ivMore) {
            // Menu items are matched by their displayed title, so titles in popup_menu must equal
            // these strings exactly. Any other item falls through, and true is still returned as
            // handled.
            PopupMenu popup = new PopupMenu(getContext(), v);
            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getTitle().equals("Rate Us")) {

                        // The market scheme is tried first. If no app can open it, the web details
                        // URL is started instead, and that second start is not caught.
                        try {
                            Intent intent = buildStoreIntent("market://details");
                            getContext().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Intent intent = buildStoreIntent("https://play.google.com/store/apps/details");
                            getContext().startActivity(intent);
                        }

                    } else if (item.getTitle().equals("Share")) {

                        // Sends a plain-text message through a chooser; the package id in the link
                        // is a fixed string, not read from the context. Any exception here is
                        // dropped without a message.
                        try {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                            String shareMessage = "\nLet me recommend you this application\n\n";
                            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.zenneren.allvideoplayerformate" + "\n\n";
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                            getContext().startActivity(Intent.createChooser(shareIntent, "choose one"));
                        } catch (Exception e) {
                        }

                    } else if (item.getTitle().equals("App Policy")) {
                        MainScreenActivity.openPrivacyPolicy(getContext());
                    }

                    return true;
                }
            });
            popup.show();
        }
    }

    /**
     * Takes effect on the next showMode, which decides the back button's visibility in the normal
     * layout.
     */
    public void setShowBackBtn(boolean showBackBtn) {
        this.showBackButton = showBackBtn;
    }

    /**
     * Stored only; titleView shows it when showMode runs, while selection layouts show the count
     * instead.
     */
    public void setTitle(String title) {
        this.title = title;
    }


}
