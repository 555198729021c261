/*
 * Builds a two-page pager each time its view is created, reusing MyStatusActivity's tab adapter.
 * The photo page is added first and the video page second, and the tab strip takes its labels from
 * the titles passed to addFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenneren.allvideoplayerformate.R;
import com.zenneren.allvideoplayerformate.WhatsSaver.MyStatusActivity;

/**
 * The main screen's WhatsApp saver tab: the photo and video status pages of MyStatusActivity, as
 * two tabs inside the main screen.
 */
public class RecentFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        MyStatusActivity.TabPagerAdapter adapter = new MyStatusActivity.TabPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new PhotoStatusFragment(), getString(R.string.photos));
        adapter.addFragment(new VideoStatusFragment(), getString(R.string.videos));
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        return view;
    }
}
