/*
 * Robolectric tests open the status viewer on a list of status files and check that download,
 * delete, repost, set-as and play act on the page currently shown. open creates the status folder
 * through MyStatusActivityTest.makeStatuses and writes each name into its own file so none is
 * empty. It wraps each path in a StatusItem and starts the viewer at the given position with the
 * "wposition", "wtype" and "array" extras. Results are read from files on disk, SavedStatuses,
 * toasts and the shadow's started intents.
 */
package com.zenneren.allvideoplayerformate.WhatsSaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.zenneren.allvideoplayerformate.HideVideoplay;
import com.zenneren.allvideoplayerformate.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SavedStatuses;
import unnamed.StatusItem;

@RunWith(RobolectricTestRunner.class)
public class Act_WhatsappShowImageTest {

    private static Act_WhatsappShowImage open(int position, String... names) throws Exception {
        // External storage must read as mounted before any path under it is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots for the whole JVM; each test has its own external storage
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        File folder = MyStatusActivityTest.makeStatuses(names);
        ArrayList<StatusItem> items = new ArrayList<>();
        for (String name : names) {
            File file = new File(folder, name);
            // Each file holds its own name's bytes, so every file is non-empty and the saved copy
            // can be found on disk.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(name.getBytes());
            }
            items.add(new StatusItem(file.getPath(), false));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Act_WhatsappShowImage.class)
                .putExtra("wposition", position).putExtra("wtype", true).putParcelableArrayListExtra("array", items);
        return Robolectric.buildActivity(Act_WhatsappShowImage.class, intent).setup().get();
    }

    @Test
    public void downloadAndDeleteActOnThePageSwipedTo() throws Exception {
        Act_WhatsappShowImage activity = open(0, "a.jpg", "b.jpg", "c.mp4");
        TextView title = activity.findViewById(R.id.tvTooltitle);
        // The title reads position + 1 "OF" count, so it follows the pager.
        assertEquals("1 OF 3", title.getText().toString());

        activity.viewPager.setCurrentItem(1);
        assertEquals("2 OF 3", title.getText().toString());
        activity.findViewById(R.id.fabDownload).performClick();
        // Download copies the shown file, b.jpg, into Gallery/WDownload and lists the copy first
        // in SavedStatuses.
        File saved = new File(Environment.getExternalStorageDirectory(), "Gallery/WDownload/b.jpg");
        assertTrue(saved.exists());
        assertEquals(saved.getPath(), SavedStatuses.items.get(0).getPath());

        activity.findViewById(R.id.clickDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses/b.jpg").exists());
        // Deleting the middle of three files leaves two, and the pager now shows c.mp4 as 2 of 2.
        assertEquals("2 OF 2", title.getText().toString());
        assertTrue(activity.currentFile.getPath().endsWith("c.mp4"));
        // the saved copy stays listed: the reload reads the folder the download wrote to
        assertEquals(1, SavedStatuses.items.size());
    }

    @Test
    public void repostSetAsAndPlayHandOnTheShownFile() throws Exception {
        Act_WhatsappShowImage activity = open(0, "a.jpg", "c.mp4");

        activity.findViewById(R.id.repost).performClick();
        // With no app able to take the share, repost shows a toast. After an activity with an
        // image send filter is registered under the package the repost targets, repost starts a
        // chooser that wraps a send intent aimed at that package, with the file as a content URI.
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ShareActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsapp);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        activity.findViewById(R.id.repost).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        // Only the one chooser was started.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.findViewById(R.id.fabSetas).performClick();
        // Set-as also wraps its ACTION_ATTACH_DATA intent in a chooser and passes a content URI.
        Intent attach = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());

        activity.viewPager.setCurrentItem(1);
        // Pager pages are tagged with their position. The video page's button starts HideVideoplay
        // with the shown file's path.
        activity.viewPager.findViewWithTag(1).findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(HideVideoplay.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra("video_path").endsWith("c.mp4"));
    }
}
