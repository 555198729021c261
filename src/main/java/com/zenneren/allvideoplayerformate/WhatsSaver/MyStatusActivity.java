/*
 * Shows a two-tab screen for photos and videos by pairing a ViewPager of two fragments with a
 * TabLayout whose tabs get custom text views. setupViewPager must run before setupWithViewPager,
 * because the tabs are created from the adapter. tabTitles must be filled before any tab view is
 * built, because the views read it by tab position. A selection listener swaps the chosen tab to
 * the pressed style and the tab being left to the unpressed style. initSelectedTab presses tab 0
 * at start, because the listener is only added after the first selection.
 */
package com.zenneren.allvideoplayerformate.WhatsSaver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenneren.allvideoplayerformate.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.PhotoStatusFragment;
import unnamed.SettingsApplier;
import unnamed.VideoStatusFragment;

public class MyStatusActivity extends AppCompatActivity {
    ViewPager viewPager;
    TabLayout tabLayout;
    /**
     * Indexed by tab position. Its two entries must match the adapter's two fragments, or building
     * a tab view goes out of bounds.
     */
    String[] tabTitles;

    private void initSelectedTab() {

        // Builds the same view as createSelectedTabView(0).
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab);

        textView.setText(tabTitles[0]);
        textView.setTextColor(getResources().getColor(R.color.tab_txt_press));
        textView.setBackgroundResource(R.drawable.press_tab);
        // The size scales from a 1080x1920 reference screen, multiplying before the integer
        // division. A 1080x1920 screen gives 438x140 px, and a 720x1280 screen gives 292x93 px.
        textView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        TabLayout.Tab tabLayout1 = tabLayout.getTabAt(0);
        // The tab's current view is cleared before the pressed one is attached.
        tabLayout1.setCustomView(null);
        tabLayout1.setCustomView(view);
    }

    private void setupViewPager(ViewPager viewPager) {
        // The titles given here feed getPageTitle(i); the visible tab text comes from tabTitles through the
        // custom views.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabPagerAdapter.addFragment(new PhotoStatusFragment(), "Photos");
        tabPagerAdapter.addFragment(new VideoStatusFragment(), "Videos");
        viewPager.setAdapter(tabPagerAdapter);
    }

    public View createSelectedTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab);
        textView.setText(tabTitles[i]);
        textView.setTextColor(getResources().getColor(R.color.tab_txt_press));
        textView.setBackgroundResource(R.drawable.press_tab);
        textView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        return view;
    }

    public View createUnselectedTabView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.tab);
        textView.setText(tabTitles[i]);
        textView.setTextColor(getResources().getColor(R.color.tab_txt_unpress));
        textView.setBackgroundResource(R.drawable.unpress_tab);
        textView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 438 / 1080, getResources().getDisplayMetrics().heightPixels * 140 / 1920));
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_status);
        // Loaded settings are applied once the content view exists.
        SettingsApplier.apply(this, AppSettings.load(this));
        ((ImageView) findViewById(R.id.backIV)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        // Display titles come from resources, not from the adapter's titles.
        tabTitles = new String[]{getResources().getString(R.string.photos), getResources().getString(R.string.videos)};
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);
        // The default text tabs made by setupWithViewPager are replaced with unpressed custom
        // views.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(createUnselectedTabView(i));
        }
        initSelectedTab();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager follows the tab, and the tab gets a freshly built pressed view.
                viewPager.setCurrentItem(tab.getPosition());
                TabLayout.Tab pageTab = tabLayout.getTabAt(tab.getPosition());
                pageTab.setCustomView(null);
                pageTab.setCustomView(createSelectedTabView(tab.getPosition()));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // The tab being left gets an unpressed view again.
                TabLayout.Tab pageTab = tabLayout.getTabAt(tab.getPosition());
                pageTab.setCustomView(null);
                pageTab.setCustomView(createUnselectedTabView(tab.getPosition()));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fragments and titles sit in parallel lists. addFragment keeps their indexes aligned, so getCount(),
     * getPageTitle(i) and getItem(i) agree.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return this.titles.get(i);
        }

        @Override
        public Fragment getItem(int i) {
            return this.fragments.get(i);
        }

        /**
         * Must be called before the adapter is set on the pager, as setupViewPager does. getItem
         * returns this stored instance rather than creating a new fragment.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
