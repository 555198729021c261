/*
 * Shows the status media items passed in the launching intent as a swipeable pager of zoomable
 * pages, with a floating action menu for deleting, copying to a Gallery/WDownload folder, sharing
 * to one target app, or setting the item as an image. onCreate reads the extras and builds the
 * pager over the same ArrayList it keeps in mediaList, then wires each button. A page change
 * listener keeps currentPosition, currentFile and the "n OF total" title in step with the page on
 * screen, and every action works on currentFile. Delete and download also rebuild the shared
 * SavedStatuses.items list from the download folder, and download then notifies
 * SavedStatuses.adapter when one is set.
 */
package com.zenneren.allvideoplayerformate.WhatsSaver;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenneren.allvideoplayerformate.HideVideoplay;
import com.zenneren.allvideoplayerformate.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdMobLoader;
import androidx.core.content.FileProvider;
import unnamed.FileUtils;
import unnamed.SavedStatuses;
import unnamed.StatusItem;

/**
 * Shows the status items passed in the intent as a swipeable pager. The delete, download, repost
 * and set-as actions use currentFile, the item of the page on screen.
 */
public class Act_WhatsappShowImage extends AppCompatActivity {
    /**
     * Built in onCreate over mediaList itself, so removing an item from mediaList changes what
     * this adapter reports after notifyDataSetChanged.
     */
    public imagePagerAdapter imagePagerAdapter;
    /**
     * File of the page on screen. It is set in onCreate, onPageSelected and after a delete, and
     * every click action reads it.
     */
    public File currentFile;
    /**
     * onCreate replaces this empty list with the intent's list before any use.
     */
    public ArrayList<StatusItem> mediaList = new ArrayList<>();
    /**
     * Index into mediaList of the page on screen. onPageScrolled can change it during a drag
     * before onPageSelected updates currentFile.
     */
    public int currentPosition = 0;
    /**
     * Read from the "wtype" extra. It only decides whether the download button is shown.
     */
    public boolean canDownload = false;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public FloatingActionsMenu fabMenu;
    public HackyViewPager viewPager;
    RelativeLayout adContainer;
    RelativeLayout lineLayout;

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitle = toolbar.findViewById(R.id.tvTooltitle);
    }

    public void clickDelete(View view) {
        new AlertDialog.Builder(this)
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setIcon(R.drawable.delete_dialg)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list is shortened and the folder rescanned only when the file
                        // existed and delete() returned true. Otherwise the list is unchanged and
                        // the steps below re-show the same position.
                        if (currentFile.exists() && currentFile.delete()) {
                            mediaList.remove(currentPosition);
                            FileUtils.scanFile(Act_WhatsappShowImage.this, currentFile);
                            reloadMediaList();
                        }
                        dialog.dismiss();
                        // Because getItemPosition returns POSITION_NONE, this rebuilds every page
                        // from the shortened list.
                        imagePagerAdapter.notifyDataSetChanged();
                        // Example: with 3 items and page 2 deleted, the size becomes 2 and
                        // currentPosition equals the size, so the last branch moves to page 1.
                        // Deleting page 0 of 3 leaves currentPosition 0, which is not 2, and
                        // position 0 now holds the old second item.
                        if (mediaList.size() == 0) {
                            onBackPressed();
                        } else if (currentPosition != mediaList.size()) {
                            // the next item now stands at currentPosition
                            viewPager.setCurrentItem(currentPosition);
                            currentFile = new File(mediaList.get(currentPosition).getPath());
                            toolbarTitle.setText((currentPosition + 1) + " OF " + mediaList.size());
                        } else {
                            viewPager.setCurrentItem(currentPosition - 1);
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Copies currentFile into Gallery/WDownload under external storage, keeping its file name.
     * Nothing is reported when the copy fails.
     */
    public void clickDownload(View view) {
        File sourceFile = currentFile;
        File wAppFolder = new File(Environment.getExternalStorageDirectory().toString() + "/Gallery/WDownload/");
        if (!wAppFolder.exists()) {
            wAppFolder.mkdirs();
        }
        File destinationFile = new File(wAppFolder + "/" + sourceFile.getName());
        // Success needs copyFile to return true and the destination file to exist afterwards.
        if (FileUtils.copyFile(sourceFile.getAbsolutePath(), destinationFile.getAbsolutePath()) && destinationFile.exists()) {
            Toast.makeText(this, "Download successfully", Toast.LENGTH_SHORT).show();
            FileUtils.scanFile(this, destinationFile);
            try {
                // The list is cleared before the mount check. If storage is not mounted, the list
                // stays empty and the adapter is not notified. Any exception while listing is
                // swallowed, which keeps whatever entries were added before it.
                SavedStatuses.items.clear();
                if (!Environment.getExternalStorageState().equals("mounted")) {
                    Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
                    return;
                }
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/Gallery/WDownload/");
                if (file.isDirectory()) {
                    // Same rebuild as reloadMediaList: every entry in the folder is added, in
                    // listFiles order.
                    for (File file2 : file.listFiles()) {
                        SavedStatuses.items.add(new StatusItem(file2.getAbsolutePath(), true));
                    }
                }
                RecyclerView.Adapter adapter = SavedStatuses.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void clickRepost(View view) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("image/* video/*");
        // The content URI comes from the FileProvider whose authority is the package name plus
        // ".provider". getUriForFile throws IllegalArgumentException when that provider does not
        // cover the file's path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", currentFile);
        // The intent is limited to one package, so resolveActivity returns null and the toast
        // shows when that app is not installed.
        intent.setPackage("com.whatsapp");
        intent.putExtra("android.intent.extra.STREAM", uri);
        // Lets the receiving app open the content
        // URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(intent, "Share to"));
            return;
        }
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    /**
     * Asks the system to use currentFile as an image through ATTACH_DATA, with the same
     * FileProvider authority. Any exception is only printed. The button is hidden for video paths,
     * so this runs for images.
     */
    public void clickSetas(View view) {
        try {
            Intent intent = new Intent("android.intent.action.ATTACH_DATA");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".provider", this.currentFile), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("mimeType", "image/*");
            startActivity(Intent.createChooser(intent, "Set as"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds SavedStatuses.items from Gallery/WDownload, where clickDownload saves. The list stays empty when storage is
     * not mounted or the folder does not exist.
     */
    public void reloadMediaList() {
        SavedStatuses.items.clear();
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Gallery/WDownload/");
            if (file.isDirectory()) {
                for (File file2 : file.listFiles()) {
                    // Each entry is added with the flag true, the same as in clickDownload.
                    SavedStatuses.items.add(new StatusItem(file2.getAbsolutePath(), true));
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open menu is collapsed, but the back press is not consumed, so the activity still
        // goes back.
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wshowimage);
        // keep the screen on while viewing
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        adContainer = findViewById(R.id.adMobView1);
        lineLayout = findViewById(R.id.rel_line);
        // When banners are on, "admob" in any letter case selects AdMobLoader. Any other value
        // selects AdLoader and adds a border to the line layout. When banners are off, the line
        // layout is hidden.
        if (AdConfig.isWhatsappImageShowBanner) {
            if (AdConfig.whatsappImageBannerAds.equalsIgnoreCase("admob")) {
                AdMobLoader.loadBanner(Act_WhatsappShowImage.this, adContainer, AdConfig.adWhatsappImageBanner);
            } else {
                lineLayout.setBackgroundResource(R.drawable.adsborder);
                AdLoader.loadBanner(Act_WhatsappShowImage.this, adContainer, AdConfig.facebookWhatsappImageBanner);
            }

        } else {
            lineLayout.setVisibility(View.GONE);
        }

        // Preconditions: the intent must carry extras, "array" must be a non-empty list, and
        // "wposition" must be inside it, or these lines throw.
        this.currentPosition = getIntent().getExtras().getInt("wposition", 0);
        this.canDownload = getIntent().getBooleanExtra("wtype", false);
        this.mediaList = getIntent().getExtras().getParcelableArrayList("array");
        this.currentFile = new File(this.mediaList.get(this.currentPosition).getPath());
        // This must run before the title update below, which uses toolbarTitle.
        initToolbar();
        if (canDownload) {
            findViewById(R.id.fabDownload).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fabDownload).setVisibility(View.GONE);
        }
        findViewById(R.id.fabDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDownload(v);
            }
        });
        findViewById(R.id.repost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRepost(v);
            }
        });
        findViewById(R.id.fabSetas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSetas(v);
            }
        });
        findViewById(R.id.clickDelete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickDelete(v);
            }
        });
        // Videos are detected only by a case-sensitive extension (.mp4, .mkv, .wmv, .3gp) and get
        // no set-as button. onPageSelected and instantiateItem repeat the same test.
        String path = mediaList.get(this.currentPosition).getPath();
        if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv")
                || path.endsWith(".3gp")) {
            findViewById(R.id.fabSetas).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
        }
        // fabMenu must be found before any back press or page change, because both read it.
        this.fabMenu = findViewById(R.id.fabMenu);
        this.viewPager = findViewById(R.id.viewpager);
        this.imagePagerAdapter = new imagePagerAdapter(this, this.mediaList);
        this.viewPager.setAdapter(this.imagePagerAdapter);
        this.viewPager.setCurrentItem(this.currentPosition);
        // The title is 1-based: position 0 of 5 items shows "1 OF 5".
        this.toolbarTitle.setText((this.currentPosition + 1) + " OF " + this.mediaList.size());
        this.viewPager.setPageTransformer(true, new ViewPagerTransformer(ViewPagerTransformer.TransformType.DEPTH));
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the leftmost visible page. Dragging back from page 3 sets
                // currentPosition to 2 while currentFile still points to page 3, until
                // onPageSelected runs.
                currentPosition = i;
            }

            @Override
            public void onPageSelected(int i) {
                // The action menu closes on each page change, so its buttons never act on a page
                // they were not opened for.
                if (fabMenu.isExpanded()) {
                    fabMenu.collapse();
                }
                currentPosition = i;
                currentFile = new File(mediaList.get(i).getPath());
                toolbarTitle.setText((i + 1) + " OF " + mediaList.size());
                String path = mediaList.get(i).getPath();
                if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv")
                        || path.endsWith(".3gp")) {
                    findViewById(R.id.fabSetas).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes back the same way as the back key. super is still called, and its
        // result is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Inflates one item_slide_pager view per page from the shared item list. Each page loads its
     * path into a PhotoView with Glide, and video paths also show a play icon that starts
     * HideVideoplay with the path and a "FROM" extra.
     */
    public static class imagePagerAdapter extends PagerAdapter {
        public Activity activity;
        public ArrayList<StatusItem> items;
        public LayoutInflater inflater;

        public imagePagerAdapter(Activity activity, ArrayList<StatusItem> arrayList) {
            this.activity = activity;
            this.items = arrayList;
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, final int i) {
            View inflate = this.inflater.inflate(R.layout.item_slide_pager, viewGroup, false);
            PhotoView photoView = inflate.findViewById(R.id.image);
            ImageView imageView = inflate.findViewById(R.id.ivVideo);
            String path = this.items.get(i).getPath();
            if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv")
                    || path.endsWith(".3gp")) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
            Glide.with(this.activity).load(this.items.get(i).getPath()).into(photoView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(imagePagerAdapter.this.activity, HideVideoplay.class);
                    // Reads the path by the page index captured when the page was built.
                    intent.putExtra("video_path", imagePagerAdapter.this.items.get(i).getPath());
                    intent.putExtra("FROM", "SINGAL");
                    imagePagerAdapter.this.activity.startActivity(intent);
                }
            });
            // The view is added to the container and returned as the page key. isViewFromObject
            // matches it by equality, and destroyItem removes it.
            viewGroup.addView(inflate, 0);
            // The tag holds the page index the view was built for.
            inflate.setTag(Integer.valueOf(i));
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view.equals(obj);
        }

        // POSITION_NONE, so pages are rebuilt after the data set changes
        @Override
        public int getItemPosition(Object obj) {
            return POSITION_NONE;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        @Override
        public Parcelable saveState() {
            // No adapter state is saved, and restoreState ignores its input.
            return null;
        }
    }
}
