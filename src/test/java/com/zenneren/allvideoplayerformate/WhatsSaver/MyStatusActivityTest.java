/*
 * Robolectric tests that seed the statuses folder in shadow external storage with empty image and
 * video files, then check that the status screen's view pager lists photos on page 0 and videos on
 * page 1. They also check that tapping a photo starts the image viewer with the photo list and the
 * tapped index. The second test hosts RecentFragment in a plain AppCompatActivity and expects the
 * same two pages. Each test seeds the folder before building the screen, and grid switches page,
 * runs the main looper and lays out the page's RecyclerView before anything is read from it.
 */
package com.zenneren.allvideoplayerformate.WhatsSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenneren.allvideoplayerformate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

import unnamed.RecentFragment;
import unnamed.StatusItem;

@RunWith(RobolectricTestRunner.class)
public class MyStatusActivityTest {

    /**
     * mkdirs does nothing if the folder already exists. The files are zero length, because the
     * counts asserted below depend only on the names and extensions.
     */
    static File makeStatuses(String... names) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        for (String name : names) {
            new File(folder, name).createNewFile();
        }
        return folder;
    }

    static RecyclerView grid(ViewPager pager, int page) {
        pager.setCurrentItem(page);
        ShadowLooper.idleMainLooper();
        // The fragment comes from the adapter's getItem, so getView only works if that is the
        // instance the pager has attached.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView grid = fragment.getView().findViewById(R.id.rvStatus);
        // A RecyclerView binds no view holders until it is measured and laid out, so without these
        // two calls findViewHolderForAdapterPosition would return null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void photoAndVideoTabsListTheirStatusesAndATapOpensTheViewer() throws Exception {
        File folder = makeStatuses("a.jpg", "b.mp4", "c.png");
        MyStatusActivity activity = Robolectric.buildActivity(MyStatusActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);

        // Page 1 holds the videos: only b.mp4, so 1.
        assertEquals(1, grid(pager, 1).getAdapter().getItemCount());
        RecyclerView photos = grid(pager, 0);
        // Page 0 holds the photos: a.jpg and c.png, so 2.
        assertEquals(2, photos.getAdapter().getItemCount());

        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Act_WhatsappShowImage.class.getName(), started.getComponent().getClassName());
        ArrayList<StatusItem> items = started.getParcelableArrayListExtra("array");
        assertEquals(2, items.size());
        assertEquals(1, started.getIntExtra("wposition", -1));
        // Position 1 lies in the seeded folder and is not the mp4, so the viewer's list holds
        // photos only.
        assertTrue(items.get(1).getPath().startsWith(folder.getPath()) && !items.get(1).getPath().endsWith(".mp4"));
        assertTrue(started.getBooleanExtra("wtype", false));
    }

    @Test
    public void theMainScreenTabShowsTheSameTwoStatusPages() throws Exception {
        makeStatuses("a.jpg", "b.mp4", "c.3gp");
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity refuses to create without an
        // AppCompat theme.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity host = controller.setup().get();
        Fragment recent = new RecentFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, recent).commitNow();
        ViewPager pager = recent.getView().findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // The videos page holds b.mp4 and c.3gp, so 2.
        assertEquals(2, grid(pager, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, recent.getView().findViewById(R.id.tablayout).getVisibility());
    }
}
