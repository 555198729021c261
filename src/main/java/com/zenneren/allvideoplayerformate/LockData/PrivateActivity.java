/*
 * Screen listing the hidden videos from the shared PrivateVideos.videos list. onCreate sets up the
 * optional banner, registers this instance in the static itemClickListener, builds the adapter,
 * loads from DatabaseHelper, and builds the bottom-sheet menu, in that order. Tapping an item
 * plays its private file, or toggles its selection when actionMode is set. The menu callback
 * records selectedPosition and opens the sheet, and the sheet's restore row moves that video's
 * file back to its original path. After a restore it also removes the database row and the list
 * entry.
 */
package com.zenneren.allvideoplayerformate.LockData;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenneren.allvideoplayerformate.hungamaplayer.VideoPlayerActivity;
import com.zenneren.allvideoplayerformate.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdLoader;
import unnamed.AdMobLoader;
import unnamed.DatabaseHelper;
import unnamed.FileUtils;
import unnamed.PrivateVideoAdapter;
import unnamed.PrivateVideos;
import unnamed.PrivateVideo;

public class PrivateActivity extends AppCompatActivity implements View.OnClickListener, PrivateVideoAdapter.ItemClickListener, DialogInterface.OnShowListener {
    /**
     * Set to this instance in onCreate. onDestroy clears it only while it still points here, so a
     * newer instance that has replaced it keeps its registration.
     */
    public static PrivateVideoAdapter.ItemClickListener itemClickListener;
    public BottomSheetBehavior bottomSheetBehavior;
    public BottomSheetDialog bottomSheetDialog;
    LinearLayout layPrivate;
    /**
     * When non-null, item taps toggle selection instead of starting playback.
     */
    public ActionMode actionMode;
    public PrivateVideoAdapter adapter;
    /**
     * Index into PrivateVideos.videos of the item whose menu was opened; onClick reads it after
     * the sheet is closed.
     */
    public int selectedPosition = 0;
    private RecyclerView recyclerView;
    private TextView txtDialogTitle;
    RelativeLayout relLine;
    RelativeLayout adView;
    public Activity activity = this;

    private void initRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.rvPrivateVideo);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.adapter = new PrivateVideoAdapter(this.activity);
        this.recyclerView.setAdapter(this.adapter);
    }

    private void closeMenu() {
        // State 4 is STATE_COLLAPSED; the behavior is collapsed before the dialog is dismissed.
        this.bottomSheetBehavior.setState(4);
        this.bottomSheetDialog.dismiss();
    }

    private void showMenu(int position) {
        // The sheet title is only the file name of the original path; for example, "a/b/clip.mp4"
        // shows as "clip.mp4". State 3 below is STATE_EXPANDED.
        String name = new File(PrivateVideos.videos.get(position).getOriginalPath()).getName();
        this.bottomSheetBehavior.setState(3);
        this.txtDialogTitle.setText(name);
        this.bottomSheetDialog.show();
    }

    private void loadVideos() {
        // The helper is opened, given the activity to load from, and closed before refresh is
        // called. refresh uses this.adapter, so initRecyclerView must run before this method.
        DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
        databaseHelper.load(this.activity);
        databaseHelper.close();
        this.adapter.refresh();
    }

    private String getPref(String str) {
        return getSharedPreferences("pref", 0).getString(str, "0");
    }

    private void initBottomSheet() {
        // The view is inflated without a parent. setContentView then places it in the dialog's
        // container, and BottomSheetBehavior.from reads that parent, so the call order here
        // matters.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_menu_private_videos, null);
        this.bottomSheetDialog = new BottomSheetDialog(this);
        this.bottomSheetDialog.setContentView(inflate);
        this.bottomSheetBehavior = BottomSheetBehavior.from((View) inflate.getParent());
        this.bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            public void onStateChanged(View view, int i) {
                // State 5 is STATE_HIDDEN; swiping the sheet away also dismisses the dialog so it
                // does not stay open while invisible.
                if (i == 5) {
                    PrivateActivity.this.bottomSheetDialog.dismiss();
                }
            }

            public void onSlide(View view, float f) {
            }
        });
        this.bottomSheetDialog.setOnShowListener(this);
        this.bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            public final void onDismiss(DialogInterface dialogInterface) {
                PrivateActivity.this.onMenuDismiss(dialogInterface);
            }
        });
        // These rows are looked up on the dialog, not the activity, because they live in the
        // inflated menu layout.
        this.txtDialogTitle = (TextView) this.bottomSheetDialog.findViewById(R.id.txtDialogTitle);
        this.bottomSheetDialog.findViewById(R.id.llDialogPrivate).setOnClickListener(this);
        this.bottomSheetDialog.findViewById(R.id.llDialogDelete).setOnClickListener(this);
    }

    public void finish(View view) {
        finish();
    }

    public void changeQuestion(View view) {
        startActivity(new Intent(this, ChangeQuestionActivity.class));
    }

    public void onMenuClick(View view, int i) {
        this.selectedPosition = i;
        showMenu(i);
    }

    public void onMenuDismiss(DialogInterface dialogInterface) {
        // Every dismissal, including a swipe or a back press, puts the behavior back to collapsed.
        this.bottomSheetBehavior.setState(4);
    }

    public void onItemClick(View view, int i) {
        if (this.actionMode != null) {
            toggleSelection(i);
            return;
        }
        ArrayList<PrivateVideo> arrayList = PrivateVideos.videos;
        // Playback starts only if the private file is still on disk; a missing file makes the tap
        // do nothing.
        if (new File(arrayList.get(i).getPrivatePath()).exists()) {
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("videofilename", arrayList.get(i).getPrivatePath());
            startActivity(intent);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.llDialogDelete) {
            if (id == R.id.llDialogPrivate) {
                // Move the hidden video back to its original location
                closeMenu();
                ArrayList<PrivateVideo> arrayList = PrivateVideos.videos;
                PrivateVideo videoItem = arrayList.get(this.selectedPosition);
                File file = new File(videoItem.getPrivatePath());
                File file2 = new File(videoItem.getOriginalPath());
                // Each step runs only if the one before it succeeded, so the private file is
                // deleted only once a copy exists at the original path. If any step fails, the
                // database row and the list entry stay as they are.
                if (FileUtils.copyFile(file.getAbsolutePath(), file2.getAbsolutePath()) && file2.exists() && FileUtils.deleteFile(file.getAbsolutePath())) {
                    FileUtils.scanFile(this.activity, file2);
                    new DatabaseHelper(this.activity).deleteVideo(videoItem.getId());
                    // The entry is removed by object rather than by selectedPosition, then the
                    // adapter is told to redraw.
                    arrayList.remove(videoItem);
                    this.adapter.refresh();
                }
            }
        } else {
            this.bottomSheetDialog.dismiss();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_private);
        this.layPrivate = (LinearLayout) findViewById(R.id.lay_private);

        this.relLine = (RelativeLayout) findViewById(R.id.rel_line);
        this.adView = (RelativeLayout) findViewById(R.id.adMobView1);
        if (AdConfig.isPrivateVideosBanner) {
            // Any value other than "admob", in any letter case, loads through AdLoader with the
            // other unit id, and the line row also gets a border.
            if (AdConfig.privateVideosBannerAds.equalsIgnoreCase("admob")) {
                AdMobLoader.loadBanner(this, adView, AdConfig.adPrivateVideosBanner);
            } else {
                this.relLine.setBackgroundResource(R.drawable.adsborder);
                AdLoader.loadBanner(this, adView, AdConfig.facebookPrivateVideosBanner);
            }
        } else {
            // With the banner turned off, the whole ad row is hidden.
            this.relLine.setVisibility(View.GONE);
        }

        // Registered before the list is built.
        itemClickListener = this;
        initRecyclerView();
        loadVideos();
        initBottomSheet();

        // Same theme rule as the lock screen: "0" selects gradient_theme_1; any other value is
        // looked up as a drawable name.
        if (getPref("theam_sel").equalsIgnoreCase("0")) {
            layPrivate.setBackgroundResource(getResources().getIdentifier("gradient_theme_1", "drawable", getPackageName()));
        } else {
            layPrivate.setBackgroundResource(getResources().getIdentifier(getPref("theam_sel"), "drawable", getPackageName()));
        }

    }

    public void onDestroy() {
        super.onDestroy();
        // the static listener must not keep this screen once it is gone
        if (itemClickListener == this) {
            itemClickListener = null;
        }
    }

    public void onShow(DialogInterface dialogInterface) {
    }

    public void toggleSelection(int i) {
        this.adapter.setSelected(i);
        // The title shows selected over total; for example, 2 of 5 items selected reads "2 / 5".
        // This is only reached from onItemClick while actionMode is non-null.
        this.actionMode.setTitle(this.adapter.getSelectedCount() + " / " + this.adapter.getItemCount());
    }
}
