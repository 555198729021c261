/*
 * Fills the screen with a PhotoPreviewView and shows the one photo that the launching intent
 * picks.
 */
package com.zenneren.allvideoplayerformate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.GalleryFragment;

/**
 * Full-screen, zoomable preview of one photo: photo "Key_ID" of album "Key_FolderID" in the
 * gallery's album list.
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoPreviewView previewView = new PhotoPreviewView(this);
        setContentView(previewView);
        Bundle extras = getIntent().getExtras();
        // Both extras are list positions, not ids, so GalleryFragment.albums must still be filled
        // in the caller's order; a missing extra reads as 0, which is the first album or photo.
        AlbumLoader.Album album = GalleryFragment.albums.get(extras.getInt("Key_FolderID"));
        previewView.showPhoto(album.photos.get(extras.getInt("Key_ID")));
    }
}
