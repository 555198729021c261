/*
 * Gathers static helpers for a media player: path checks by extension, duration and date
 * formatting, window and navigation-bar layout, dialogs and toasts, palette color picking, and
 * MediaStore queries that build track and folder lists. The navigation-bar helpers share one saved
 * preference. storeNavigationBarState measures the screen and writes the 'HasNavigationbar' flag,
 * which hasNavigationBar, getNavigationBarHeight, adjustBottomViews and applyTranslucentNavigation
 * only read, so their answers follow whatever it last saved. Each of the five loaders starts a new
 * thread and keeps the cursor rows that pass its extension and existence checks, plus a duration
 * check for audio. It groups them by parent folder, sorts both lists by lowercased name and calls
 * the callback on that same background thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import androidx.palette.graphics.Palette;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.Utils.AppLog;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, and the only shared state is the toast field below.
 */
public class MediaUtils {

    static {
        new DecimalFormat("#.##");
    }

    /**
     * The single toast that showReusableToast keeps across calls; it is created on the first call
     * with that call's context and duration.
     */
    public static Toast toast;

    /**
     * Matches by substring anywhere in the lowercased path, not only at the end, so
     * '/a.mp3s/clip.avi' counts as audio. A blank path, including the literal text 'null', is
     * never audio.
     */
    public static boolean isAudioFile(String fullPath) {
        return !isBlankString(fullPath) && (fullPath.toLowerCase().contains(".aac") ||
                fullPath.toLowerCase().contains(".mp3") ||
                fullPath.toLowerCase().contains(".wma"));
    }

    /**
     * Checks the app-level connection flag first and, if that is not true, falls back to the
     * system's active network. An exception from the flag check is swallowed so the system check
     * still runs. An exception in the outer block, for instance while getting the context or the
     * service, makes the method answer true.
     */
    public static boolean isOnline() {
        try {
            // The context comes from the app-wide component rather than from a caller, which is
            // why the method takes no arguments.
            Context context=AppComponent.get().getContext();
            try {
                if (AppComponent.get().isConnected()) {
                    return true;
                }
            } catch (Exception e) {
            }

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();

            // No active network (null) counts as offline; otherwise the network must be both
            // connected and available.
            return info != null && info.isConnected() && info.isAvailable();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Null, the empty string and the four-letter text 'null' are all blank. A string of spaces is
     * not blank, because TextUtils.isEmpty only checks for null and zero length.
     */
    public static boolean isBlankString(String s) {
        return TextUtils.isEmpty(s) || s.equals("null");
    }

    /**
     * Null and empty lists are treated alike, so callers need no separate null check.
     */
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Uses the same substring test as isAudioFile, for the one extension the video loaders accept.
     */
    public static boolean isMp4File(String path) {
        return !isBlankString(path) && path.toLowerCase().contains(".mp4");
    }

    /**
     * Asks the system media scanner to index one path and returns without waiting; the listener
     * runs later, once the scan has finished.
     */
    public static void scanMediaFile(final Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            AppLog.log("ExternalStorage", "Scanned " + path + ":");
                            AppLog.log("ExternalStorage", "-> uri=" + uri);
                            // Deletes the MediaStore row at the uri the scan reported, through the
                            // resolver of the captured context, only for a file that is gone; a
                            // file just written keeps the row the scan made for it.
                            if (uri != null && !new File(path).exists()) context.getContentResolver().delete(uri, null, null);
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
            // If starting the scan throws, the failure is reported only through this event-bus
            // post, and the caller gets no exception.
            EventBus.getInstance().getChannel(999).post(3, "");
        }
    }

    /**
     * Takes a whole number of seconds. Under one hour it gives MM:SS, so 125 gives '02:05'. From
     * 3600 up it hands over to formatDurationWithHours, so 3725 gives '01:02:05'.
     */
    public static final String formatDuration(final int duration) {
        try {
            // duration / 60 is an integer division done before the float divide, and the cast
            // below truncates. So 3599 gives 59 / 60f, about 0.98, which casts to 0 and stays in
            // the short format.
            float hours = duration / 60 / 60f;

            if ((int) hours > 0) {
                return formatDurationWithHours(duration);
            } else {
                return String.format("%02d:%02d",
                        (duration % 3600) / 60, (duration % 60));
            }
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        // Reached only when String.format throws.
        return "00:00";
    }

    /**
     * Always prints three fields, so 65 gives '00:01:05'. Hours do not wrap at 24: 90000 gives
     * 1500 / 60f = 25 and prints '25:00:00'.
     */
    public static final String formatDurationWithHours(final int duration) {

        try {
            float hours = duration / 60 / 60f;
            return String.format("%02d:%02d:%02d", (int) hours,
                    (duration % 3600) / 60, (duration % 60));
        } catch (Exception e) {
            DebugLog.exception(e);
        }
        return "00:00";
    }

    /**
     * Only applied on API 21 and up, the level where Window.setNavigationBarColor exists.
     */
    public static void setNavigationBarColor(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.setNavigationBarColor(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * requestFeature has to run before the activity's content view is set, or the platform throws.
     * An activity with no window is left alone.
     */
    public static void requestWindowFeature(Activity activity) {
        if (activity.getWindow() == null) {
            return;
        }
        activity.getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
    }

    /**
     * Each button is added only when its label is non-blank, so a null or empty label leaves that
     * button out and its listener is never attached. Title, message and cancelable are set on the
     * built dialog rather than on the builder.
     */
    public static void showConfirmDialog(final Context context, String title, String message, final String positiveText, DialogInterface.OnClickListener positiveClickListener, final String negativeButton, DialogInterface.OnClickListener negativeClickListener, boolean cancelable) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!MediaUtils.isBlankString(positiveText))
            builder.setPositiveButton(positiveText, positiveClickListener);

        if (!MediaUtils.isBlankString(negativeButton))
            builder.setNegativeButton(negativeButton, negativeClickListener);

        AlertDialog dialog = builder.create();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        // The recoloring waits for onShow so the dialog's buttons exist when they are looked up.
        // Only one button is tinted: the negative one when it exists, otherwise the positive one.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface di) {
                if (!MediaUtils.isBlankString(negativeButton)) {
                    Button button = ((AlertDialog) di).getButton(DialogInterface.BUTTON_NEGATIVE);
                    button.setTextColor(context.getResources().getColor(R.color.dark_gray_color));
                    button.invalidate();
                } else if (!MediaUtils.isBlankString(positiveText)) {
                    Button button = ((AlertDialog) di).getButton(DialogInterface.BUTTON_POSITIVE);
                    button.setTextColor(context.getResources().getColor(R.color.dark_gray_color));
                    button.invalidate();
                }
            }
        });
        dialog.show();
    }

    /**
     * On API 19 and up it sets FLAG_LAYOUT_NO_LIMITS so the window can extend past the screen
     * edges. It then sizes the bottom spacer view to the navigation-bar height, and shows the
     * divider only when the saved preference says a bar exists. Below API 19 it leaves the window
     * flags alone and only sets system UI flags on the decor view. Both views are looked up in
     * root and skipped when missing.
     */
    public static void applyTranslucentNavigation(final AppCompatActivity activity, View root) {

        if (Build.VERSION.SDK_INT >= 19) {

            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // This is 0 whenever the preference says there is no bar, so it only matters inside
            // the branch below.
            int navHeight = getNavigationBarHeight(activity);

            if (MediaUtils.hasNavigationBar(activity)) {
                ImageView myImageView = root.findViewById(R.id.ivBottomView);
                if (null != myImageView) {
                    ViewGroup.LayoutParams params = myImageView.getLayoutParams();
                    // The height is written into the existing LayoutParams object and no
                    // setLayoutParams or requestLayout call follows, so the change takes effect on
                    // the view's next layout pass.
                    params.height = navHeight;
                }
                View viewBottomDivider = root.findViewById(R.id.viewBottomDivider);
                if (viewBottomDivider != null) viewBottomDivider.setVisibility(View.VISIBLE);
            } else {
                View viewBottomDivider = root.findViewById(R.id.viewBottomDivider);
                if (viewBottomDivider != null) viewBottomDivider.setVisibility(View.GONE);
            }
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }


    }

    /**
     * Handles the spacer and divider in the same way as applyTranslucentNavigation but never
     * touches window flags. It therefore needs only a Context and root view, and leaves the window
     * layout as it is.
     */
    public static void adjustBottomViews(Context activity, View root) {

        if (Build.VERSION.SDK_INT >= 19) {
            int navHeight = getNavigationBarHeight(activity);

            if (MediaUtils.hasNavigationBar(activity)) {
                ImageView myImageView = root.findViewById(R.id.ivBottomView);
                if (null != myImageView) {
                    ViewGroup.LayoutParams params = myImageView.getLayoutParams();
                    params.height = navHeight;
                }
                View viewBottomDivider = root.findViewById(R.id.viewBottomDivider);
                if (viewBottomDivider != null) viewBottomDivider.setVisibility(View.VISIBLE);
            } else {
                View viewBottomDivider = root.findViewById(R.id.viewBottomDivider);
                if (viewBottomDivider != null) viewBottomDivider.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Runs a 50 ms fade-out, swaps in the new bitmap when it ends, then runs a 2000 ms fade-in, so
     * the old image fades out before the new one appears. Any exception while loading or starting
     * the animations is logged and the image is left as it was.
     */
    public static void crossFadeImage(final Context context, final ImageView imageView, final Bitmap bitmap) {
        try {
            final Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
            // setDuration overrides the length defined in the platform animation resource, and
            // fadeIn is changed in the same way below.
            animation.setDuration(50);

            final Animation fadeIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
            fadeIn.setDuration(2000);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The bitmap changes after the fade-out finishes and just before the fade-in
                    // starts, never while either animation is running.
                    imageView.setImageBitmap(bitmap);

                    fadeIn.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    imageView.startAnimation(fadeIn);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            imageView.startAnimation(animation);
        } catch (Exception ex) {
            DebugLog.exception(ex);
        }
    }

    /**
     * The view must already have a drawable, because a null drawable makes mutate throw. color is
     * a color resource id that is resolved through ctx. SRC_ATOP paints that color over the
     * drawable's visible pixels and keeps its transparent areas clear.
     */
    public static void tintDrawable(ImageView imageView, Context ctx, int color) {
        Drawable mDrawable = imageView.getDrawable();
        // mutate gives this drawable its own state, so the filter does not spread to other
        // drawables loaded from the same resource. It returns the same object, so putting
        // mDrawable back shows the tinted one.
        Drawable mutableDrawable = mDrawable.mutate();
        mutableDrawable.setColorFilter(ctx.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
        imageView.setImageDrawable(mDrawable);
    }

    /**
     * Reads the height from the resources' display metrics, which can be less than the physical
     * height when system bars take part of the screen. storeNavigationBarState treats the
     * difference from getRealScreenHeight as the bar's height.
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();

        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int px = dm.heightPixels;
        return px;
    }

    /**
     * Calls Display.getRealMetrics through reflection to get the full physical height. If the
     * lookup or the call fails, the method returns 0.
     */
    public static int getRealScreenHeight(Context context) {
        int height = 0;
        int widthValue = context.getResources().getDisplayMetrics().heightPixels;

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();

        try {
            // The method is looked up by name on android.view.Display, invoked on the default
            // display, and fills realDisplayMetrics in place.
            Class.forName("android.view.Display")
                    .getMethod("getRealMetrics", DisplayMetrics.class)
                    .invoke(display, realDisplayMetrics);

            height = realDisplayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A 0 here gives storeNavigationBarState a negative difference, so it records no bar and a
        // height of 0.
        return height;
    }

    /**
     * Resolves the platform dimension status_bar_height by name. getIdentifier gives 0 when the
     * framework does not define it, and the method then returns 0.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Splits milliseconds into days, hours, minutes and whole seconds, dropping the leftover
     * milliseconds. Fields are not zero-padded; zero fields before the first non-zero one are left
     * out, later ones are kept. For example, 90061000 gives "1:1:1:1", 3601000 gives "1:0:1",
     * 60000 gives "1:0", 61000 gives "1:1", and anything under one second gives "". Negative input
     * gives "".
     */
    public static String formatElapsedTime(long milliSeconds) {
        if (milliSeconds < 0) {
            return "";
        }
        // Each unit is taken and subtracted before the next one, so hours stay below 24 and
        // minutes and seconds below 60.
        long days = TimeUnit.MILLISECONDS.toDays(milliSeconds);
        milliSeconds -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(milliSeconds);
        milliSeconds -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliSeconds);
        milliSeconds -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliSeconds);

        StringBuilder sb = new StringBuilder(64);
        if (days > 0) {
            sb.append(days);
            sb.append(":");
        }

        // The sb.length() test keeps zero fields once a larger unit has been written, so 86400000
        // gives '1:0:0:0'.
        if (hours > 0 || sb.length() > 0) {
            sb.append(hours);
            sb.append(":");
        }
        if (minutes > 0 || sb.length() > 0) {
            sb.append(minutes);
            sb.append(":");
        }
        if (seconds > 0 || sb.length() > 0) {
            sb.append(seconds);
        }

        return (sb.toString());
    }

    public static String toFileUri(String path) {

        if (!isBlankString(path))
            return path.contains("file://") ? path : "file://" + path;
        else
            return path;

    }

    /**
     * Answers from the 'HasNavigationbar' preference, not from the device, so it reflects only
     * what storeNavigationBarState last saved.
     */
    public static boolean hasNavigationBar(Context context) {

        AppPreferences pref = AppPreferences.getInstance(context);
        boolean prop = pref.getBoolean("HasNavigationbar");


        return prop;
    }

    /**
     * Prefers the framework's config_showNavigationBar boolean when that resource exists, since
     * getIdentifier returns 0 when it does not. Otherwise it assumes a soft bar only when the
     * device has neither a permanent menu key nor a back key.
     */
    public static boolean hasSoftNavigationBar(Context context) {

        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");

        if (id > 0)
            return resources.getBoolean(id);
        else {

            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);


            return !hasMenuKey && !hasBackKey;
        }
    }

    /**
     * Gives 'a' for any path isAudioFile accepts and 'v' for every other non-blank path, including
     * ones with no media extension at all. A blank path gives ''.
     */
    public static String getMediaTypeCode(String path) {
        if (!isBlankString(path)) {
            if (MediaUtils.isAudioFile(path)) {
                return "a";
            }
            return "v";
        } else
            return "";
    }

    /**
     * Returns 0 as soon as the saved flag says there is no bar, before looking at resources.
     * Otherwise it returns the framework's navigation_bar_height dimension, not the measured value
     * storeNavigationBarState saves under 'NavigationbarHeight'.
     */
    public static int getNavigationBarHeight(Context context) {
        if (!MediaUtils.hasNavigationBar(context)) {
            return 0;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Tries the vibrant swatch, then the muted one, then the dominant one, and uses the first that
     * exists. It falls back to the bg_start_color resource when none exists or palette generation
     * throws. generate() runs synchronously, so the caller's thread waits for the analysis.
     */
    public static int extractPaletteColor(Context context, Bitmap coverBitmap) {

        int titleColor = 0;

        try {

            Palette currentPalette = Palette.from(coverBitmap).generate();

            Palette.Swatch vibrantSwatch = currentPalette.getVibrantSwatch();
            if (vibrantSwatch == null) {
                vibrantSwatch = currentPalette.getMutedSwatch();
            }
            if (vibrantSwatch == null) {
                vibrantSwatch = currentPalette.getDominantSwatch();
            }
            if (vibrantSwatch != null) {
                titleColor = vibrantSwatch.getRgb();
            } else {
                titleColor = context.getResources().getColor(R.color.bg_start_color);
            }
        } catch (Exception ex) {
            DebugLog.exception(ex);
            titleColor = context.getResources().getColor(R.color.bg_start_color);
        }
        return titleColor;
    }

    /**
     * Measures the bar and saves the flag and a height for the other navigation helpers. A bar
     * counts only when hasSoftNavigationBar says yes and the real-minus-usable height gap is over
     * 10 px; a height is kept only when that gap is over 20 px.
     */
    public static void storeNavigationBarState(Context context) {
        AppPreferences pref = AppPreferences.getInstance(context);

        boolean hasNavigationbar = hasSoftNavigationBar(context);

        if (hasNavigationbar) {
            // Example: a real height of 2340 and a usable height of 2214 give 126, so the flag is
            // true and 126 is saved. A gap of 15 gives a true flag with a saved height of 0. A gap
            // of 8 gives a false flag and 0.
            int currentHeight = getRealScreenHeight(context) - getScreenHeight(context);

            hasNavigationbar = currentHeight > 10;
            if (currentHeight > 20) {
                pref.putInt("NavigationbarHeight", currentHeight);
            } else {
                pref.putInt("NavigationbarHeight", 0);
            }

        }
        // When hasSoftNavigationBar says no, the height key is not written at all, and only the
        // flag is saved, as false.
        pref.putBoolean("HasNavigationbar", hasNavigationbar);
    }

    /**
     * Builds a folder path on external storage and creates it, with any missing parents, if it is
     * absent. A failed mkdirs is not checked, and the path is returned either way.
     */
    private static String getAppFolderPath() {

        String mainpath;
        mainpath = Environment.getExternalStorageDirectory() + "/Lyrical Player ";

        File file1 = new File(mainpath);

        if (!file1.exists()) {
            file1.mkdirs();
        }

        DebugLog.debug("file.getAbsolutePath()", file1.getAbsolutePath());

        return file1.getAbsolutePath();

    }

    /**
     * Joins the two counts with two spaces, so 3 songs and 5 videos give '3 Song(s)  5 Video(s)'.
     * value always holds ' Song(s)' when it is checked, so the spacer is always added.
     */
    public static String buildSongVideoCount(AdItem item) {
        String value = item.getSongCount() + " Song(s)";

        if (!isBlankString(value)) {
            value = value + "  ";
        }

        value = value + item.getVideoCount() + " Video(s)";

        return value;
    }

    /**
     * Resolves the same folder as getAppFolderPath, checks again that it exists and creates it if
     * not.
     */
    public static String getSavedFolderPath() {

        File file1 = new File(getAppFolderPath());

        if (!file1.exists()) {
            file1.mkdirs();
        }

        DebugLog.debug("file.getSavedFilePath()", file1.getAbsolutePath());

        return file1.getAbsolutePath();

    }

    /**
     * shortOrLong true shows LENGTH_LONG and false shows LENGTH_SHORT. Blank text shows nothing,
     * and each call makes a new toast.
     */
    public static void showToast(Context context, String text, boolean shortOrLong) {
        if (isBlankString(text)) {
            return;
        }
        Toast.makeText(context, text, shortOrLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * Reuses one toast, so rapid calls replace its text instead of queueing separate toasts. The
     * duration flag and context matter only on the first call, and every later call keeps that
     * first duration.
     */
    public static void showReusableToast(Context context, String text, boolean shortOrLong) {
        if (isBlankString(text)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, shortOrLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Finds music in the album's folder and all of its subfolders on a new thread. A row is kept
     * only when it lasts over 60000 ms, passes isAudioFile and still exists on disk. Kept tracks
     * are grouped by their own parent folder, so a song in a subfolder produces a separate
     * AlbumInfo. The callback gets both lists on the background thread and has to move any UI work
     * to the main thread itself.
     */
    public static void loadAlbumSongs(final Activity activity, final AlbumInfo album, final MusicLoadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.log("getMusicCount ::::::::::::::::::::: 0 " + System.currentTimeMillis());
                Track song = null;

                ArrayList<Track> songArrayList = new ArrayList<Track>();
                ArrayList<AlbumInfo> albumArrayList = new ArrayList<AlbumInfo>();

                // The '?' is bound to the album path plus '/%', so any '%' or '_' inside the album
                // path also acts as a LIKE wildcard.
                String selection = MediaStore.Audio.Media.IS_MUSIC
                        + " != 0";
                selection +=
                        " and "
                                + MediaStore.Audio.Media.DATA
                                + " like ? ";

                // A null projection returns every column, which the getColumnIndex lookups below
                // rely on. Rows come newest first, so each folder's AlbumInfo takes its id from
                // its newest kept track.
                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        selection,
                        new String[]{album.getPath() + "/%"},
                        MediaStore.Audio.Media.DATE_ADDED + " DESC");


                // Keyed by parent folder path, this gives one entry per folder; its first-seen
                // order is replaced by the name sort further down.
                LinkedHashMap<String, AlbumInfo> albumHashMap = new LinkedHashMap<String, AlbumInfo>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String audioArtist;
                            String audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

                            DebugLog.log("Audio Song Name= " + audioName);

                            int audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

                            DebugLog.log("Audio Song ID= " + audioId);
                            String audioFullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            DebugLog.log("Audio Song FullPath= " + audioFullPath);
                            long audioDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                            // The duration limit is strict: a track of exactly 60000 ms is
                            // dropped, and one of 60001 ms is kept.
                            if (audioDuration > 60000 && isAudioFile(audioFullPath) && new File(audioFullPath).exists()) {

                                String audioAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                                DebugLog.log("Audio Album Name= " + audioAlbum);
                                long audioAlbumId = 0l;
                                // A failure while building the album entry is printed and the
                                // track is still added. If the failure comes before ALBUM_ID is
                                // read, the track keeps album id 0.
                                try {

                                    // The key is the file's directory, not the MediaStore album
                                    // tag. Same-tagged albums in different folders stay apart, and
                                    // a folder holding several tagged albums becomes one entry.
                                    String albumPath = new File(audioFullPath).getParentFile().getAbsolutePath();

                                    DebugLog.log("Audio Song ==== " + albumPath + " " + audioFullPath);

                                    // getInt reads ALBUM_ID as an int, which is then widened to
                                    // long.
                                    audioAlbumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                                    if (albumHashMap.containsKey(albumPath)) {
                                        AlbumInfo albumA = albumHashMap.get(albumPath);
                                        albumA.setCount(albumA.getCount() + 1);
                                    } else {
                                        // A new folder starts at count 1 for the track that found
                                        // it, and each later track in the same folder adds one.
                                        albumHashMap.put(albumPath, new AlbumInfo(audioAlbumId, new File(audioFullPath).getParentFile().getName(), "", 1, "", new File(audioFullPath).getParentFile().getAbsolutePath()));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                DebugLog.log("Audio Album Id= " + audioAlbumId);
                                audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                                DebugLog.log("Audio Artist Name= " + audioArtist);

                                // dateAdded is read only for the log line and is not stored on the
                                // track.
                                String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));

                                DebugLog.log("Audio Date Added= " + dateAdded);
                                //create Song class object
                                song = new Track(audioId, audioName, audioAlbum, audioArtist, "", "", "", false, audioFullPath, false, audioAlbumId);
                                song.setLocalFile(true);
                                // The position is the track's index in newest-first order. The
                                // title sort below reorders the list but does not renumber
                                // positions.
                                song.setPosition(songArrayList.size());
                                // The duration is stored as milliseconds in text form, for example
                                // '215000'.
                                song.setDuration("" + audioDuration);
                                //and add it to Song ArrayList
                                songArrayList.add(song);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                if (albumHashMap.size() > 0) {
                    for (String key : albumHashMap.keySet()) {
                        System.out.println("key : " + key);
                        System.out.println("value : " + albumHashMap.get(key));

                        albumArrayList.add(albumHashMap.get(key));
                    }
                }

                // Compares lowercased titles with String.compareTo, so order is by character code,
                // not locale collation. Collections.sort is stable, so tracks with equal titles
                // stay newest first.
                Collections.sort(songArrayList, new Comparator<Track>() {
                    @Override
                    public int compare(Track o1, Track o2) {
                        return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
                    }
                });

                // Album names are folder names here, so folders come out ordered by lowercased
                // folder name.
                Collections.sort(albumArrayList, new Comparator<AlbumInfo>() {
                    @Override
                    public int compare(AlbumInfo o1, AlbumInfo o2) {
                        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                    }
                });

                // Runs on the worker thread; with a null callback the lists are built and then
                // discarded.
                if (callback != null)
                    callback.onLoaded(songArrayList, albumArrayList);
                DebugLog.log("getMusicCount ::::::::::::::::::::: 01 " + System.currentTimeMillis());
            }
        });
        // Returns at once. Each call starts its own thread, so overlapping calls deliver results
        // in whatever order they finish.
        thread.start();
    }

    /**
     * Applies the same filters and folder grouping as loadAlbumSongs, but matches rows under any
     * of the given folders. It builds one DATA LIKE clause per album joined with OR. With two
     * albums the selection becomes IS_MUSIC != 0 and (_data like ? OR _data like ? ), with each
     * folder path plus '/%' as the arguments.
     */
    public static void loadSongsForAlbums(final Activity activity, final ArrayList<AlbumInfo> albums, final MusicLoadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.log("getMusicCount ::::::::::::::::::::: 0 " + System.currentTimeMillis());
                Track song = null;

                ArrayList<Track> songArrayList = new ArrayList<Track>();
                ArrayList<AlbumInfo> albumArrayList = new ArrayList<AlbumInfo>();


                String[] selectionArgs = null;

                String where = "";
                // The albums list must not be empty: with none, the parenthesised clause below has
                // nothing inside it.
                selectionArgs = new String[albums.size()];

                for (int i = 0; i < albums.size(); i++) {
                    selectionArgs[i] = albums.get(i).getPath() + "/%";

                    // Only the first clause goes in without an OR, because where is blank only
                    // until that clause is added.
                    if (isBlankString(where)) {
                        where += MediaStore.Audio.Media.DATA + " like ? ";
                    } else {
                        where += " OR " + MediaStore.Audio.Media.DATA + " like ? ";
                    }
                }


                // '*' selects every column, just as a null projection does in the other loaders.
                String[] projection = {"*"};
                String selection = MediaStore.Audio.Media.IS_MUSIC
                        + " != 0";


                // The parentheses keep the ORs away from the IS_MUSIC test. Without them, 'a and b
                // OR c' would also admit non-music rows that match c.
                selection +=
                        " and ("
                                + where + " )";


                // A folder and its own subfolder can both be in the list, and a row matching both
                // clauses still comes back once, since it is one row of one query.
                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        MediaStore.Audio.Media.DATE_ADDED + " DESC");


                LinkedHashMap<String, AlbumInfo> albumHashMap = new LinkedHashMap<String, AlbumInfo>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String audioArtist;
                            String audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

                            DebugLog.log("Audio Song Name= " + audioName);

                            int audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

                            DebugLog.log("Audio Song ID= " + audioId);
                            String audioFullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            DebugLog.log("Audio Song FullPath= " + audioFullPath);
                            long audioDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                            if (audioDuration > 60000 && isAudioFile(audioFullPath) && new File(audioFullPath).exists()) {

                                String audioAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                                DebugLog.log("Audio Album Name= " + audioAlbum);
                                long audioAlbumId = 0l;
                                try {

                                    String albumPath = new File(audioFullPath).getParentFile().getAbsolutePath();

                                    DebugLog.log("Audio Song ==== " + albumPath + " " + audioFullPath);

                                    audioAlbumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                                    if (!albumHashMap.containsKey(albumPath)) {
                                        albumHashMap.put(albumPath, new AlbumInfo(audioAlbumId, new File(audioFullPath).getParentFile().getName(), "", 1, "", new File(audioFullPath).getParentFile().getAbsolutePath()));
                                    } else {
                                        AlbumInfo albumA = albumHashMap.get(albumPath);
                                        albumA.setCount(albumA.getCount() + 1);
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                DebugLog.log("Audio Album Id= " + audioAlbumId);
                                audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                                DebugLog.log("Audio Artist Name= " + audioArtist);

                                String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));

                                DebugLog.log("Audio Date Added= " + dateAdded);
                                //create Song class object
                                song = new Track(audioId, audioName, audioAlbum, audioArtist, "", "", "", false, audioFullPath, false, audioAlbumId);
                                song.setLocalFile(true);
                                song.setPosition(songArrayList.size());
                                song.setDuration("" + audioDuration);
                                //and add it to Song ArrayList
                                songArrayList.add(song);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                if (albumHashMap.size() > 0) {
                    for (String key : albumHashMap.keySet()) {
                        System.out.println("key : " + key);
                        System.out.println("value : " + albumHashMap.get(key));

                        albumArrayList.add(albumHashMap.get(key));
                    }
                }

                Collections.sort(songArrayList, new Comparator<Track>() {
                    @Override
                    public int compare(Track o1, Track o2) {
                        return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
                    }
                });

                Collections.sort(albumArrayList, new Comparator<AlbumInfo>() {
                    @Override
                    public int compare(AlbumInfo o1, AlbumInfo o2) {
                        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                    }
                });

                if (callback != null)
                    callback.onLoaded(songArrayList, albumArrayList);
                DebugLog.log("getMusicCount ::::::::::::::::::::: 01 " + System.currentTimeMillis());
            }
        });
        thread.start();
    }

    /**
     * Scans every music row on external storage with no path filter. The result is all qualifying
     * tracks plus one AlbumInfo for each folder that holds at least one of them, counting its kept
     * tracks.
     */
    public static void loadMusicFolders(final Activity activity, final MusicLoadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.log("getMusicCount ::::::::::::::::::::: 0 " + System.currentTimeMillis());
                Track song = null;

                ArrayList<Track> songArrayList = new ArrayList<Track>();
                ArrayList<AlbumInfo> albumArrayList = new ArrayList<AlbumInfo>();

                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Audio.Media.IS_MUSIC
                                + " != 0",
                        null,
                        MediaStore.Audio.Media.DATE_ADDED + " " + "DESC");


                LinkedHashMap<String, AlbumInfo> albumHashMap = new LinkedHashMap<String, AlbumInfo>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String audioArtist;
                            String audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));

                            DebugLog.log("Audio Song Name= " + audioName);

                            int audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));

                            DebugLog.log("Audio Song ID= " + audioId);
                            String audioFullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                            DebugLog.log("Audio Song FullPath= " + audioFullPath);
                            long audioDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

                            if (audioDuration > 60000 && isAudioFile(audioFullPath) && new File(audioFullPath).exists()) {

                                String audioAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));

                                DebugLog.log("Audio Album Name= " + audioAlbum);
                                long audioAlbumId = 0l;
                                try {

                                    String albumPath = new File(audioFullPath).getParentFile().getAbsolutePath();

                                    DebugLog.log("Audio Song ==== " + albumPath + " " + audioFullPath);

                                    audioAlbumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));

                                    if (albumHashMap.containsKey(albumPath)) {
                                        AlbumInfo albumA = albumHashMap.get(albumPath);
                                        albumA.setCount(albumA.getCount() + 1);
                                    } else {
                                        albumHashMap.put(albumPath, new AlbumInfo(audioAlbumId, new File(audioFullPath).getParentFile().getName(), "", 1, "", new File(audioFullPath).getParentFile().getAbsolutePath()));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                DebugLog.log("Audio Album Id= " + audioAlbumId);
                                audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));

                                DebugLog.log("Audio Artist Name= " + audioArtist);

                                String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATE_ADDED));

                                DebugLog.log("Audio Date Added= " + dateAdded);
                                //create Song class object
                                song = new Track(audioId, audioName, audioAlbum, audioArtist, "", "", "", false, audioFullPath, false, audioAlbumId);
                                song.setLocalFile(true);
                                song.setPosition(songArrayList.size());
                                song.setDuration("" + audioDuration);
                                //and add it to Song ArrayList
                                songArrayList.add(song);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                if (albumHashMap.size() > 0) {
                    for (String key : albumHashMap.keySet()) {
                        System.out.println("key : " + key);
                        System.out.println("value : " + albumHashMap.get(key));

                        albumArrayList.add(albumHashMap.get(key));
                    }
                }

                Collections.sort(songArrayList, new Comparator<Track>() {
                    @Override
                    public int compare(Track o1, Track o2) {
                        return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
                    }
                });

                Collections.sort(albumArrayList, new Comparator<AlbumInfo>() {
                    @Override
                    public int compare(AlbumInfo o1, AlbumInfo o2) {
                        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                    }
                });

                if (callback != null)
                    callback.onLoaded(songArrayList, albumArrayList);
                DebugLog.log("getMusicCount ::::::::::::::::::::: 01 " + System.currentTimeMillis());
            }
        });
        thread.start();
    }

    /**
     * Scans every video row with no selection at all. Unlike the audio loaders it has no duration
     * limit; it keeps only paths containing '.mp4' that still exist. Album ids come from the
     * folder path's hashCode, not from a MediaStore column, so the same folder gets the same id on
     * every run.
     */
    public static void loadVideoFolders(final Activity activity, final MusicLoadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.log("getMusicCount ::::::::::::::::::::: 0 " + System.currentTimeMillis());
                Track song = null;

                ArrayList<Track> songArrayList = new ArrayList<Track>();
                ArrayList<AlbumInfo> albumArrayList = new ArrayList<AlbumInfo>();

                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        null,
                        null,
                        null,
                        MediaStore.Video.Media.DATE_ADDED + " " + "DESC");


                LinkedHashMap<String, AlbumInfo> albumHashMap = new LinkedHashMap<String, AlbumInfo>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String audioArtist;
                            String audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));

                            DebugLog.log("Audio Song Name= " + audioName);

                            int audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

                            DebugLog.log("Audio Song ID= " + audioId);
                            String audioFullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            DebugLog.log("Audio Song FullPath= " + audioFullPath);
                            // Video duration is not used for filtering but is still stored on each
                            // track.
                            long audioDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                            if (isMp4File(audioFullPath) && new File(audioFullPath).exists()) {

                                String audioAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));

                                DebugLog.log("Audio Album Name= " + audioAlbum);
                                long audioAlbumId = 0l;
                                try {

                                    // The folder's last path segment becomes the AlbumInfo name
                                    // that the album sort uses.
                                    String folderName = new File(audioFullPath).getParentFile().getName();
                                    String albumPath = new File(audioFullPath).getParentFile().getAbsolutePath();

                                    // The id comes from the folder's path, so each folder keeps
                                    // one id and its videos share it.
                                    audioAlbumId = albumPath.hashCode();
                                    DebugLog.log("Video Song ==== " + albumPath + " " + audioFullPath + " album_id:" + audioAlbumId);
                                    if (albumHashMap.containsKey(albumPath)) {
                                        AlbumInfo albumA = albumHashMap.get(albumPath);
                                        albumA.setCount(albumA.getCount() + 1);
                                    } else {
                                        albumHashMap.put(albumPath, new AlbumInfo(audioAlbumId, folderName, "", 1, "", new File(audioFullPath).getParentFile().getAbsolutePath()));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                DebugLog.log("Audio Album Id= " + audioAlbumId);
                                audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));

                                DebugLog.log("Audio Artist Name= " + audioArtist);

                                String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                                DebugLog.log("Audio Date Added= " + dateAdded);
                                //create Song class object
                                song = new Track(audioId, audioName, audioAlbum, audioArtist, "", "", "", false, audioFullPath, false, audioAlbumId);
                                song.setLocalFile(true);
                                song.setPosition(songArrayList.size());
                                song.setDuration("" + audioDuration);
                                //and add it to Song ArrayList
                                songArrayList.add(song);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                if (albumHashMap.size() > 0) {
                    for (String key : albumHashMap.keySet()) {
                        System.out.println("key : " + key);
                        System.out.println("value : " + albumHashMap.get(key));

                        albumArrayList.add(albumHashMap.get(key));
                    }
                }

                Collections.sort(songArrayList, new Comparator<Track>() {
                    @Override
                    public int compare(Track o1, Track o2) {
                        return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
                    }
                });

                Collections.sort(albumArrayList, new Comparator<AlbumInfo>() {
                    @Override
                    public int compare(AlbumInfo o1, AlbumInfo o2) {
                        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                    }
                });

                if (callback != null)
                    callback.onLoaded(songArrayList, albumArrayList);
                DebugLog.log("getVideoCount ::::::::::::::::::::: 01 " + System.currentTimeMillis());
            }
        });
        thread.start();
    }

    /**
     * Loads videos under the album's folder and its subfolders, with the same filters and
     * path-based ids as loadVideoFolders.
     */
    public static void loadVideosInAlbum(final Activity activity, final AlbumInfo album, final MusicLoadCallback callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DebugLog.log("getMusicCount ::::::::::::::::::::: 0 " + System.currentTimeMillis());
                Track song = null;

                ArrayList<Track> songArrayList = new ArrayList<Track>();
                ArrayList<AlbumInfo> albumArrayList = new ArrayList<AlbumInfo>();

                // Unlike loadAlbumSongs there is no IS_MUSIC test; the LIKE pattern on the album
                // path alone limits the rows.
                Cursor cursor = activity.getContentResolver().query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        null,
                        MediaStore.Video.Media.DATA
                                + " like ? ",
                        new String[]{album.getPath() + "/%"},
                        MediaStore.Video.Media.DATE_ADDED + " " + "DESC");


                LinkedHashMap<String, AlbumInfo> albumHashMap = new LinkedHashMap<String, AlbumInfo>();
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String audioArtist;
                            String audioName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));

                            DebugLog.log("Audio Song Name= " + audioName);

                            int audioId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));

                            DebugLog.log("Audio Song ID= " + audioId);
                            String audioFullPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                            DebugLog.log("Audio Song FullPath= " + audioFullPath);
                            long audioDuration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                            if (isMp4File(audioFullPath) && new File(audioFullPath).exists()) {

                                String audioAlbum = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));

                                DebugLog.log("Audio Album Name= " + audioAlbum);
                                long audioAlbumId = 0l;
                                try {

                                    String folderName = new File(audioFullPath).getParentFile().getName();
                                    String albumPath = new File(audioFullPath).getParentFile().getAbsolutePath();

                                    DebugLog.log("Audio Song ==== " + albumPath + " " + audioFullPath);

                                    // The id is computed from the path exactly as in
                                    // loadVideoFolders, so a folder gets the same id from both
                                    // loaders.
                                    audioAlbumId = albumPath.hashCode();

                                    if (albumHashMap.containsKey(albumPath)) {
                                        AlbumInfo albumA = albumHashMap.get(albumPath);
                                        albumA.setCount(albumA.getCount() + 1);
                                    } else {
                                        albumHashMap.put(albumPath, new AlbumInfo(audioAlbumId, folderName, "", 1, "", new File(audioFullPath).getParentFile().getAbsolutePath()));
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                DebugLog.log("Audio Album Id= " + audioAlbumId);
                                audioArtist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));

                                DebugLog.log("Audio Artist Name= " + audioArtist);

                                String dateAdded = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));

                                DebugLog.log("Audio Date Added= " + dateAdded);
                                //create Song class object
                                song = new Track(audioId, audioName, audioAlbum, audioArtist, "", "", "", false, audioFullPath, false, audioAlbumId);
                                song.setLocalFile(true);
                                song.setPosition(songArrayList.size());
                                song.setDuration("" + audioDuration);
                                //and add it to Song ArrayList
                                songArrayList.add(song);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }

                if (albumHashMap.size() > 0) {
                    for (String key : albumHashMap.keySet()) {
                        System.out.println("key : " + key);
                        System.out.println("value : " + albumHashMap.get(key));

                        albumArrayList.add(albumHashMap.get(key));
                    }
                }

                Collections.sort(songArrayList, new Comparator<Track>() {
                    @Override
                    public int compare(Track o1, Track o2) {
                        return o1.getTitle().toLowerCase().compareTo(o2.getTitle().toLowerCase());
                    }
                });

                Collections.sort(albumArrayList, new Comparator<AlbumInfo>() {
                    @Override
                    public int compare(AlbumInfo o1, AlbumInfo o2) {
                        return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                    }
                });

                if (callback != null)
                    callback.onLoaded(songArrayList, albumArrayList);
                DebugLog.log("getMusicCount ::::::::::::::::::::: 01 " + System.currentTimeMillis());
            }
        });
        thread.start();
    }

    /**
     * Formats the current time, or with timeOnly just the time of day (24-hour), with the default
     * locale and time zone. Falls back to Date.toString if formatting throws.
     */
    public static String getTimestamp(boolean timeOnly) {
        Date date = new Date(System.currentTimeMillis());
        String millis = "";
        try {


            // Both patterns use the default locale. The quoted 'T' is a literal letter between the
            // month/day/year date and the time.
            SimpleDateFormat s1 = new SimpleDateFormat(timeOnly ? "HH:mm:ss.SSS" : "MM/dd/yyyy'T'HH:mm:ss.SSS");
            millis = s1.format(date);
            return millis;

        } catch (Exception ex) {
            return date.toString();
        }

    }

    /**
     * Formats an epoch-millisecond value as day, abbreviated month and year, then two spaces, then
     * a 12-hour time with seconds and an AM/PM marker. It uses the default locale and time zone.
     */
    public static String formatDate(long milliSeconds) {
        long date = milliSeconds;
        Date dt = new Date(date);
        String format = "dd-MMM-yyyy  hh:mm:ss";
        // hh is the 12-hour clock, so the ' a' marker added here is what tells morning from
        // afternoon.
        format += " a";
        String millis = "";
        try {


            SimpleDateFormat s1 = new SimpleDateFormat(format);
            millis = s1.format(dt);
            return millis;

        } catch (Exception ex) {
            // Reached only if creating or applying the pattern throws; Date.toString then gives a
            // fixed English layout instead.
            return dt.toString();
        }

    }
}
