/*
 * Robolectric tests of the application's startup fetch of ad and promo config. A local AdServer
 * serves the stub files and AdConfig.baseUrl is pointed at it. app.onCreate then starts the
 * requests, and waitFor pumps the main looper until AdConfig's static fields settle. A second
 * server is started and stopped at once to get a port nothing listens on, which the failure cases
 * use. Because AdConfig is global, setUp snapshots every public static field and restore writes
 * them back after each test.
 */
package com.zenneren.allvideoplayerformate.ApiCalling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import adserver.AdServer;
import unnamed.AdConfig;

/** AppClass against the local ad server (stubs/adserver) on a free loopback port. */
@RunWith(RobolectricTestRunner.class)
public class AppClassTest {
    private static AdServer server;
    private static String downUrl;
    private final Map<Field, Object> saved = new HashMap<>();
    private AppClass app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 gives a free port, which is read back through getPort.
        server = new AdServer(0, new File("stubs/adserver"));
        // This server is started and stopped at once only to obtain a port that is then closed, so
        // requests to downUrl fail.
        AdServer down = new AdServer(0, new File("stubs/adserver"));
        down.stop();
        downUrl = "http://127.0.0.1:" + down.getPort() + "/";
        // The app's own start before each test fetches from here and fails, whatever listens on
        // the default port.
        AdConfig.baseUrl = downUrl;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // The one application object is reused, and the tests call its onCreate again to start a
        // fresh fetch.
        app = (AppClass) RuntimeEnvironment.getApplication();
        // AdConfig is static: keep its state to put back, so other tests see the defaults.
        for (Field f : AdConfig.class.getFields()) {
            Object v = f.get(null);
            // Lists are copied because the tests clear and refill the same list objects; keeping
            // only the reference would save the mutated contents.
            saved.put(f, v instanceof List ? new ArrayList<>((List<?>) v) : v);
        }
        AdConfig.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void restore() throws Exception {
        for (Map.Entry<Field, Object> e : saved.entrySet()) {
            // Final fields are skipped because Field.set throws on a static final field.
            if (!Modifier.isFinal(e.getKey().getModifiers())) e.getKey().set(null, e.getValue());
        }
    }

    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 100 rounds of 50 ms, about 5 s in total; idling the main looper
        // each round lets queued main-thread work run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop, so a condition met during the final idle still counts.
        return done.getAsBoolean();
    }

    /** Starts the app's requests and waits for all of them, so none lands in another test. */
    private boolean fetchAll(BooleanSupplier more) throws InterruptedException {
        // Cleared first so the size checks count only this fetch's entries.
        AdConfig.appItems.clear();
        AdConfig.sliderItems.clear();
        app.onCreate();
        // isInterExit together with 3 apps and 2 slides marks that all the stub responses were
        // applied; more adds a test-specific condition.
        return waitFor(() -> AdConfig.isInterExit && AdConfig.appItems.size() == 3
                && AdConfig.sliderItems.size() == 2 && more.getAsBoolean());
    }

    @Test
    public void configFromTheServerFillsTheFieldsTheScreensRead() throws Exception {
        assertTrue(fetchAll(() -> true));
        // Only the entry for this app's package applies (the other one turns everything on).
        assertTrue(AdConfig.firstPage);
        assertTrue(AdConfig.isInterSplash);
        assertEquals("admob", AdConfig.splashAds);
        assertEquals("local-ad-inter-splash", AdConfig.adInterSplash);
        assertTrue(AdConfig.startNativeDisplay);
        assertEquals("1", AdConfig.moreApps);
        assertEquals("3", AdConfig.folderPageNativeInterval);
        assertFalse(AdConfig.qurekaVisible);
        assertFalse(AdConfig.isInterNews);
    }

    @Test
    public void failedFetchKeepsAdsOff() throws Exception {
        AdConfig.baseUrl = downUrl;
        app.onCreate();
        // A condition that never holds makes waitFor spend the full wait, giving the failed
        // requests time to finish before the checks.
        waitFor(() -> false);
        assertFalse(AdConfig.firstPage || AdConfig.isInterSplash || AdConfig.firstIsInter
                || AdConfig.isInterExit || AdConfig.exitPageNative || AdConfig.qurekaVisible);
        // Screens call equalsIgnoreCase on the networks and parseInt on the intervals.
        assertEquals("", AdConfig.splashAds);
        assertEquals("0", AdConfig.moreApps);
        assertEquals(0, Integer.parseInt(AdConfig.allVideosPageInterval));
        assertTrue(AdConfig.appItems.isEmpty());
    }

    @Test
    public void appsAndSliderListsFillAndTheFirstLaunchIsCounted() throws Exception {
        // Clearing the app's own preferences makes this run a first launch.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().clear().commit();
        // Also waits until the server has recorded exactly one install for this package.
        assertTrue(fetchAll(() -> server.getInstalls(app.getPackageName()) == 1));
        assertEquals("Video Cutter", AdConfig.appItems.get(0).getName());
        assertEquals("com.example.photoframes", AdConfig.appItems.get(2).getPackageName());
        assertEquals("Tag your songs", AdConfig.sliderItems.get(1).getCaption());
    }

    private static int processObservers() {
        // The cast is needed because getObserverCount is on LifecycleRegistry, not on Lifecycle.
        return ((LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle()).getObserverCount();
    }

    @Test
    public void theConfigResponseAddsNoSecondAppOpenManager() throws Exception {
        // Counted before the fetch, so only the observers this onCreate adds are measured.
        int before = processObservers();
        assertTrue(fetchAll(() -> true));
        // The start's own manager only: a second one would show every app-open ad twice.
        assertFalse(waitFor(() -> processObservers() > before + 1));
        // The waitFor above must time out with false, so the count is checked only after the full
        // wait in which a late response could register another observer.
        assertEquals(before + 1, processObservers());
    }

    @Test
    public void sliderEntriesWithoutACaptionAreStillAdded() throws Exception {
        // A folder whose only file is slider.json, holding one entry with an image and a link but
        // no caption key.
        File folder = Files.createTempDirectory("slider").toFile();
        Files.write(new File(folder, "slider.json").toPath(),
                "{\"0\": {\"ad_image\": \"http://127.0.0.1/a.png\", \"ad_link\": \"http://127.0.0.1/a\"}}".getBytes());
        AdServer plain = new AdServer(0, folder);
        try {
            AdConfig.baseUrl = "http://127.0.0.1:" + plain.getPort() + "/";
            AdConfig.sliderItems.clear();
            app.onCreate();
            // Only the slider list is checked, since this folder has none of the other stub files.
            assertTrue(waitFor(() -> AdConfig.sliderItems.size() == 1));
            assertEquals("http://127.0.0.1/a", AdConfig.sliderItems.get(0).getLink());
        } finally {
            // Stopped in finally so a failed assertion does not leave this server running.
            plain.stop();
        }
    }
}
