/*
 * Application subclass that, in onCreate, fires asynchronous Retrofit requests to the ad server at
 * AdConfig.baseUrl and copies the replies into static AdConfig fields and lists: per-package ad
 * settings, a list of promoted apps and a list of slider items. onCreate sets that base URL first,
 * because every request builds its own client from it. It then creates the notification channel,
 * the static context, handlers and instance, and the app-open ad manager. Other screens share
 * state through static members: a listener list that reloadListItems notifies on a handler after
 * loading albums on a worker thread, a lazily loaded favorites playlist and an insertion-ordered
 * object map.
 */
package com.zenneren.allvideoplayerformate.ApiCalling;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.ContextThemeWrapper;

import com.zenneren.allvideoplayerformate.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdConfig;
import unnamed.AdItem;
import unnamed.AlbumInfo;
import unnamed.AlbumInfoLoader;
import unnamed.AppComponent;
import unnamed.AppHelper;
import unnamed.AppInitializer;
import unnamed.AppItem;
import unnamed.ClickListener;
import unnamed.EventBus;
import unnamed.PlaylistUtils;
import unnamed.SliderItem;
import retrofit2.Retrofit;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.MobileAds;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import retrofit2.Call;
import retrofit2.Callback;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import retrofit2.Response;

public class AppClass extends Application {
    /**
     * Assigned only in onCreate, after super.onCreate, so it is null before that; getInstance
     * returns it and the static helpers below check it for null before use.
     */
    public static AppClass instance = null;
    /**
     * Set in onCreate from getApplicationContext; unlike getAppContext, it does not go through
     * instance.
     */
    public static Context appContext = null;
    /**
     * Key in the package-named preferences file that isFirstRun reads and then sets to true.
     */
    private static String newInstallKey = "new_install";

    /**
     * Wraps this application in R.style.AppTheme; built in onCreate after super.onCreate and null
     * until then.
     */
    public static Context themedContext = null;
    /**
     * Replaced in onCreate by a handler on the main looper; volatile, so a thread that reads it
     * after that assignment sees the new handler.
     */
    public static volatile Handler mainHandler = null;
    /**
     * Created when the class is initialised, so it uses the looper of the thread that first loads
     * AppClass; reloadListItems posts its listener callbacks through it.
     */
    public static Handler mainThreadHandler = new Handler();
    /**
     * Used only as the channel id; the name shown to the user is a separate literal in onCreate.
     */
    public static String notificationChannelId = "Lyric Download";

    /**
     * reloadListItems replaces this whole list with a new one from AlbumInfoLoader rather than
     * filling it; clearLists empties whatever list is current.
     */
    public static ArrayList<AlbumInfo> loadedItems = new ArrayList<>();

    private AppComponent appComponent;
    // The one app-open manager; a config response must not register a second one.
    private AppOpenManager appOpenManager;
    /**
     * Filled on first use by getFavoritesPlaylist and then served from this cache.
     */
    public AdItem favoritesPlaylist = null;

    /**
     * Raw map keyed by request-type strings that keeps insertion order; onCreate swaps in a fresh
     * map, so entries put before onCreate are dropped.
     */
    public LinkedHashMap objectMap = new LinkedHashMap();

    /**
     * A plain ArrayList: adding the same listener twice makes it receive each album load twice,
     * and one removeListener call removes only the first copy.
     */
    public ArrayList<ClickListener> listeners = new ArrayList<>();

    /**
     * Empties the shared album list and, once an instance exists, the listener list; any exception
     * is printed and swallowed, so callers never see a failure.
     */
    public static void clearLists() {
        if (loadedItems != null) {
            loadedItems.clear();
        }

        try {
            if (getInstance() != null)

                getInstance().listeners.clear();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing before onCreate has set instance, so listeners registered that early are
     * silently lost; duplicates are not checked.
     */
    public static void addListener(ClickListener listener) {
        try {
            if (getInstance() != null && getInstance().listeners != null)
                getInstance().listeners.add(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first listener equal to the argument; does nothing when it is absent or no
     * instance exists yet.
     */
    public static void removeListener(ClickListener listener) {
        try {
            if (getInstance() != null && getInstance().listeners != null)
                getInstance().listeners.remove(listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null before onCreate. The first call loads the playlist through PlaylistUtils and
     * caches it; later calls return the cached object. If the loader returns null, the cache stays
     * null and the next call tries again.
     */
    public static AdItem getFavoritesPlaylist() {
        if (instance == null) {
            return null;
        }
        if (instance != null && instance.favoritesPlaylist == null) {
            instance.favoritesPlaylist = PlaylistUtils.getFavoritesPlaylist(instance);
        }

        return instance.favoritesPlaylist;
    }

    private static AppHelper helper = null;

    /**
     * The helper is created once from the first context passed in; every later call returns that
     * same helper and ignores its argument.
     */
    public static AppHelper getHelper(Context context) {

        if (helper == null) {
            helper = AppHelper.getInstance(context);
        }
        return helper;
    }

    /**
     * Stays null until onCreate computes it.
     */
    private String userAgent = null;

    /**
     * userAgent is null before onCreate, or when the user-agent lookup in onCreate threw.
     */
    public HttpDataSource.Factory createDataSourceFactory() {
        // Each call builds a new factory with the user agent current at that moment.
        return new DefaultHttpDataSourceFactory(userAgent);
    }

    /**
     * Value comes first and key second; putting an existing key replaces its value but keeps its
     * original place in the iteration order.
     */
    public void putObject(Object obj, String key) {
        objectMap.put(key, obj);
    }

    /**
     * Clears the map, then posts code 4 with an empty payload on EventBus channel 999, even when
     * the map was null.
     */
    public void clearObjectMap() {
        if (objectMap != null) {
            objectMap.clear();
        }
        EventBus.getInstance().getChannel(999).post(4, "");
    }

    /**
     * Returns the live map, not a copy, so changes made by callers change the shared store.
     */
    public LinkedHashMap getObjectMap() {
        return objectMap;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Only delegates; no setup happens here.
        super.attachBaseContext(base);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Order matters here: the base URL must exist before any fetch, and instance, contexts and
     * handlers are only assigned partway through. Code run from the earlier steps must not rely on
     * them.
     */
    @Override
    public void onCreate() {

        // A value already placed in AdConfig.baseUrl is kept; only a null base URL falls back to
        // the string resource.
        if (AdConfig.baseUrl == null) AdConfig.baseUrl = getString(R.string.ad_server_url);
        // Enqueued before super.onCreate and before instance is set; the reply is handled later in
        // parseAdConfig.
        fetchAds();

        appComponent = new AppComponent(this);
        // Replaces the map made by the field initialiser, discarding anything put into it before
        // this point.
        objectMap = new LinkedHashMap();
        appContext = getApplicationContext();
        // Built from the main looper, so runnables posted through mainHandler run on the UI
        // thread.
        mainHandler = new Handler(appContext.getMainLooper());


        // Notification channels exist from API 26; below that no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(
                    Context.NOTIFICATION_SERVICE);
            // Low importance; the user-visible name differs from the id in notificationChannelId.
            NotificationChannel mChannel = new NotificationChannel(
                    notificationChannelId,
                    "HBI Download",
                    NotificationManager.IMPORTANCE_LOW
            );
            mChannel.enableLights(false);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(mChannel);
        }

        // super.onCreate runs only after the first fetch is queued and the channel is created.
        super.onCreate();
        // Needs this application to exist as a context, so it is created here and not at field
        // initialisation.
        themedContext = new ContextThemeWrapper(this, R.style.AppTheme);
        // From here on, getInstance, getAppContext and getFavoritesPlaylist return non-null values.
        instance = AppClass.this;

        try {
            // If this throws, userAgent stays null and createDataSourceFactory receives null.
            userAgent = Util.getUserAgent(this, "ExoPlayerDemo");
        } catch (Exception ignored) {
        }

        // Appends each parsed app to AdConfig.appItems when the reply arrives.
        fetchMoreApps();

        // Appends each parsed slider to AdConfig.sliderItems when the reply arrives.
        fetchSliders();

        // isFirstRun also records the launch: on the first launch it returns false, so this call
        // is skipped; from the second launch on it returns true and the request is sent.
        if (!isFirstRun(this)) {
            fetchPostStatus();
        }

        // The initializer is constructed for its side effects; no reference to it is kept.
        new AppInitializer(getApplicationContext());

        // Registers activity and process lifecycle callbacks; parseAdConfig creates a manager only
        // if this field is still null.
        appOpenManager = new AppOpenManager(this);

        // Opens the "Equalizers" preferences file through the themed context.
        themedContext.getSharedPreferences("Equalizers", Context.MODE_PRIVATE);
    }

    @Override
    public void onTerminate() {
        // After this, appComponent is released and getAppComponent returns null.
        super.onTerminate();
        appComponent.release();
        appComponent = null;
    }

    /**
     * Builds a fresh Retrofit client with the scalars converter, so the body arrives as a raw
     * String. It requests the promoted-apps list for this package with the "trads" argument and
     * hands successful bodies to parseApps.
     */
    private void fetchMoreApps() {

        CallUrls retrofit = new Retrofit.Builder().baseUrl(AdConfig.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(CallUrls.class);

        Call<String> call = retrofit.getdata(this.getPackageName(), "trads");

        // enqueue returns at once; on Android, Retrofit delivers onResponse and onFailure on the
        // main thread.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // HTTP error codes and empty bodies are dropped without parsing.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                if (response.body() != null) {

                    parseApps(response.body().toString());

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                t.getMessage();

            }
        });


    }

    /**
     * Same client setup as fetchMoreApps, but asks for this package's ad settings and passes a
     * successful body to parseAdConfig.
     */
    private void fetchAds() {

        CallUrls retrofit = new Retrofit.Builder().baseUrl(AdConfig.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(CallUrls.class);

        Call<String> call = retrofit.getad(this.getPackageName());

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                if (response.body() != null) {

                    parseAdConfig(response.body().toString());

                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });


    }

    /**
     * Sends this package's name to the server; onCreate calls it only when isFirstRun returns
     * true.
     */
    private void fetchPostStatus() {

        CallUrls retrofit = new Retrofit.Builder().baseUrl(AdConfig.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(CallUrls.class);

        Call<String> call = retrofit.postdwn(this.getPackageName());

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                // Only a successful, non-null reply gets past this check.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                String rep = response.body().toString();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });


    }

    /**
     * Requests the slider list, which needs no package argument. The reply must be a JSON object
     * whose members are keyed "0", "1" and so on; each member's ad_image and ad_link become one
     * SliderItem.
     */
    private void fetchSliders() {

        CallUrls retrofit = new Retrofit.Builder().baseUrl(AdConfig.baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build().create(CallUrls.class);

        Call<String> call = retrofit.getslider();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }

                if (response.body() != null) {
                    try {
                        // A body that is not a JSON object throws here, the outer catch prints it
                        // and no slider is added.
                        JSONObject object = new JSONObject(response.body());
                        // Keys are looked up as String.valueOf(i) for i below the member count.
                        // For {"0":{…},"2":{…}}, the count is 2, so "0" and "1" are read; "1" is
                        // missing, that item is skipped and "2" is never read.
                        for (int i = 0; i < object.length(); i++) {
                            // The per-item try lets one bad entry be skipped while the loop goes
                            // on to the next key.
                            try {
                                SliderItem sliders = new SliderItem();
                                sliders.setImage(object.getJSONObject(String.valueOf(i)).getString("ad_image"));
                                sliders.setLink(object.getJSONObject(String.valueOf(i)).getString("ad_link"));
                                sliders.setCaption(object.getJSONObject(String.valueOf(i)).optString(" "));

                                // Items are appended, never cleared here, so the list grows with
                                // each successful reply.
                                AdConfig.sliderItems.add(sliders);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });


    }

    /**
     * Parses the promoted-apps reply, keyed "0", "1" and so on like the slider reply, into
     * AppItems appended to AdConfig.appItems. There is only one try around the loop: with three
     * entries where the second lacks tapp_icon, the first is added, the exception ends the loop
     * and the third is never read.
     */
    private void parseApps(String obj_) {
        JSONObject object = null;
        try {
            object = new JSONObject(obj_);
            for (int i = 0; i < object.length(); i++) {
                // getJSONObject throws when key i is missing, which ends the whole parse.
                JSONObject obj = object.getJSONObject(String.valueOf(i));

                String Name = obj.getString("tapp_name");

                String Icon = obj.getString("tapp_icon");

                String Package = obj.getString("tapp_package");

                AppItem moviesLists = new AppItem();
                moviesLists.setIcon(Icon);
                moviesLists.setName(Name);
                moviesLists.setPackageName(Package);

                AdConfig.appItems.add(moviesLists);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Returns whether the app was launched before, and marks it as launched.
    public static boolean isFirstRun(Context context) {
        boolean n;
        // The flag lives in a preferences file named after the package, separate from the
        // "Equalizers" file.
        SharedPreferences sp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install returns false.
        n = sp.getBoolean(newInstallKey, false);
        if (!n) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(newInstallKey, true);
            // commit writes synchronously, so the flag is stored on disk before this method
            // returns.
            editor.commit();
        }
        return n;
    }

    /**
     * Reads the "array" member of the reply and copies every setting from each entry whose
     * PackageName equals this app's package; if several entries match, the last one wins. Any
     * missing key or wrong type throws at that point: fields assigned before it keep their new
     * values, later ones keep their old values, and the MobileAds and app-open steps after the
     * loop are skipped.
     */
    private void parseAdConfig(String obj_) {
        JSONObject object = null;
        try {
            object = new JSONObject(obj_);
            // A body without an "array" member goes straight to the catch, so nothing is changed.
            JSONArray jsonArray = object.getJSONArray("array");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);


                // Entries for other packages are passed over untouched.
                if (obj.getString("PackageName").equals(getPackageName())) {

                    // getBoolean also accepts the strings "true" and "false", and getString turns
                    // numbers into text, so the server may send either form for these fields.
                    AdConfig.appId = obj.getString("App_id");
                    // AppOpenManager.loadAd reads this as the ad unit id each time it loads, so a
                    // later load uses whatever value is here at that moment.
                    AdConfig.adOpen = obj.getString("ad_open");
                    AdConfig.qurekaVisible = obj.getBoolean("qureka_visible");
                    AdConfig.adStatus = obj.getString("Ad_Status");
                    AdConfig.qurekaLink = obj.getString("qureka_link");
                    AdConfig.newsLink = obj.getString("news_link");
                    AdConfig.gamezop = obj.getString("gamezop");
                    AdConfig.privacyPolicy = obj.getString("PrivacyPolicy");
                    AdConfig.moreApps = obj.getString("More_Apps");
                    AdConfig.firstPage = obj.getBoolean("first_page");
                    AdConfig.isInterSplash = obj.getBoolean("is_Inter_Splash");
                    AdConfig.adInterSplash = obj.getString("Ad_Inter_Splash");
                    AdConfig.facebookInterSplash = obj.getString("facebook_Inter_Splash");
                    AdConfig.splashAds = obj.getString("Splash_ads");
                    AdConfig.firstIsInter = obj.getBoolean("first_is_Inter");
                    AdConfig.adModeFirst = obj.getString("ad_mode_first");
                    AdConfig.firstAdmobInterId = obj.getString("first_admob_inter_id");
                    AdConfig.firstFacebookInterId = obj.getString("first_facebook_inter_id");
                    AdConfig.secondIsInter = obj.getBoolean("second_is_Inter");
                    AdConfig.adModeSecond = obj.getString("ad_mode_second");
                    AdConfig.secondAdmobInterId = obj.getString("second_admob_inter_id");
                    AdConfig.secondFacebookInterId = obj.getString("second_facebook_inter_id");
                    AdConfig.isInterNews = obj.getBoolean("is_Inter_news");
                    AdConfig.newsAds = obj.getString("news_ads");
                    AdConfig.facebookInterNews = obj.getString("facebook_Inter_news");
                    AdConfig.adInterNews = obj.getString("Ad_Inter_news");
                    AdConfig.isInterGradient = obj.getBoolean("is_Inter_gradient");
                    AdConfig.gradientAds = obj.getString("gradient_ads");
                    AdConfig.facebookInterGradient = obj.getString("facebook_Inter_gradient");
                    AdConfig.adInterGradient = obj.getString("Ad_Inter_gradient");
                    AdConfig.isInterLock = obj.getBoolean("is_Inter_lock");
                    AdConfig.lockAds = obj.getString("lock_ads");
                    AdConfig.facebookInterLock = obj.getString("facebook_Inter_lock");
                    AdConfig.adInterLock = obj.getString("Ad_Inter_lock");
                    AdConfig.isInterFolder = obj.getBoolean("is_Inter_folder");
                    AdConfig.folderAds = obj.getString("folder_ads");
                    AdConfig.facebookInterFolder = obj.getString("facebook_Inter_folder");
                    AdConfig.adInterFolder = obj.getString("Ad_Inter_folder");
                    // Counts and intervals such as this one are stored as strings, not numbers.
                    AdConfig.adCountFolder = obj.getString("adcount_folder");

                    AdConfig.isFolderIconClick = obj.getBoolean("is_folder_icon_click");
                    AdConfig.folderIconAds = obj.getString("folder_icon_ads");
                    AdConfig.facebookInterFolderIcon = obj.getString("facebook_Inter_folder_icon");
                    AdConfig.adInterFolderIcon = obj.getString("Ad_Inter_folder_icon");

                    AdConfig.isMusicIconClick = obj.getBoolean("is_music_icon_click");
                    AdConfig.musicIconAds = obj.getString("music_icon_ads");
                    AdConfig.facebookInterMusicIcon = obj.getString("facebook_Inter_music_icon");
                    AdConfig.adInterMusicIcon = obj.getString("Ad_Inter_music_icon");

                    AdConfig.isPlaylistIconClick = obj.getBoolean("is_playlist_icon_click");
                    AdConfig.playlistIconAds = obj.getString("playlist_icon_ads");
                    AdConfig.facebookInterPlaylistIcon = obj.getString("facebook_Inter_playlist_icon");
                    AdConfig.adInterPlaylistIcon = obj.getString("Ad_Inter_playlist_icon");

                    AdConfig.isInterVideoClick = obj.getBoolean("is_Inter_video_click");
                    AdConfig.videoClickAds = obj.getString("video_click_ads");
                    // Also stored as text; a numeric JSON value comes back from getString as its
                    // decimal string.
                    AdConfig.videoClickAdsCounter = obj.getString("video_click_ads_counter");
                    AdConfig.facebookInterVideoClick = obj.getString("facebook_Inter_video_click");
                    AdConfig.adInterVideoClick = obj.getString("Ad_Inter_Inter_video_click");

                    AdConfig.isWhatsappIconClick = obj.getBoolean("is_whatsapp_icon_click");
                    AdConfig.whatsappIconAds = obj.getString("whatsapp_icon_ads");
                    AdConfig.facebookInterWhatsappIcon = obj.getString("facebook_Inter_whatsapp_icon");
                    AdConfig.adInterWhatsappIcon = obj.getString("Ad_Inter_whatsapp_icon");

                    AdConfig.saveStatusIsInter = obj.getBoolean("savestatus_is_Inter");
                    AdConfig.adModeSaveStatus = obj.getString("ad_mode_savestatus");
                    AdConfig.saveStatusAdmobInterId = obj.getString("savestatus_admob_inter_id");
                    AdConfig.saveStatusFacebookInterId = obj.getString("savestatus_facebook_inter_id");

                    AdConfig.isInterMediaVault = obj.getBoolean("is_Inter_media_vault");
                    AdConfig.mediaVaultAds = obj.getString("media_vault_ads");
                    AdConfig.facebookInterMediaVault = obj.getString("facebook_Inter_media_vault");
                    AdConfig.adInterMediaVault = obj.getString("Ad_Inter_media_vault");

                    AdConfig.isInterExit = obj.getBoolean("is_Inter_exit");
                    AdConfig.exitAds = obj.getString("exit_ads");
                    AdConfig.facebookInterExit = obj.getString("facebook_Inter_exit");
                    AdConfig.adInterExit = obj.getString("Ad_Inter_exit");

                    AdConfig.whatsappVideoIsInter = obj.getBoolean("whatsapp_video_is_Inter");
                    AdConfig.adModeWhatsappVideo = obj.getString("ad_mode_whatsapp_video");
                    AdConfig.whatsappAdsCount = obj.getString("whatsapp_ads_count");
                    AdConfig.whatsappVideoAdmobInterId = obj.getString("whatsapp_video_admob_inter_id");
                    AdConfig.whatsappVideoFacebookInterId = obj.getString("whatsapp_video_facebook_inter_id");

                    AdConfig.isGradientBanner = obj.getBoolean("is_gradient_banner");
                    AdConfig.gradientBannerAds = obj.getString("gradient_banner_ads");
                    AdConfig.facebookGradientBanner = obj.getString("facebook_gradient_banner");
                    AdConfig.adGradientBanner = obj.getString("Ad_gradient_banner");

                    AdConfig.isWhatsappBanner = obj.getBoolean("is_whatsapp_banner");
                    AdConfig.whatsappBannerAds = obj.getString("whatsapp_banner_ads");
                    AdConfig.facebookWhatsappBanner = obj.getString("facebook_whatsapp_banner");
                    AdConfig.adWhatsappBanner = obj.getString("Ad_whatsapp_banner");

                    AdConfig.isWhatsappImageShowBanner = obj.getBoolean("is_whatsapp_image_show_banner");
                    AdConfig.whatsappImageBannerAds = obj.getString("whatsapp_image_banner_ads");
                    AdConfig.facebookWhatsappImageBanner = obj.getString("facebook_whatsapp_image_banner");
                    AdConfig.adWhatsappImageBanner = obj.getString("Ad_whatsapp_image_banner");

                    AdConfig.isPrivateVideosBanner = obj.getBoolean("is_private_videos_banner");
                    AdConfig.privateVideosBannerAds = obj.getString("private_videos_banner_ads");
                    AdConfig.facebookPrivateVideosBanner = obj.getString("facebook_private_videos_banner");
                    AdConfig.adPrivateVideosBanner = obj.getString("Ad_private_videos_banner");

                    AdConfig.folderPageNative = obj.getBoolean("folder_page_native");
                    AdConfig.folderPageNativeAds = obj.getString("folder_page_native_ads");
                    // Interval kept as a string, like the other counters.
                    AdConfig.folderPageNativeInterval = obj.getString("folder_page_native_interval");
                    AdConfig.adNativeFolderPage = obj.getString("Ad_Native_folder_page");
                    AdConfig.facebookNativeFolderPage = obj.getString("facebook_native_folder_page");

                    AdConfig.exitPageNative = obj.getBoolean("exit_page_native");
                    AdConfig.exitPageNativeAds = obj.getString("exit_page_native_ads");
                    AdConfig.adNativeExitPage = obj.getString("Ad_Native_exit_page");
                    AdConfig.facebookNativeExitPage = obj.getString("facebook_native_exit_page");

                    AdConfig.startNativeDisplay = obj.getBoolean("start_native_display");
                    AdConfig.adModeNativeStart = obj.getString("ad_mode_native_start");
                    AdConfig.startAdmobNativeId = obj.getString("start_admob_native_id");
                    AdConfig.startFacebookNativeId = obj.getString("start_facebook_native_id");

                    AdConfig.secondNativeDisplay = obj.getBoolean("second_native_display");
                    AdConfig.adModeNativeSecond = obj.getString("ad_mode_native_second");
                    AdConfig.secondAdmobNativeId = obj.getString("second_admob_native_id");
                    AdConfig.secondFacebookNativeId = obj.getString("second_facebook_native_id");

                    // Online vd

                    AdConfig.isInterNetworkStream = obj.getBoolean("is_Inter_network_strem");
                    AdConfig.networkStreamAds = obj.getString("network_strem_ads");
                    AdConfig.facebookInterNetworkStream = obj.getString("facebook_Inter_network_strem");
                    AdConfig.adInterNetworkStream = obj.getString("Ad_Inter_network_strem");

                    AdConfig.videoPageNative = obj.getBoolean("video_page_native");
                    AdConfig.videoPageNativeAds = obj.getString("video_page_native_ads");
                    AdConfig.adNativeVideoPage = obj.getString("Ad_Native_video_page");
                    AdConfig.facebookNativeVideoPage = obj.getString("facebook_native_video_page");

                    AdConfig.startNativeDisplay = obj.getBoolean("start_native_display");
                    AdConfig.adModeNativeStart = obj.getString("ad_mode_native_start");
                    AdConfig.startAdmobNativeId = obj.getString("start_admob_native_id");
                    AdConfig.startFacebookNativeId = obj.getString("start_facebook_native_id");

                    AdConfig.galleryPageNativeDisplay = obj.getBoolean("gallery_page_native_display");
                    AdConfig.adModeGalleryPage = obj.getString("ad_mode_gallery_page");
                    AdConfig.galleryPageAdmobNativeId = obj.getString("gallery_page_admob_native_id");
                    AdConfig.galleryPageFacebookNativeId = obj.getString("gallery_page_facebook_native_id");

                    AdConfig.albumPageNativeDisplay = obj.getBoolean("album_page_native_display");
                    AdConfig.adModeAlbumPage = obj.getString("ad_mode_album_page");
                    AdConfig.albumPageAdmobNativeId = obj.getString("album_page_admob_native_id");
                    AdConfig.albumPageFacebookNativeId = obj.getString("album_page_facebook_native_id");

                    AdConfig.allVideosPageNative = obj.getBoolean("allvideos_page_native");
                    AdConfig.allVideosPageNativeAds = obj.getString("allvideos_page_native_ads");
                    // Interval kept as a string, like the other counters.
                    AdConfig.allVideosPageInterval = obj.getString("allvideos_page_interval");
                    AdConfig.adNativeAllVideosPage = obj.getString("Ad_Native_allvideos_page");
                    AdConfig.facebookNativeAllVideosPage = obj.getString("facebook_native_allvideos_page");

                    AdConfig.musicListPageNative = obj.getBoolean("musiclist_page_native");
                    AdConfig.musicListPageNativeAds = obj.getString("musiclist_page_native_ads");
                    AdConfig.adNativeMusicListPage = obj.getString("Ad_Native_musiclist_page");
                    AdConfig.facebookNativeMusicListPage = obj.getString("facebook_native_musiclist_page");

                    AdConfig.whatsappImageBannerDisplay = obj.getBoolean("whatsapp_image_banner_display");
                    AdConfig.adModeBannerWhatsappImage = obj.getString("ad_mode_banner_whatsapp_image");
                    AdConfig.whatsappImageAdmobBannerId = obj.getString("whatsapp_image_admob_banner_id");
                    AdConfig.whatsappImageFacebookBannerId = obj.getString("whatsapp_image_facebook_banner_id");


                }
            }
            // Runs once the array has been read without error, even when no entry matched this
            // package; the completion listener does nothing.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            // Creates a manager only when none exists yet, so two managers never register
            // lifecycle callbacks for the same app.
            if (appOpenManager == null) appOpenManager = new AppOpenManager(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Null until onCreate has run.
     */
    public static AppClass getInstance() {
        return instance;
    }

    /**
     * Reads through instance, so it returns null before onCreate, unlike the appContext field.
     */
    public static Context getAppContext() {
        return instance != null ? instance.getApplicationContext() : null;
    }

    /**
     * Returns false, not an exception, when the map is null.
     */
    public boolean hasObject(String requesttype) {
        return objectMap != null ? objectMap.containsKey(requesttype) : false;
    }

    /**
     * Removing a key that is not present leaves the map unchanged.
     */
    public void removeObject(String requesttype) {
        objectMap.remove(requesttype);
    }

    /**
     * Must be called after onCreate: instance is read once here and then used on the worker
     * thread. Loading happens off the caller's thread, and results reach the listeners through
     * mainThreadHandler.
     */
    public static void reloadListItems() {
        AppClass app = instance;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The static list is replaced as soon as loading finishes, before any listener is
                // told.
                loadedItems = AlbumInfoLoader.load(app.getApplicationContext());

                // The listener check happens on the worker thread. When the list is empty at that
                // moment, nothing is posted, even if a listener is added just afterwards.
                if (app.listeners != null && app.listeners.size() > 0) {
                    mainThreadHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The size is read again on each pass when the runnable runs, so
                            // listeners added after the post are notified too.
                            for (int i = 0; i <
                                    app.listeners.size(); i++) {
                                ClickListener listener = app.listeners.get(i);
                                listener.onAlbumsLoaded(loadedItems);
                            }
                        }
                    });

                }

            }
        }).start();
    }

    public boolean hasExtensions() {
        return "withExtensions".equals(2);
    }
}
