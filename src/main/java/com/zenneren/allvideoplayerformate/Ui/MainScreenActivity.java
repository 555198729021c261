/*
 * Runs the main screen of the app. A custom tab strip, a bottom navigation bar and a side drawer
 * each place a fragment in R.id.fragmant_container or start another activity. Tab and drawer
 * actions first check AdConfig and may show an interstitial through AdHelper or AdManager; when an
 * ad is shown, the real work runs only in its close callback. Static helpers let other screens
 * queue, play, share or delete media through the single live instance. Fragments are added on top
 * of each other, with back-stack entries named after their classes. A back-stack listener
 * re-selects the matching bottom item 200 ms later, and suppressNavEvents stops that re-selection
 * from opening yet another fragment. The private "pref" file holds the theme keys and the
 * folder-ad counter that the listeners read and write.
 */
package com.zenneren.allvideoplayerformate.Ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.infideap.drawerbehavior.AdvanceDrawerLayout;
import com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerActivity;
import com.zenneren.allvideoplayerformate.ApiCalling.AppClass;
import com.zenneren.allvideoplayerformate.GradientPageAct;
import com.zenneren.allvideoplayerformate.NewsFiles.NewsActivity;
import com.zenneren.allvideoplayerformate.PrivateLock.FirstActivity;
import com.zenneren.allvideoplayerformate.LockData.PinLockScreenActivity;
import com.zenneren.allvideoplayerformate.LockData.SetLockPinActivity;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Utils.AppLog;
import com.zenneren.allvideoplayerformate.WhatsSaver.MyStatusActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdHelper;
import unnamed.AdItem;
import unnamed.PlaylistTracksFragment;
import unnamed.AdConfig;
import unnamed.AlbumDetailFragment;
import unnamed.AlbumInfo;
import unnamed.BaseFragment;
import unnamed.BottomNavigationHelper;
import unnamed.DatabaseHelper;
import unnamed.EventBus;
import unnamed.GalleryFragment;
import unnamed.MediaUtils;
import unnamed.MusicFragment;
import unnamed.MusicLoadCallback;
import unnamed.OptionsDialog;
import unnamed.PlayerBarFragment;
import unnamed.FullMusicPlayerFragment;
import unnamed.PlaylistFragment;
import unnamed.PlaylistUtils;
import unnamed.PrefsHelper;
import unnamed.QueueFragment;
import unnamed.RecentFragment;
import unnamed.SearchFragment;
import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import unnamed.SongListFragment;
import unnamed.Track;
import unnamed.VideoFragment;

/**
 * Fields and methods such as playerBarFragment, currentFragment, modeZero, the mode values,
 * shareFile, shareMultipleFiles and onMainContentReady come from BasePlayerActivity. Implementing
 * the navigation-view listener lets the drawer report taps to onNavigationItemSelected, which
 * onCreate registers with setNavigationItemSelectedListener(this).
 */
public class MainScreenActivity extends BasePlayerActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set as the first step of onCreate and cleared in onDestroy. Each static helper below checks
     * it and does nothing while it is null, so calls made before the screen exists or after it is
     * destroyed are dropped without a message.
     */
    public static MainScreenActivity instance;

    /**
     * Static, and assigned only in setupBottomNavigation. Before onCreate has run,
     * getSelectedBottomItemId and selectBottomItem would throw NullPointerException on it.
     */
    public static BottomNavigationView bottomNavigation;
    /**
     * True only while selectBottomItem runs. The bottom-bar listener reads it to tell a selection
     * made from code, which must only record the mode, from a user tap, which must open a
     * fragment.
     */
    boolean suppressNavEvents = false;

    /**
     * Containers of the custom tab strip, bound in onCreate. Each one gets a click listener that
     * recolours the strip and then opens one fragment.
     */
    LinearLayout videoLayout, folderLayout, musicLayout, whatsappLayout , whatsappSaverLayout, dailyMotionLayout;
    /**
     * Created while the activity is constructed on the main thread, so the delayed
     * syncBottomSelection runnables posted to it run on the UI thread.
     */
    private Handler handler = new Handler();
    public static AdvanceDrawerLayout drawerLayout;
    public static NavigationView navigationView;
    public static RelativeLayout headerLayout;
    /**
     * Labels of the tab strip. Each tab listener gives its own label the highlight colour and sets
     * every other label to Color.GRAY. The night switch also recolours the folder, videos and
     * music labels.
     */
    public static TextView folderLabel, musicLabel, videosLabel, statusLabel ,dailyLabel , whatsappLabel;
    /**
     * Tab-strip icons. Tab listeners swap pressed and unpressed drawables on four of them; the
     * night switch replaces the tint lists of three.
     */
    public static ImageView folderIcon, musicIcon, allVideosIcon, whatsappSaverIcon , dailyMotionIcon;
    /**
     * The action view created for the drawer_night_mode menu item. Its checked state is restored
     * from the "dark" preference, and toggling it restyles the screen.
     */
    public Switch nightModeSwitch;
    /**
     * Holds the album name of the last AlbumDetailFragment that openFolderVideos actually added.
     * When an ad delays the open, the value changes only when the ad closes.
     */
    public static String selectedFolderName;
    /**
     * The path or URL most recently handed to VideoPlayerActivity as "videofilename". Both
     * openVideoDetail and the network stream dialog write it.
     */
    public static String currentVideoPath;
    /**
     * ColorStateList uses the first state set that matches a view. Every view is either enabled or
     * not enabled, so one of the first two rows always matches. Because all three colours are
     * equal, the list gives one colour in every state.
     */
    int[][] textStates = new int[][]{
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_enabled},
            new int[]{-android.R.attr.state_checked},
    };
    /**
     * Holds colour resource ids, not colours, until onCreate overwrites each entry with the colour
     * it resolves to.
     */
    int[] textColors = new int[]{
            R.color.gray_color,
            R.color.gray_color,
            R.color.gray_color
    };
    /**
     * Built here from the unresolved ids. onCreate builds it again once textColors holds real
     * colours.
     */
    ColorStateList textColorList = new ColorStateList(textStates, textColors);
    /**
     * Same three state sets as textStates, paired with iconColors for the drawer's icon tint.
     */
    int[][] iconStates = new int[][]{
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_enabled},
            new int[]{-android.R.attr.state_checked}
    };
    /**
     * Resolved in the same onCreate loop as textColors, since both arrays have three entries.
     */
    int[] iconColors = new int[]{
            R.color.gray_color,
            R.color.gray_color,
            R.color.gray_color
    };
    ColorStateList iconColorList = new ColorStateList(iconStates, iconColors);
    /**
     * The night-mode lists hold Color.WHITE directly, so unlike the light lists they need no
     * resolving in onCreate.
     */
    int[][] nightStates = new int[][]{
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_enabled},
            new int[]{-android.R.attr.state_checked},
    };
    int[] nightColors = new int[]{
            Color.WHITE,
            Color.WHITE,
            Color.WHITE
    };

    /**
     * When night mode is on, folderIcon is tinted with this list. allVideosIcon and musicIcon use
     * nightIconColorList, which gives the same white.
     */
    ColorStateList nightColorList = new ColorStateList(nightStates, nightColors);
    int[][] nightIconStates = new int[][]{
            new int[]{-android.R.attr.state_enabled},
            new int[]{android.R.attr.state_enabled},
            new int[]{-android.R.attr.state_checked}
    };
    int[] nightIconColors = new int[]{
            Color.WHITE,
            Color.WHITE,
            Color.WHITE
    };
    ColorStateList nightIconColorList = new ColorStateList(nightIconStates, nightIconColors);

    /**
     * Found in onCreate. The night switch gives it the gradient drawable when on and colorPrimary
     * when off.
     */
    public static RelativeLayout bottomPlayerLayout;
    /**
     * Changed only by the theme code: the gradient in night mode, white in the light scheme.
     */
    public static RelativeLayout  bottomScrollLayout;

    static {
        new ArrayList<>();
        new ArrayList<>();
    }

    /**
     * Appends the tracks to the player's queue with addToQueue. Only the list is copied: the Track
     * objects are shared with the caller, whereas enqueueVideo copies its track. videos must not
     * be null, because the ArrayList copy constructor throws on null. Nothing happens while
     * instance or its playerBarFragment is null.
     */
    public static void enqueueVideos(List<Track> videos) {
        if (instance != null && instance.playerBarFragment != null) {
            // defensive copy
            ArrayList<Track> safe = new ArrayList<>(videos);
            instance.playerBarFragment.addToQueue(safe);
        }
    }
    /**
     * Queues content to play next through playNext. A single Track is copied before it is queued.
     * An ArrayList is copied as a list, but its elements are cast to Track without a check, so
     * callers must pass only tracks. Any other type, including null, is ignored.
     */
    public static void queueItems(Object data) {

        if (instance != null) {
            if (data instanceof Track) {

                Track t = ((Track) data).copy();
                if (instance.playerBarFragment != null) {
                    final List<Track> tracks = new ArrayList<>();
                    tracks.add(t);
                    instance.playerBarFragment.playNext(tracks);
                }
            } else if (data instanceof ArrayList) {
                ArrayList<Track> songs = new ArrayList<>((List<Track>) data);
                PlayerBarFragment playerBarFragment = instance.playerBarFragment;
                if (playerBarFragment != null) {
                    playerBarFragment.playNext(songs);
                }
            }
        }
    }
    /**
     * Same as the Track case of queueItems, except that the copy goes to the end of the queue
     * through addToQueue instead of playing next. video must not be null, because copy() is called
     * on it before playerBarFragment is checked.
     */
    public static void enqueueVideo(Track video) {
        if (instance == null) return;
        // queue a copy of the track
        Track copy = video.copy();
        if (instance.playerBarFragment != null){
            final List<Track> tracks = new ArrayList<>();
            tracks.add(copy);
            instance.playerBarFragment.addToQueue(tracks);
        }
    }

    /**
     * Opens the privacy link from the server's settings. Any failure to open it is swallowed.
     * This includes a null privacyUrl, for which Uri.parse throws, and a device with nothing to
     * open the link.
     */
    public static void openPrivacyPolicy(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(AdConfig.privacyPolicy)));
        } catch (Exception e) {

        }
    }

    /**
     * setSelectedItemId calls the bottom-bar listener synchronously, so the flag is set before the
     * call and cleared after it. In between, the listener only records modeZero. Without the flag,
     * every back-stack sync that lands on action_home would push yet another VideoFragment through
     * showHomeFragment.
     */
    private void selectBottomItem(int itemId) {
        suppressNavEvents = true;
        bottomNavigation.setSelectedItemId(itemId);
        suppressNavEvents = false;
    }

    /**
     * Asks for confirmation, then deletes every file in an album. The dialog uses instance as its
     * context, while loading the album and running the deletion use the activity argument. Only
     * AlbumInfo items are handled, and nothing happens while instance is null.
     */
    public static void confirmDeleteMedia(final Activity activity, final Object item, final boolean isVideo) {
        if (instance != null) {
            if (item instanceof AlbumInfo) {
                final AlbumInfo albumInfo = (AlbumInfo) item;
                // Only the message depends on isVideo; the title and button texts are fixed.
                MediaUtils.showConfirmDialog(instance, "Delete from devices?", isVideo ? "Video will be deleted permanently" : "Song will be deleted permanently", "DELETE",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // loadVideosInAlbum reports the album's tracks through
                                    // onLoaded. The deletion is then moved to the UI thread with
                                    // runOnUiThread. The surrounding try covers only the start of
                                    // the load, not the code inside the callback.
                                    MediaUtils.loadVideosInAlbum(activity, albumInfo, new MusicLoadCallback() {
                                        @Override
                                        public void onLoaded(ArrayList<Track> musicSongs, ArrayList<AlbumInfo> playlists) {
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Each file is deleted on its own. A failed delete
                                                    // is skipped without a message, and the loop goes on
                                                    // with the next track.
                                                    for (int i = 0; i < musicSongs.size(); i++) {
                                                        Track track = musicSongs.get(i);
                                                        File file = new File(track.getPath());
                                                        // Only files that were actually removed are scanned,
                                                        // so the media store drops their rows.
                                                        if (file.delete()) {
                                                            MediaUtils.scanMediaFile(instance, file.getAbsolutePath());
                                                        }
                                                    }

                                                    // The events are posted after the loop, however many
                                                    // files were actually removed. Videos send event 7
                                                    // with the album on channel 9999. Songs send event 3
                                                    // with an empty string on channel 999.
                                                    if (isVideo) {
                                                        EventBus.getInstance().getChannel(9999).post(7, albumInfo);
                                                    } else {
                                                        // call update ui
                                                        EventBus.getInstance().getChannel(999).post(3, "");
                                                    }
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception ignored) {
                                    // Errors are only printed to the log; the user sees no
                                    // message.
                                    ignored.printStackTrace();
                                }
                            }
                        },
                        "CANCEL",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only dismisses the dialog; nothing is loaded or deleted.
                                dialog.dismiss();
                            }
                        },
                        true);
            }
        }
    }

    /**
     * Deletes one track's file after confirmation. Unlike confirmDeleteMedia it does not need
     * instance, and it takes any Context that can show a dialog. A null context, an item that is
     * not a Track, or a blank path does nothing.
     */
    public static void confirmDeleteVideo(final Context activity, final Object item, final boolean isVideo) {
        if (activity != null && item instanceof Track) {

            MediaUtils.showConfirmDialog(activity, "Delete from devices?", isVideo ? "Video will be deleted permanently" : "Song will be deleted permanently", "DELETE",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            String path = ((Track) item).getPath();
                            if (!MediaUtils.isBlankString(path)) {
                                try {
                                    File file = new File(path);
                                    // The media scan and the event happen only when delete()
                                    // returns true, so a missing or protected file triggers
                                    // neither. Videos post event 6 on channel 9999 and songs post
                                    // event 3 on channel 999, and both carry the Track.
                                    if (file.delete()) {
                                        MediaUtils.scanMediaFile(activity, file.getAbsolutePath());

                                        if (isVideo) {
                                            EventBus.getInstance().getChannel(9999).post(6, item);
                                        } else {
                                            // call update ui
                                            EventBus.getInstance().getChannel(999).post(3, item);
                                        }
                                    }
                                } catch (Exception ignored) {
                                    ignored.printStackTrace();
                                }
                            }
                        }
                    },
                    "CANCEL",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    true);
        }
    }

    /**
     * Looks up the fragment whose tag equals the name of the top back-stack entry. It returns null
     * when the back stack is empty. Fragments added with a null tag cannot be found this way, so
     * the lookup can return null even though the back stack is not empty.
     */
    private Fragment getCurrentFragment() {
        int backCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backCount > 0) {
            // The entry name is the string passed to addToBackStack, which each show method sets
            // to the fragment's class name. The first VideoFragment added in onCreate has no entry
            // at all.
            String tag = getSupportFragmentManager().getBackStackEntryAt(backCount - 1).getName();
            return getSupportFragmentManager().findFragmentByTag(tag);
        }
        return null;
    }


    /**
     * Reads from the private "pref" file; mode 0 is MODE_PRIVATE. A missing key reads as "0". So
     * an absent folder counter counts as zero, and an absent "theam_sel" selects the light-theme
     * branches.
     */
    private String getPrefString(String key) {
        return getSharedPreferences("pref", 0).getString(key, "0");
    }

    /**
     * commit() writes synchronously and returns only after the write, so the next getPrefString in
     * openFolderVideos already sees the new counter.
     */
    private void putPrefString(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("pref", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Connects the bottom bar. The first selection of action_home is made before the listener is
     * attached, so it opens nothing; onCreate adds the first VideoFragment itself.
     */
    private void setupBottomNavigation() {
        bottomNavigation = findViewById(R.id.bottom_navigation);
        BottomNavigationHelper.applyFontAndDisableShifting(bottomNavigation, this);
        bottomNavigation.setSelectedItemId(R.id.action_home);
        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // selection changed from code: only remember the mode
                if (suppressNavEvents) {
                    // While suppressed, action_home records modeOne, action_profile modeTwo and
                    // action_playlist modeThree. action_social leaves modeZero unchanged.
                    // Recording modeThree here also turns a later playlist tap into a no-op,
                    // through the guard at the top of showPlaylistFragment.
                    if (item.getItemId() == R.id.action_home) {
                        modeZero = modeOne;
                    } else if (item.getItemId() == R.id.action_profile) {
                        modeZero = modeTwo;
                    } else if (item.getItemId() == R.id.action_playlist) {
                        modeZero = modeThree;
                    }
                    return true;
                }
                // On a user tap, home opens a VideoFragment, social a MusicFragment and playlist a
                // PlaylistFragment. action_profile matches no branch and opens nothing. Returning
                // true in every case keeps the tapped item shown as selected.
                if (item.getItemId() == R.id.action_home) {
                    showHomeFragment();
                } else if (item.getItemId() == R.id.action_social) {
                    showSocialFragment();
                } else if (item.getItemId() != R.id.action_profile && item.getItemId() == R.id.action_playlist) {
                    showPlaylistFragment();
                }
                return true;
            }
        });
    }

    private void initialSetup() {
    }

    public void loadInitialData() {
    }

    /**
     * Wraps one track in a new one-element list and hands it to playNowAt. The Track itself is
     * passed, not a copy, and the meaning of index is up to playNowAt.
     */
    public static void queueVideoAt(Track song, int index) {
        if (instance != null) {
            final ArrayList<Track> songs = new ArrayList<>();
            songs.add(song);
            PlayerBarFragment playerBarFragment = instance.playerBarFragment;
            if (playerBarFragment != null) {
                playerBarFragment.playNowAt(songs, index);
            }
        }
    }

    /**
     * Passes the caller's list itself to playNowAt, without the copy that enqueueVideos makes.
     */
    public static void queuePlaylistAt(ArrayList<Track> songs, int index) {
        if (instance != null) {
            PlayerBarFragment playerBarFragment = instance.playerBarFragment;
            if (playerBarFragment != null) {
                playerBarFragment.playNowAt(songs, index);
            }
        }
    }


    /**
     * selectedPlayed must be a valid index into songs, otherwise get() throws
     * IndexOutOfBoundsException. currentVideoPath is set before startActivity, so it already holds
     * the new path when VideoPlayerActivity starts.
     */
    public static void openVideoDetail(ArrayList<Track> songs, int selectedPlayed) {
        if (instance != null) {
            // newIntent builds the launch intent from the list and position. The chosen path is
            // also added as "videofilename", the same extra the network-stream dialog uses for
            // typed URLs.
            Intent intent = VideoPlayerActivity.newIntent(instance, songs, selectedPlayed);
            intent.putExtra("videofilename", songs.get(selectedPlayed).getPath());
            currentVideoPath = songs.get(selectedPlayed).getPath();
            instance.startActivity(intent);
        }
    }

    /**
     * Does not depend on instance. Any non-null context shows an OptionsDialog for the item, and a
     * null context shows nothing.
     */
    public static void showOptionsDialog(Context context, Object item) {
        if (context != null) {
            new OptionsDialog(context, item).show();
        }
    }
    /**
     * Negative indexes are dropped here. No upper bound is checked, so an index that is too large
     * reaches removeQueueIndex as it is.
     */
    public static void skipToIndex(int index) {
        if (instance != null) {
            PlayerBarFragment playerBarFragment = instance.playerBarFragment;
            if (playerBarFragment != null && index >= 0) {
                playerBarFragment.removeQueueIndex(index);
            }
        }
    }

    /**
     * Shares one Track or an ArrayList of tracks through content URIs. The authority is the
     * package name plus ".provider", for example
     * "com.zenneren.allvideoplayerformate.provider". A single Track with a blank path shares
     * nothing. Errors for a single Track are only logged, and any other item type is ignored.
     */
    public static void shareItem(Object item) {
        if (instance != null) {
            if (item instanceof Track) {
                String path = ((Track) item).getPath();

                if (!MediaUtils.isBlankString(path)) {
                    try {
                        File file = new File(path);

                        // getUriForFile throws IllegalArgumentException when the file lies outside
                        // the paths set up for that provider authority. The catch below then logs
                        // it, and nothing is shared.
                        Uri uri = FileProvider.getUriForFile(
                                instance,
                                instance.getApplicationContext().getPackageName() + ".provider",
                                file
                        );

                        instance.shareFile(instance.getResources().getString(R.string.app_name), uri);

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                }
            } else if (item instanceof ArrayList) {
                // share several files at once
                try {
                    // The unchecked cast succeeds for any ArrayList. A non-Track element fails on
                    // get(i) with ClassCastException, which the outer catch turns into the error
                    // toast.
                    ArrayList<Track> tracks = (ArrayList<Track>) item;
                    ArrayList<Uri> uriList = new ArrayList<>();

                    for (int i = 0; i < tracks.size(); i++) {
                        Track track = tracks.get(i);
                        String path = track.getPath();

                        // A path that fails is logged and skipped, so the URI list can be shorter
                        // than the track list; a null path makes new File throw. An empty input
                        // list still reaches shareMultipleFiles, with no URIs.
                        try {
                            File file = new File(path);
                            Uri uri = FileProvider.getUriForFile(
                                    instance,
                                    instance.getApplicationContext().getPackageName() + ".provider",
                                    file
                            );
                            uriList.add(uri);
                        } catch (Exception ignored) {
                            ignored.printStackTrace();
                        }
                    }

                    instance.shareMultipleFiles(instance.getResources().getString(R.string.app_name), uriList);

                } catch (Exception ignored) {
                    ignored.printStackTrace();
                    // The toast appears only here, when building the list or starting the share
                    // fails as a whole. Per-file failures above are only logged.
                    MediaUtils.showReusableToast(instance, "Error in sharing files", false);
                }
            }
        }
    }

    /**
     * After a back-stack change, re-selects the bottom item that belongs to the top fragment.
     * FullMusicPlayerFragment and QueueFragment leave the selection as it is. When getCurrentFragment
     * finds nothing, the last fragment the manager holds is used instead.
     */
    private void syncBottomSelection() {
        Fragment current = getCurrentFragment();
        if (current instanceof FullMusicPlayerFragment || current instanceof QueueFragment) {
            // Do not change bottom navigation selection
            return;
        }
        // getFragments returns the fragments the manager currently holds. Its last element is used
        // as the current fragment. This fallback is what covers the fragments added with a null
        // tag.
        if (current == null) {
            List<Fragment> fragList = getSupportFragmentManager().getFragments();
            if (fragList != null && fragList.size() > 0) {
                current = fragList.get(fragList.size() - 1);
            }
        }
        if (current != null) {
            // Fragments that are not a BaseFragment leave the bar alone. A navigation id of 0
            // skips the selection, but onSelectedAgain is still called, so the top fragment hears
            // about every back-stack change.
            if (current instanceof BaseFragment) {
                BaseFragment baseFr = (BaseFragment) current;
                int navId = baseFr.getNavigationId();
                if (navId != 0) {
                    selectBottomItem(navId);
                }
                baseFr.onSelectedAgain();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared before super.onDestroy, so the static helpers become no-ops once the screen is
        // destroyed.
        instance = null;
        super.onDestroy();
    }

    /**
     * Reads the static bar, so it reports whichever item a tap or selectBottomItem selected last.
     */
    public int getSelectedBottomItemId() {
        return bottomNavigation.getSelectedItemId();
    }

    /**
     * Adds a PlaylistFragment above whatever the container already shows; add, unlike replace,
     * keeps lower fragments in place. It sets modeZero to modeSix rather than modeThree, so
     * showPlaylistFragment's guard still lets a later playlist tap through.
     */
    public void showLocalVideosFragment() {
        final String name = PlaylistFragment.class.getName();
        currentFragment = new PlaylistFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        // commitAllowingStateLoss lets the transaction run even after the activity state has been
        // saved, where commit() would throw IllegalStateException. In return, the change can be
        // lost if the activity is later restored from that saved state.
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeSix;
    }

    /**
     * Runs the same transaction as showHomeFragment: a new VideoFragment with a null tag, and
     * modeZero set to modeOne. The daily motion tab uses this one.
     */
    public void showDailyMotionFragment() {
        currentFragment = new VideoFragment();
        final String name = VideoFragment.class.getName();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeOne;
    }

    /**
     * Despite its name it adds a MusicFragment. It serves both the action_social bottom item and
     * the music tab, and sets modeZero to modeSix.
     */
    public void showSocialFragment() {
        final String name = MusicFragment.class.getName();
        currentFragment = new MusicFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeSix;
    }

    /**
     * Passes the item serialised under ARG_PLAYLIST, with ARG_KEEP_STATE set to false. The
     * fragment is added with a null tag, and modeZero is left unchanged.
     */
    public void showPlaylistTracksFragment(AdItem item) {
        String name = PlaylistTracksFragment.class.getName();
        currentFragment = new PlaylistTracksFragment();
        Bundle args = new Bundle();
        args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
        args.putSerializable(PlaylistTracksFragment.ARG_PLAYLIST, item);
        currentFragment.setArguments(args);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * Guarded by modeZero. When the last recorded mode is already modeThree, the call returns
     * without adding anything, so repeated playlist taps do not stack copies. A show method that
     * sets modeZero to something else re-enables it; one that leaves modeZero alone, such as
     * showSearchFragment, does not.
     */
    public void showPlaylistFragment() {
        if (modeZero == modeThree) {
            return;
        }
        final String name = PlaylistFragment.class.getName();
        currentFragment = new PlaylistFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // Unlike showLocalVideosFragment, which adds the same class, this one uses the class name
        // as the tag, so getCurrentFragment can find it.
        fragmentManager.add(R.id.fragmant_container, currentFragment, name);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeThree;
    }

    public void showSearchFragment(boolean isVideo) {
        String name = SearchFragment.class.getName();
        currentFragment = new SearchFragment();
        Bundle args = new Bundle();
        args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
        // isVideo is stored as an autoboxed Boolean through putSerializable, under the literal key
        // "IS_VIDEO".
        args.putSerializable("IS_VIDEO", isVideo);
        currentFragment.setArguments(args);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, name);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * Opens a SongListFragment for an album. The tag and the back-stack name are both its class
     * name, so getCurrentFragment finds it. modeZero is left unchanged.
     */
    public void showDetailFragment(AlbumInfo info) {
        String name = SongListFragment.class.getName();
        currentFragment = new SongListFragment();
        Bundle args = new Bundle();
        args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
        args.putSerializable(SongListFragment.ALBUM_ARG, info);
        currentFragment.setArguments(args);
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, name);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
    }

    /**
     * Opens an AlbumDetailFragment for a folder, sometimes behind an interstitial. With folder ads
     * off it opens at once. In "admob" mode an ad needs a ready ad and a matching counter; any
     * other mode goes through AdManager and needs a network connection instead of readiness. When
     * an ad is requested, the folder opens only from onAdClosed, so it stays closed until that
     * callback runs.
     */
    public void openFolderVideos(final AlbumInfo info) {

        if (AdConfig.isInterFolder) {

            // folderAds picks the provider by comparing text without regard to case. Any value
            // other than "admob" takes the AdManager path.
            if (AdConfig.folderAds.equalsIgnoreCase("admob")) {
                if (AdHelper.isAdReady(this)) {
                    // show an ad once the folder counter reaches the configured count
                    if (getPrefString("adcount_folder").equalsIgnoreCase(AdConfig.adCountFolder)) {
                        // The counter resets when the ad is requested. The comparison is textual,
                        // so AdConfig.adCountFolder must be the plain decimal form. With "3", the first
                        // three opens store "1", "2" and "3"; the fourth finds "3", shows the ad
                        // and stores "0". A value such as "03" never matches.
                        putPrefString("adcount_folder", "0");

                        // The counter is already back at "0" when the ad is requested, so the
                        // reset does not depend on the ad being shown or closed.
                        AdHelper.getInstance().loadAd(this, AdConfig.adInterFolder, new AdHelper.AdCallback() {
                            @Override
                            public void onAdClosed() {

                                info.getName();
                                // Set inside the callback, so while the ad is up
                                // selectedFolderName still names the previously opened folder.
                                selectedFolderName = info.getName();

                                String name = AlbumDetailFragment.class.getName();
                                currentFragment = new AlbumDetailFragment();

                                Bundle args = new Bundle();
                                args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
                                args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
                                currentFragment.setArguments(args);

                                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                                // Tagged with its class name, which matches the back-stack name,
                                // so syncBottomSelection can find it through getCurrentFragment.
                                fragmentManager.add(R.id.fragmant_container, currentFragment, name);
                                fragmentManager.addToBackStack(name);
                                fragmentManager.commitAllowingStateLoss();
                            }
                        });

                    } else {
                        // Integer.parseInt throws NumberFormatException if the stored counter is
                        // not a decimal number. In this class the key is only ever written with
                        // "0" or a count. For example, a stored "1" with adCountFolder "3" becomes
                        // "2", and the folder opens without an ad.
                        int count = Integer.parseInt(getPrefString("adcount_folder"));
                        putPrefString("adcount_folder", "" + (count + 1));

                        info.getName();
                        selectedFolderName = info.getName();

                        String name = AlbumDetailFragment.class.getName();
                        currentFragment = new AlbumDetailFragment();

                        Bundle args = new Bundle();
                        args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
                        args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
                        currentFragment.setArguments(args);

                        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                        fragmentManager.add(R.id.fragmant_container, currentFragment, name);
                        fragmentManager.addToBackStack(name);
                        fragmentManager.commitAllowingStateLoss();
                    }

                }else {
                    // With no ad ready, the folder opens at once and the counter is neither
                    // advanced nor reset. Such opens do not count toward the next ad.
                    info.getName();
                    selectedFolderName = info.getName();

                    String name = AlbumDetailFragment.class.getName();
                    currentFragment = new AlbumDetailFragment();

                    Bundle args = new Bundle();
                    args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
                    args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
                    currentFragment.setArguments(args);

                    FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                    fragmentManager.add(R.id.fragmant_container, currentFragment, name);
                    fragmentManager.addToBackStack(name);
                    fragmentManager.commitAllowingStateLoss();
                }

            } else {
                // For the other provider, the gate is network connectivity instead of ad
                // readiness; the counter rules are the same.
                if (AdManager.isNetworkConnected(this)) {

                    if (getPrefString("adcount_folder").equalsIgnoreCase(AdConfig.adCountFolder)) {

                        putPrefString("adcount_folder", "0");

                        // Uses the AdManager close listener. The body is the same folder open as
                        // in the admob callback, so changes to one must be made to the other.
                        AdManager.getInstance().loadAd(this, AdConfig.facebookInterFolder, new AdManager.AdClosedListener() {
                            @Override
                            public void onAdClosed() {

                                info.getName();
                                selectedFolderName = info.getName();

                                String name = AlbumDetailFragment.class.getName();
                                currentFragment = new AlbumDetailFragment();

                                Bundle args = new Bundle();
                                args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
                                args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
                                currentFragment.setArguments(args);

                                FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                                fragmentManager.add(R.id.fragmant_container, currentFragment, name);
                                fragmentManager.addToBackStack(name);
                                fragmentManager.commitAllowingStateLoss();
                            }
                        });

                    } else {

                        // Same increment as the admob path. Both providers share the single
                        // "adcount_folder" key.
                        int count = Integer.parseInt(getPrefString("adcount_folder"));
                        putPrefString("adcount_folder", "" + (count + 1));

                        info.getName();
                        selectedFolderName = info.getName();

                        String name = AlbumDetailFragment.class.getName();
                        currentFragment = new AlbumDetailFragment();

                        Bundle args = new Bundle();
                        args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
                        args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
                        currentFragment.setArguments(args);

                        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                        fragmentManager.add(R.id.fragmant_container, currentFragment, name);
                        fragmentManager.addToBackStack(name);
                        fragmentManager.commitAllowingStateLoss();
                    }

                } else {
                    // When offline, the folder opens at once and the counter stays as it is, as in
                    // the admob not-ready case.
                    info.getName();
                    selectedFolderName = info.getName();

                    String name = AlbumDetailFragment.class.getName();
                    currentFragment = new AlbumDetailFragment();

                    Bundle args = new Bundle();
                    args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
                    args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
                    currentFragment.setArguments(args);

                    FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
                    fragmentManager.add(R.id.fragmant_container, currentFragment, name);
                    fragmentManager.addToBackStack(name);
                    fragmentManager.commitAllowingStateLoss();
                }
            }

        } else {
            // Ad disabled
            info.getName();
            // With folder ads off, the counter is never read or written, so it keeps its last
            // stored value until ads are enabled again.
            selectedFolderName = info.getName();

            String name = AlbumDetailFragment.class.getName();
            currentFragment = new AlbumDetailFragment();

            Bundle args = new Bundle();
            args.putBoolean(BaseFragment.ARG_KEEP_STATE, false);
            args.putSerializable(AlbumDetailFragment.albumDetailKey, info);
            currentFragment.setArguments(args);

            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.fragmant_container, currentFragment, name);
            fragmentManager.addToBackStack(name);
            fragmentManager.commitAllowingStateLoss();
        }
    }

    /**
     * Each call adds a new VideoFragment with a null tag and its own back-stack entry, so repeated
     * home taps stack copies that Back removes one by one. modeZero becomes modeOne.
     */
    public void showHomeFragment() {
        currentFragment = new VideoFragment();
        final String name = VideoFragment.class.getName();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeOne;
    }

    /**
     * The ad paths start FirstActivity, after an ad or at once. With ads disabled, the first call
     * records itself and starts FirstActivity; later calls open the PIN lock.
     */
    public void openFirstActivity(boolean oneTime) {

        // On the ad paths the "isFirst" key is neither read nor written. So after lock ads are
        // turned off, the next call still counts as the first one and starts FirstActivity.
        if (AdConfig.isInterLock) {

            if (AdConfig.lockAds.equalsIgnoreCase("admob")) {

                // Same gating as the folder ads: a ready ad for "admob", a network connection for
                // any other provider, and an immediate start otherwise.
                if (AdHelper.isAdReady(this)) {
                    AdHelper.getInstance().loadAd(this, AdConfig.adInterLock, new AdHelper.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MainScreenActivity.this, FirstActivity.class));
                        }
                    });
                } else {
                    startActivity(new Intent(this, FirstActivity.class));
                }

            } else {
                if (AdManager.isNetworkConnected(this)) {

                    AdManager.getInstance().loadAd(this, AdConfig.facebookInterLock, new AdManager.AdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            startActivity(new Intent(MainScreenActivity.this, FirstActivity.class));
                        }
                    });

                } else {
                    startActivity(new Intent(this, FirstActivity.class));
                }
            }

        } else {

            // ads disabled
            if (!PrefsHelper.getString(MainScreenActivity.this, "isFirst", "isFirst").equals("isFirst")) {

                // No PIN set yet ("oneTime" is "0"): set one; otherwise ask for it.
                if (PrefsHelper.getString(MainScreenActivity.this, "oneTime", "0").equals("0")) {

                    // Every call comes here until "oneTime" holds a value other than "0". Nothing
                    // in this class writes that key.
                    startActivity(new Intent(MainScreenActivity.this, SetLockPinActivity.class));

                } else {

                    startActivity(new Intent(this, PinLockScreenActivity.class));
                }

            } else {

                // When "isFirst" still reads back as "isFirst", it is overwritten with "isLast" so
                // later calls take the other branch.
                PrefsHelper.putString(MainScreenActivity.this, "isFirst", "isLast");
                startActivity(new Intent(MainScreenActivity.this, FirstActivity.class));
            }
        }
    }

    public void showWhatsappSaverFragment() {
        final String name = GalleryFragment.class.getName();
        // Adds a GalleryFragment, the screen of the whatsappLayout tab, with a null tag, and
        // records modeSeven.
        currentFragment = new GalleryFragment();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeSeven;
    }

    /**
     * Back goes first to an open full player, then to the selection state of currentFragment, and
     * the first one that consumes it ends the handling. In this class currentFragment is set only
     * by the show methods and onCreate. The checks therefore look at the fragment most recently
     * created there, whatever the back stack now shows.
     */
    @Override
    public void onBackPressed() {

        if (playerBarFragment != null && playerBarFragment.isFullPlayerOpen()) {
            // The default back handling runs before closeFullMusicPlayer, so one press does both.
            super.onBackPressed();
            playerBarFragment.closeFullMusicPlayer();
        } else if (currentFragment != null && currentFragment instanceof SongListFragment && ((SongListFragment) currentFragment).clearSelection()) {

        } else if (currentFragment != null && currentFragment instanceof MusicFragment && ((MusicFragment) currentFragment).handleBackPress()) {

        } else if (currentFragment != null && currentFragment instanceof VideoFragment && ((VideoFragment) currentFragment).clearSelection()) {

        } else if (currentFragment != null && currentFragment instanceof AlbumDetailFragment && ((AlbumDetailFragment) currentFragment).exitSelectionMode()) {

        } else {
            AppLog.log("dddd", "sscsc");
            super.onBackPressed();
        }
    }

    /**
     * Builds the screen. Order matters: instance is set first; the colour arrays are resolved
     * before their lists are rebuilt; views are bound before any listener uses them; and the night
     * switch's state is restored before its listener is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before anything else, so static helpers called while the screen is still being built
        // already find it.
        instance = this;

        setContentView(R.layout.activity_main_screen);
        // The drawer's state lists take colours: the colour ids are resolved once the resources are there.
        for (int i = 0; i < textColors.length; i++) {
            textColors[i] = getResources().getColor(textColors[i]);
            iconColors[i] = getResources().getColor(iconColors[i]);
        }
        // From here on textColorList and iconColorList give the resolved gray in every state.
        // drawer_theme applies both to the navigation view, and the night switch's off branch
        // tints the tab icons with iconColorList.
        textColorList = new ColorStateList(textStates, textColors);
        iconColorList = new ColorStateList(iconStates, iconColors);

        MediaUtils.storeNavigationBarState(this);

        // These four views are bound before setupBottomNavigation. The rest of the strip is bound
        // further down, before the click listeners that use them are set.
        whatsappSaverIcon = findViewById(R.id.saver_whatsapp);
        dailyMotionIcon = findViewById(R.id.daily_icon);
        dailyLabel = findViewById(R.id.daily_txt);
        whatsappLabel = findViewById(R.id.saver_txt);
        setupBottomNavigation();
        // Only on a fresh start is the first VideoFragment added, and without a back-stack entry,
        // so it stays as the base and Back from it leaves the activity. After a recreation the
        // fragment manager restores fragments itself, and modeZero is not set here.
        if (savedInstanceState == null) {
            currentFragment = new VideoFragment();
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.fragmant_container, currentFragment);
            fragmentManager.commitAllowingStateLoss();

            modeZero = modeOne;
            initialSetup();
            loadInitialData();
        }
        MediaUtils.setNavigationBarColor(this);
        onMainContentReady();

        PlaylistUtils.ensureFavoritesPlaylist(this);
        // Every back-stack change schedules syncBottomSelection 200 ms later on the UI thread.
        // Several quick changes each schedule their own run, and each run reads the state as it is
        // when it runs.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                AppLog.log("onBackStackChanged", "OnBackPress: addOnBack");
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        syncBottomSelection();
                    }
                }, 200);
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);

        bottomPlayerLayout = findViewById(R.id.rlBottomPlayer);
        bottomScrollLayout = findViewById(R.id.rlBottomPartScroll);
        // With null for the toolbar, the toggle works through the activity's action bar, if there
        // is one. syncState aligns its indicator with the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout,
                null, R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        // AdvanceDrawerLayout settings for the START drawer: a view scale of 0.9, a corner radius
        // of 35 and an elevation of 20.
        drawerLayout.setViewScale(GravityCompat.START, 0.9f);
        drawerLayout.setRadius(GravityCompat.START, 35f);
        drawerLayout.setViewElevation(GravityCompat.START, 20f);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // The header is the first header view. Its reltive_header layout is kept in the static
        // headerLayout so the theme code can recolour it.
        View headerview = navigationView.getHeaderView(0);
        headerLayout = headerview.findViewById(R.id.reltive_header);
        // A new Switch becomes the action view of the night-mode item and is read straight back.
        // The item's getActionView returns that same object, so nightModeSwitch is the switch
        // shown in the drawer.
        navigationView.getMenu().findItem(R.id.drawer_night_mode).setActionView(new Switch(this));
        nightModeSwitch = (Switch) navigationView.getMenu().findItem(R.id.drawer_night_mode).getActionView();
        new DatabaseHelper(this);
        folderLayout = findViewById(R.id.linear_folder);
        videoLayout = findViewById(R.id.linear_video);
        whatsappSaverLayout = findViewById(R.id.Whatspp);
        musicLayout = findViewById(R.id.linear_music);
        dailyMotionLayout = findViewById(R.id.linear_dailymotion);
        whatsappLayout = findViewById(R.id.linear_whatsapp);
        folderLabel = (TextView) findViewById(R.id.txt_folder);
        musicLabel = (TextView) findViewById(R.id.txt_music);
        videosLabel = (TextView) findViewById(R.id.txt_videos);
        statusLabel = (TextView) findViewById(R.id.txt_status);
        folderIcon = (ImageView) findViewById(R.id.folder);

        // setAnimation only attaches zoom1. Unlike startAnimation it does not invalidate the view,
        // so the animation plays once the icon is next drawn.
        Animation zoom1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom1);
        whatsappSaverIcon.setAnimation(zoom1);

        allVideosIcon = (ImageView) findViewById(R.id.allvideo);
        ImageView statusIcon = findViewById(R.id.img_status);

        musicIcon = (ImageView) findViewById(R.id.music);
        // Folder tab: highlights folderLabel and folderIcon, greys the other five labels, and sets
        // allVideosIcon, musicIcon and dailyMotionIcon to unpressed. It then opens a new
        // VideoFragment through showHomeFragment. When an ad is shown, recolouring and navigation
        // both wait for onAdClosed, so the strip keeps its old highlight while the ad is up.
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {

                // ---------- FOLDER TAB ----------
                if (AdConfig.isFolderIconClick) {

                    if (AdConfig.folderIconAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(MainScreenActivity.this)) {
                            AdHelper.getInstance().loadAd(MainScreenActivity.this, AdConfig.adInterFolderIcon, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    // "theam_sel" equal to "0" means the light scheme, where the
                                    // active label gets colorPrimary. Any other value takes the
                                    // else branch, including the "gradient_theme" that the night
                                    // switch stores, and that branch uses white.
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                        folderLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        folderIcon.setImageResource(R.drawable.localpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showHomeFragment();

                                    } else {
                                        // Dark variant: the same icon drawables, with the active
                                        // label in R.color.white.
                                        folderIcon.setImageResource(R.drawable.localpress);
                                        folderLabel.setTextColor(getResources().getColor(R.color.white));
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showHomeFragment();
                                    }
                                }
                            });

                        } else {
                            // Ad not ready: same logic immediately
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                folderLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                folderIcon.setImageResource(R.drawable.localpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                // Without a ready ad the tab switches at once, and no ad load is
                                // requested for this tap.
                                showHomeFragment();

                            } else {
                                folderIcon.setImageResource(R.drawable.localpress);
                                folderLabel.setTextColor(getResources().getColor(R.color.white));
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showHomeFragment();
                            }
                        }

                    } else {
                        // other ad provider
                        if (AdManager.isNetworkConnected(MainScreenActivity.this)) {
                            AdManager.getInstance().loadAd(MainScreenActivity.this, AdConfig.facebookInterFolderIcon, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                        folderLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        folderIcon.setImageResource(R.drawable.localpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showHomeFragment();

                                    } else {
                                        folderIcon.setImageResource(R.drawable.localpress);
                                        folderLabel.setTextColor(getResources().getColor(R.color.white));
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showHomeFragment();
                                    }
                                }
                            });

                        } else {
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                folderLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                folderIcon.setImageResource(R.drawable.localpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showHomeFragment();

                            } else {
                                folderIcon.setImageResource(R.drawable.localpress);
                                folderLabel.setTextColor(getResources().getColor(R.color.white));
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showHomeFragment();
                            }
                        }
                    }

                } else {
                    // Ad disabled
                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                        folderLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.GRAY);
                        folderIcon.setImageResource(R.drawable.localpress);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        showHomeFragment();

                    } else {
                        folderIcon.setImageResource(R.drawable.localpress);
                        folderLabel.setTextColor(getResources().getColor(R.color.white));
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.GRAY);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        showHomeFragment();
                    }
                }
            }
        });

        // Videos tab: highlights videosLabel and opens showLocalVideosFragment, which adds a
        // PlaylistFragment. In the light scheme allVideosIcon gets its pressed drawable. In the
        // other scheme it stays unpressed and only the white label marks the tab.
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {

                // ---------- VIDEO TAB ----------
                if (AdConfig.isPlaylistIconClick) {

                    if (AdConfig.playlistIconAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(MainScreenActivity.this)) {
                            AdHelper.getInstance().loadAd(MainScreenActivity.this, AdConfig.adInterPlaylistIcon, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showLocalVideosFragment();

                                    } else {
                                        // Dark branch: every icon is set to unpressed, and the
                                        // label uses Color.WHITE directly rather than a colour
                                        // resource.
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.WHITE);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showLocalVideosFragment();
                                    }
                                }
                            });

                        } else {
                            // Ad not ready: same logic immediately
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showLocalVideosFragment();

                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.WHITE);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showLocalVideosFragment();
                            }
                        }

                    } else {
                        // other ad provider
                        if (AdManager.isNetworkConnected(MainScreenActivity.this)) {
                            // Requests the AdManager interstitial with facebookInterPlaylistIcon;
                            // the saver tab uses the same id.
                            AdManager.getInstance().loadAd(MainScreenActivity.this, AdConfig.facebookInterPlaylistIcon, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showLocalVideosFragment();

                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.WHITE);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showLocalVideosFragment();
                                    }
                                }
                            });

                        } else {
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showLocalVideosFragment();

                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.WHITE);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showLocalVideosFragment();
                            }
                        }
                    }

                } else {
                    // Ad disabled
                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {

                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        folderLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.GRAY);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        showLocalVideosFragment();

                    } else {
                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        folderLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(Color.WHITE);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.GRAY);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        showLocalVideosFragment();
                    }
                }
            }
        });

        // Saver tab: highlights statusLabel and opens showRecentFragment, which adds a
        // RecentFragment and records modeOne. In its light branch allVideosIcon gets the pressed
        // drawable while statusLabel carries the highlight.
        whatsappSaverLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {

                // ---------- WHATSAPP SAVER TAB ----------
                if (AdConfig.isPlaylistIconClick) {

                    if (AdConfig.playlistIconAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(MainScreenActivity.this)) {
                            AdHelper.getInstance().loadAd(MainScreenActivity.this, AdConfig.adInterPlaylistIcon, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        musicLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showRecentFragment();
                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        // Dark branch: the status label turns white, and all four
                                        // managed icons are set to unpressed.
                                        statusLabel.setTextColor(Color.WHITE);
                                        musicLabel.setTextColor(Color.GRAY);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showRecentFragment();
                                    }
                                }
                            });
                        } else {
                            // Ad not ready: same logic immediately
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                musicLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showRecentFragment();
                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.WHITE);
                                musicLabel.setTextColor(Color.GRAY);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showRecentFragment();
                            }
                        }

                    } else {
                        // other ad provider
                        if (AdManager.isNetworkConnected(MainScreenActivity.this)) {
                            AdManager.getInstance().loadAd(MainScreenActivity.this, AdConfig.facebookInterPlaylistIcon, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        musicLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showRecentFragment();
                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.WHITE);
                                        musicLabel.setTextColor(Color.GRAY);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showRecentFragment();
                                    }
                                }
                            });
                        } else {
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                musicLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showRecentFragment();
                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.WHITE);
                                musicLabel.setTextColor(Color.GRAY);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showRecentFragment();
                            }
                        }
                    }
                } else {
                    // Ad disabled
                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        folderLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        musicLabel.setTextColor(Color.GRAY);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        showRecentFragment();
                    } else {
                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        folderLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.WHITE);
                        musicLabel.setTextColor(Color.GRAY);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        showRecentFragment();
                    }
                }
            }
        });

        // Music tab: highlights musicLabel and musicIcon, then opens showSocialFragment, which
        // adds a MusicFragment and records modeSix. It is gated by its own music-icon ad settings.
        musicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {

                if (AdConfig.isMusicIconClick) {

                    if (AdConfig.musicIconAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(MainScreenActivity.this)) {
                            AdHelper.getInstance().loadAd(MainScreenActivity.this, AdConfig.adInterMusicIcon, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showSocialFragment();
                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        // Unlike the folder and saver tabs, the dark music branch
                                        // still sets musicIcon to its pressed drawable.
                                        musicLabel.setTextColor(Color.WHITE);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showSocialFragment();
                                    }
                                }
                            });

                        } else {
                            // Ad not ready: same logic immediately
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showSocialFragment();
                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.WHITE);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showSocialFragment();
                            }
                        }
                    } else {

                        if (AdManager.isNetworkConnected(MainScreenActivity.this)) {

                            AdManager.getInstance().loadAd(MainScreenActivity.this, AdConfig.facebookInterMusicIcon, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        showSocialFragment();
                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicpress);
                                        folderLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.WHITE);
                                        whatsappLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showSocialFragment();
                                    }
                                }
                            });

                        } else {
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                showSocialFragment();
                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicpress);
                                folderLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.WHITE);
                                whatsappLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showSocialFragment();
                            }
                        }
                    }

                } else {
                    // Ads disabled
                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicpress);
                        folderLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        showSocialFragment();
                    } else {
                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicpress);
                        folderLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.WHITE);
                        whatsappLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        showSocialFragment();
                    }
                }
            }
        });

        // Opens showWhatsappSaverFragment, which adds a GalleryFragment and records modeSeven. It
        // is gated by the whatsapp-icon ad settings. No icon gets a pressed drawable here: the
        // four managed icons are all set to unpressed, and only whatsappLabel is highlighted.
        whatsappLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {

                if (AdConfig.isWhatsappIconClick) {

                    if (AdConfig.whatsappIconAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(MainScreenActivity.this)) {
                            AdHelper.getInstance().loadAd(MainScreenActivity.this, AdConfig.adInterWhatsappIcon, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                        whatsappLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        folderLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showWhatsappSaverFragment();
                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        // The dark branch reads R.color.white through
                                        // getResources, as the folder tab does.
                                        whatsappLabel.setTextColor(getResources().getColor(R.color.white));
                                        folderLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        showWhatsappSaverFragment();
                                    }
                                }
                            });
                        } else {
                            // Ad not ready: same logic immediately
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                whatsappLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                folderLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showWhatsappSaverFragment();
                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(getResources().getColor(R.color.white));
                                folderLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                showWhatsappSaverFragment();
                            }
                        }

                    } else {
                        // other ad provider
                        if (AdManager.isNetworkConnected(MainScreenActivity.this)) {
                            AdManager.getInstance().loadAd(MainScreenActivity.this, AdConfig.facebookInterWhatsappIcon, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                        whatsappLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        folderLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        showWhatsappSaverFragment();
                                    } else {
                                        folderIcon.setImageResource(R.drawable.localunpress);
                                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                        whatsappLabel.setTextColor(getResources().getColor(R.color.white));
                                        folderLabel.setTextColor(Color.GRAY);
                                        dailyLabel.setTextColor(Color.GRAY);
                                        videosLabel.setTextColor(Color.GRAY);
                                        statusLabel.setTextColor(Color.GRAY);
                                        musicLabel.setTextColor(Color.GRAY);
                                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                        musicIcon.setImageResource(R.drawable.musicunpress);
                                        showWhatsappSaverFragment();
                                    }
                                }
                            });

                        } else {
                            if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                                whatsappLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                folderLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                folderIcon.setImageResource(R.drawable.localunpress);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                showWhatsappSaverFragment();
                            } else {
                                folderIcon.setImageResource(R.drawable.localunpress);
                                dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                                whatsappLabel.setTextColor(getResources().getColor(R.color.white));
                                folderLabel.setTextColor(Color.GRAY);
                                dailyLabel.setTextColor(Color.GRAY);
                                videosLabel.setTextColor(Color.GRAY);
                                statusLabel.setTextColor(Color.GRAY);
                                musicLabel.setTextColor(Color.GRAY);
                                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                                musicIcon.setImageResource(R.drawable.musicunpress);
                                showWhatsappSaverFragment();
                            }
                        }

                    }

                } else {
                    // Ads disabled
                    if (getPrefString("theam_sel").equalsIgnoreCase("0")) {
                        whatsappLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.GRAY);
                        folderLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        folderIcon.setImageResource(R.drawable.localunpress);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        showWhatsappSaverFragment();
                    } else {
                        folderIcon.setImageResource(R.drawable.localunpress);
                        dailyMotionIcon.setImageResource(R.drawable.daily_motion_unpress);
                        whatsappLabel.setTextColor(getResources().getColor(R.color.white));
                        folderLabel.setTextColor(Color.GRAY);
                        dailyLabel.setTextColor(Color.GRAY);
                        videosLabel.setTextColor(Color.GRAY);
                        statusLabel.setTextColor(Color.GRAY);
                        musicLabel.setTextColor(Color.GRAY);
                        allVideosIcon.setImageResource(R.drawable.playlistunpress);
                        musicIcon.setImageResource(R.drawable.musicunpress);
                        showWhatsappSaverFragment();
                    }
                }
            }
        });

        // Daily motion tab: no ad gating and no theme check, so its label always gets
        // colorPrimary, even when the dark scheme is stored. It opens a new VideoFragment through
        // showDailyMotionFragment.
        dailyMotionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onClick(View v) {
                dailyLabel.setTextColor(getResources().getColor(R.color.colorPrimary));
                folderLabel.setTextColor(Color.GRAY);
                whatsappLabel.setTextColor(Color.GRAY);
                videosLabel.setTextColor(Color.GRAY);
                statusLabel.setTextColor(Color.GRAY);
                musicLabel.setTextColor(Color.GRAY);
                dailyMotionIcon.setImageResource(R.drawable.daily_motion_press);
                folderIcon.setImageResource(R.drawable.localunpress);
                allVideosIcon.setImageResource(R.drawable.playlistunpress);
                musicIcon.setImageResource(R.drawable.musicunpress);
                showDailyMotionFragment();
            }
        });

        // AsyncTask.execute must be called on the UI thread, and each task object can run only
        // once, so a fresh instance is created here.
        new LoadMediaTask("name").execute();

        // The stored state is applied before the listener is attached, so at startup restoring
        // "dark" only moves the switch and restyles nothing.
        if (getPrefString("dark").equalsIgnoreCase("1")) {
            nightModeSwitch.setChecked(true);
        } else {
            nightModeSwitch.setChecked(false);
        }
        // Fires both for a tap on the switch and for nightModeSwitch.toggle() from the drawer
        // item. It writes to static views and adapters of VideoFragment and PlayerBarFragment
        // (toolLayout, contentLayout, folderAdapter, titleTextView). If any of them is still null,
        // the listener throws NullPointerException.
        nightModeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SuppressLint("ResourceAsColor")
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    putPrefString("dark", "1");
                    // getIdentifier finds the drawable by name and returns 0 when no such resource
                    // exists. setBackgroundResource(0) then removes each background instead of
                    // setting the gradient.
                    int drawableResId = getResources()
                            .getIdentifier("gradient_theme", "drawable", getPackageName());
                    VideoFragment.toolLayout.setBackgroundResource(drawableResId);
                    drawerLayout.setBackgroundResource(drawableResId);
                    navigationView.setBackgroundResource(drawableResId);
                    headerLayout.setBackgroundResource(drawableResId);
                    VideoFragment.contentLayout.setBackgroundResource(drawableResId);
                    bottomNavigation.setBackgroundResource(drawableResId);
                    bottomScrollLayout.setBackgroundResource(drawableResId);
                    bottomPlayerLayout.setBackgroundResource(drawableResId);

                    // Only three tab icons are re-tinted; dailyMotionIcon and whatsappSaverIcon
                    // keep their tint. The label colours set here last until the next tab tap,
                    // which picks colours from "theam_sel".
                    folderIcon.setImageTintList(nightColorList);
                    allVideosIcon.setImageTintList(nightIconColorList);
                    musicIcon.setImageTintList(nightIconColorList);
                    folderLabel.setTextColor(Color.WHITE);
                    videosLabel.setTextColor(Color.GRAY);
                    musicLabel.setTextColor(Color.GRAY);

                    // setStatusBarColor and setNavigationBarColor exist from API 21 and take
                    // effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. So the flag is added
                    // first, and older versions skip the block.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Window window = getWindow();
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.BLACK);
                        window.setNavigationBarColor(Color.BLACK);
                    }
                    // Storing "gradient_theme" rather than "0" sends the tab listeners into their
                    // dark branches, which use white labels.
                    putPrefString("theam_sel", "gradient_theme");
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    PlayerBarFragment.titleTextView.setTextColor(getResources().getColor(R.color.white));

                } else {
                    getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    // Turning the switch off restores the light scheme: colorPrimary for toolbar,
                    // drawer, header and player, and white for content, navigation view and bottom
                    // areas. The system bar colours set when the switch was turned on are not
                    // reset here.
                    VideoFragment.toolLayout.setBackgroundResource(R.color.colorPrimary);
                    drawerLayout.setBackgroundResource(R.color.colorPrimary);
                    navigationView.setBackgroundResource(R.color.white);
                    headerLayout.setBackgroundResource(R.color.colorPrimary);
                    VideoFragment.contentLayout.setBackgroundResource(R.color.white);
                    bottomNavigation.setBackgroundResource(R.color.white);
                    bottomScrollLayout.setBackgroundResource(R.color.white);
                    bottomPlayerLayout.setBackgroundResource(R.color.colorPrimary);
                    folderIcon.setImageTintList(iconColorList);
                    allVideosIcon.setImageTintList(iconColorList);
                    musicIcon.setImageTintList(iconColorList);
                    folderLabel.setTextColor(Color.BLACK);
                    videosLabel.setTextColor(Color.GRAY);
                    musicLabel.setTextColor(Color.GRAY);
                    // Both keys go back to "0", so after a restart the switch and the tab colours
                    // agree on the light scheme.
                    putPrefString("theam_sel", "0");
                    putPrefString("dark", "0");
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    PlayerBarFragment.titleTextView.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });
    }

    /**
     * Handles drawer items. Items that start a screen follow the tab pattern: a per-item enable
     * flag, then a ready ad for "admob" or a network connection for the other provider, with
     * startActivity moved into onAdClosed when an ad is shown. The drawer closes after every item,
     * including ids no case matches, and true marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.Whatsapp:

                // The saved-status item has its own flags: saveStatusIsInter turns the ad on, and
                // adModeSaveStatus picks the provider.
                if (AdConfig.saveStatusIsInter) {

                    if (AdConfig.adModeSaveStatus.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(this)) {
                            AdHelper.getInstance().loadAd(
                                    this,
                                    AdConfig.saveStatusAdmobInterId,
                                    new AdHelper.AdCallback() {
                                        @Override
                                        public void onAdClosed() {
                                            startActivity(new Intent(MainScreenActivity.this, MyStatusActivity.class));
                                        }
                                    }
                            );

                        } else {
                            startActivity(new Intent(this, MyStatusActivity.class));
                        }

                    } else if (AdConfig.adModeSaveStatus.equalsIgnoreCase("qureka")) {

                        startActivity(new Intent(this, MyStatusActivity.class));

                    } else {

                        if (AdManager.isNetworkConnected(this)) {
                            AdManager.getInstance().loadAd(
                                    this,
                                    AdConfig.saveStatusFacebookInterId,
                                    new AdManager.AdClosedListener() {
                                        @Override
                                        public void onAdClosed() {
                                            // runs after the ad is closed
                                            startActivity(new Intent(MainScreenActivity.this, MyStatusActivity.class));
                                        }
                                    }
                            );

                        } else {
                            startActivity(new Intent(this, MyStatusActivity.class));
                        }
                    }

                } else {
                    startActivity(new Intent(this, MyStatusActivity.class));
                }
                break;


            case R.id.nav_allVideos:

                // The nav_allVideos item opens a URL entry dialog, not a list of videos. The same
                // dialog is built in four places: after an admob ad, without a ready ad, after an
                // AdManager ad, and offline or with ads off.
                if (AdConfig.isInterNetworkStream) {

                    if (AdConfig.networkStreamAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(this)) {
                            AdHelper.getInstance().loadAd(
                                    this,
                                    AdConfig.adInterNetworkStream,
                                    new AdHelper.AdCallback() {
                                        @Override
                                        public void onAdClosed() {
                                            // Because setCancelable is false, Back and outside
                                            // taps do not close the dialog; only the cancel text
                                            // does. The dialog also stays open after OK starts the
                                            // player.
                                            final Dialog alertDialog = new Dialog(MainScreenActivity.this);
                                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            alertDialog.setCancelable(false);
                                            alertDialog.setContentView(R.layout.network_stream);
                                            alertDialog.show();

                                            ImageView close = alertDialog.findViewById(R.id.close);
                                            final EditText edit_stream = alertDialog.findViewById(R.id.edit_stream);
                                            TextView cancelTextView = alertDialog.findViewById(R.id.cancelTextView);
                                            TextView okk = alertDialog.findViewById(R.id.okk);

                                            close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The close icon only clears the field; the dialog
                                                    // stays open.
                                                    edit_stream.setText("");
                                                }
                                            });

                                            okk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Only an empty field is rejected. Any other text,
                                                    // including spaces or a string that is not a URL,
                                                    // goes to VideoPlayerActivity unchanged as
                                                    // "videofilename" and is stored in currentVideoPath.
                                                    if (edit_stream.getText().toString().length() == 0) {
                                                        Toast.makeText(
                                                                AppClass.getAppContext(),
                                                                "Please Enter valid url..",
                                                                Toast.LENGTH_SHORT
                                                        ).show();
                                                    } else {
                                                        // Only the "videofilename" extra is set. Unlike
                                                        // openVideoDetail, no track list or position goes
                                                        // with it.
                                                        Intent intent = new Intent(instance, VideoPlayerActivity.class);
                                                        intent.putExtra("videofilename", edit_stream.getText().toString());
                                                        currentVideoPath = edit_stream.getText().toString();
                                                        instance.startActivity(intent);
                                                    }
                                                }
                                            });

                                            cancelTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                            );
                        } else {
                            // Ad not ready: show the stream dialog directly
                            final Dialog alertDialog = new Dialog(MainScreenActivity.this);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setCancelable(false);
                            alertDialog.setContentView(R.layout.network_stream);
                            alertDialog.show();

                            ImageView close = alertDialog.findViewById(R.id.close);
                            final EditText edit_stream = alertDialog.findViewById(R.id.edit_stream);
                            TextView cancelTextView = alertDialog.findViewById(R.id.cancelTextView);
                            TextView okk = alertDialog.findViewById(R.id.okk);

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    edit_stream.setText("");
                                }
                            });

                            okk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (edit_stream.getText().toString().length() == 0) {
                                        Toast.makeText(
                                                AppClass.getAppContext(),
                                                "Please Enter valid url..",
                                                Toast.LENGTH_SHORT
                                        ).show();
                                    } else {
                                        Intent intent = new Intent(instance, VideoPlayerActivity.class);
                                        intent.putExtra("videofilename", edit_stream.getText().toString());
                                        currentVideoPath = edit_stream.getText().toString();
                                        instance.startActivity(intent);
                                    }
                                }
                            });

                            cancelTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }

                    } else {

                        // Other provider: the same dialog after an AdManager ad when online, or
                        // straight away when offline.
                        if (AdManager.isNetworkConnected(this)) {
                            AdManager.getInstance().loadAd(
                                    this,
                                    AdConfig.facebookInterNetworkStream,
                                    new AdManager.AdClosedListener() {
                                        @Override
                                        public void onAdClosed() {
                                            final Dialog alertDialog = new Dialog(MainScreenActivity.this);
                                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                            alertDialog.setCancelable(false);
                                            alertDialog.setContentView(R.layout.network_stream);
                                            alertDialog.show();

                                            ImageView close = alertDialog.findViewById(R.id.close);
                                            final EditText edit_stream = alertDialog.findViewById(R.id.edit_stream);
                                            TextView cancelTextView = alertDialog.findViewById(R.id.cancelTextView);
                                            TextView okk = alertDialog.findViewById(R.id.okk);

                                            close.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    edit_stream.setText("");
                                                }
                                            });

                                            okk.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    if (edit_stream.getText().toString().length() == 0) {
                                                        Toast.makeText(AppClass.getAppContext(),
                                                                "Please Enter valid url..",
                                                                Toast.LENGTH_SHORT).show();
                                                    } else {
                                                        Intent intent = new Intent(instance, VideoPlayerActivity.class);
                                                        intent.putExtra("videofilename", edit_stream.getText().toString());
                                                        currentVideoPath = edit_stream.getText().toString();
                                                        instance.startActivity(intent);
                                                    }
                                                }
                                            });

                                            cancelTextView.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    alertDialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                            );

                        } else {
                            final Dialog alertDialog = new Dialog(MainScreenActivity.this);
                            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            alertDialog.setCancelable(false);
                            alertDialog.setContentView(R.layout.network_stream);
                            alertDialog.show();

                            ImageView close = alertDialog.findViewById(R.id.close);
                            final EditText edit_stream = alertDialog.findViewById(R.id.edit_stream);
                            TextView cancelTextView = alertDialog.findViewById(R.id.cancelTextView);
                            TextView okk = alertDialog.findViewById(R.id.okk);

                            close.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    edit_stream.setText("");
                                }
                            });

                            okk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (edit_stream.getText().toString().length() == 0) {
                                        Toast.makeText(AppClass.getAppContext(),
                                                "Please Enter valid url..",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        Intent intent = new Intent(instance, VideoPlayerActivity.class);
                                        intent.putExtra("videofilename", edit_stream.getText().toString());
                                        currentVideoPath = edit_stream.getText().toString();
                                        instance.startActivity(intent);
                                    }
                                }
                            });

                            cancelTextView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();
                                }
                            });
                        }
                    }

                } else {
                    // Ad disabled: show the stream dialog directly
                    final Dialog alertDialog = new Dialog(MainScreenActivity.this);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.setCancelable(false);
                    alertDialog.setContentView(R.layout.network_stream);
                    alertDialog.show();

                    ImageView close = alertDialog.findViewById(R.id.close);
                    final EditText edit_stream = alertDialog.findViewById(R.id.edit_stream);
                    TextView cancelTextView = alertDialog.findViewById(R.id.cancelTextView);
                    TextView okk = alertDialog.findViewById(R.id.okk);

                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edit_stream.setText("");
                        }
                    });

                    okk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (edit_stream.getText().toString().length() == 0) {
                                Toast.makeText(AppClass.getAppContext(),
                                        "Please Enter valid url..",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(instance, VideoPlayerActivity.class);
                                intent.putExtra("videofilename", edit_stream.getText().toString());
                                currentVideoPath = edit_stream.getText().toString();
                                instance.startActivity(intent);
                            }
                        }
                    });

                    cancelTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                }
                break;

            case R.id.nav_gradient:

                // Opens GradientPageAct, behind the gradient interstitial when isInterGradient is
                // set.
                if (AdConfig.isInterGradient) {

                    if (AdConfig.gradientAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(this)) {
                            AdHelper.getInstance().loadAd(this, AdConfig.adInterGradient, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, GradientPageAct.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(this, GradientPageAct.class));
                        }

                    } else {

                        if (AdManager.isNetworkConnected(this)) {

                            AdManager.getInstance().loadAd(this, AdConfig.facebookInterGradient, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, GradientPageAct.class));
                                }
                            });

                        } else {
                            startActivity(new Intent(this, GradientPageAct.class));
                        }
                    }

                } else {
                    startActivity(new Intent(this, GradientPageAct.class));
                }

                break;

            case R.id.nav_media_vault:

                // Opens FirstActivity, the same screen openFirstActivity reaches on its ad paths.
                // Unlike that method, it never reads the "isFirst" or "oneTime" keys.
                if (AdConfig.isInterMediaVault) {

                    if (AdConfig.mediaVaultAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(this)) {
                            AdHelper.getInstance().loadAd(this, AdConfig.adInterMediaVault, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, FirstActivity.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(this, FirstActivity.class));
                        }

                    } else {
                        if (AdManager.isNetworkConnected(this)) {
                            AdManager.getInstance().loadAd(this, AdConfig.facebookInterMediaVault, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, FirstActivity.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(this, FirstActivity.class));
                        }
                    }

                } else {
                    startActivity(new Intent(this, FirstActivity.class));
                }

                break;

            case R.id.nav_filter_duplicate:

                // The nav_filter_duplicate item opens NewsActivity, gated by the news ad settings.
                if (AdConfig.isInterNews) {

                    if (AdConfig.newsAds.equalsIgnoreCase("admob")) {

                        if (AdHelper.isAdReady(this)) {
                            AdHelper.getInstance().loadAd(this, AdConfig.adInterNews, new AdHelper.AdCallback() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, NewsActivity.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(this, NewsActivity.class));
                        }

                    } else {
                        if (AdManager.isNetworkConnected(this)) {
                            AdManager.getInstance().loadAd(this, AdConfig.facebookInterNews, new AdManager.AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(MainScreenActivity.this, NewsActivity.class));
                                }
                            });
                        } else {
                            startActivity(new Intent(this, NewsActivity.class));
                        }
                    }

                } else {
                    startActivity(new Intent(this, NewsActivity.class));
                }

                break;

            case R.id.nav_exit:
                // finishAffinity finishes this activity together with every activity below it in
                // the task that shares its affinity.
                finishAffinity();
                break;

            case R.id.drawer_privacy:
                openPrivacyPolicy(this);
                break;

            case R.id.nav_share:
                try {
                    // The share text adds a store listing built from the package id written into
                    // the string, not from getPackageName(). A failure while building or launching
                    // the chooser is caught and ignored.
                    Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.zenneren.allvideoplayerformate" + "\n\n";
                    shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.drawer_rate:
                // Builds the store listing from getPackageName(), so it always matches the
                // installed package.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.getPackageName())));

                break;

            case R.id.drawer_theme:
                // Acts only when the stored theme is not "0", and switches back to the light
                // scheme with colorPrimary system bars. It changes neither the "dark" key nor the
                // night switch, and it leaves bottomPlayerLayout and the tab icon tints as they
                // are.
                if (!getPrefString("theam_sel").equalsIgnoreCase("0")) {
                    putPrefString("theam_sel", "0");

                    getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName());
                    VideoFragment.toolLayout.setBackgroundResource(R.color.colorPrimary);
                    drawerLayout.setBackgroundResource(R.color.colorPrimary);
                    navigationView.setBackgroundResource(R.color.white);
                    // The only place the drawer's text and icon state lists are applied.
                    navigationView.setItemTextColor(textColorList);
                    navigationView.setItemIconTintList(iconColorList);
                    headerLayout.setBackgroundResource(R.color.colorPrimary);
                    VideoFragment.contentLayout.setBackgroundResource(R.color.white);
                    bottomNavigation.setBackgroundResource(R.color.white);
                    bottomScrollLayout.setBackgroundResource(R.color.white);
                    VideoFragment.folderAdapter.notifyDataSetChanged();
                    PlayerBarFragment.titleTextView.setTextColor(getResources().getColor(R.color.white));

                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                        Window window = this.getWindow();

                        // let the window draw the system bar backgrounds
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                        // finally change the color
                        window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                    }
                }
                break;

            case R.id.drawer_night_mode:
                // toggle() flips the switch and fires its OnCheckedChangeListener, which applies
                // or removes the night scheme; this menu item only forwards the tap.
                nightModeSwitch.toggle();
                nightModeSwitch = (Switch) navigationView.getMenu().findItem(R.id.drawer_night_mode).getActionView();
                break;
        }

        // The lookup returns the same drawer as the static drawerLayout; closing START hides the
        // drawer after every item.
        AdvanceDrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens AdConfig.gamezop as a Custom Tabs request aimed at the Chrome package. If that
     * launch throws, for example when Chrome is missing, the same request is sent without a
     * package, so any browser can take it.
     */
    public void openInChrome(final boolean isTC) {
        try {
            String packageName = "com.android.chrome";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle b = new Bundle();
            // A Custom Tabs launch is recognised by the presence of the session extra, even with a
            // null binder. The toolbar colour and instant-apps extras add to it.
            b.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(b);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.setPackage(packageName);      //Package name for chrome

            intent.setData(Uri.parse(AdConfig.gamezop));  //String URL

            this.startActivity(intent);
        } catch (Exception e) {
            // Chrome not available: open with any browser
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Bundle b = new Bundle();
            b.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(b);
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", getResources().getColor(R.color.colorPrimary));
            intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
            intent.setData(Uri.parse(AdConfig.gamezop));  //String URL
            this.startActivity(intent);
        }
    }

    /**
     * A background task with nothing to load (the media list it filled was never read).
     */
    private class LoadMediaTask extends AsyncTask<Boolean, Integer, Void> {

        private LoadMediaTask(String name) {
        }

        @Override
        public void onPreExecute() {
        }

        @SuppressLint("LongLogTag")
        @Override
        public Void doInBackground(Boolean... params) {

            return null;
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onPostExecute(Void voids) {
        }
    }

    public void refreshSongs() {
        // Refreshes only when the fragment last created by the show methods is a PlaylistFragment;
        // otherwise nothing happens.
        if (currentFragment != null && currentFragment instanceof PlaylistFragment) {
            ((PlaylistFragment) currentFragment).refreshPlaylists();
        }
    }

    /**
     * Used by the saver tab. It adds a RecentFragment with a null tag and records modeOne, the
     * same mode as the home tab, so a later playlist tap is not blocked.
     */
    public void showRecentFragment() {
        currentFragment = new RecentFragment();
        String name = RecentFragment.class.getName();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.add(R.id.fragmant_container, currentFragment, null);
        fragmentManager.addToBackStack(name);
        fragmentManager.commitAllowingStateLoss();
        modeZero = modeOne;
    }
}
