/*
 * Holds one MediaBrowserCompat for the given service class and a list of controller callbacks.
 * connect builds the browser once; when the service answers, the connection callback makes a
 * MediaControllerCompat from the session token, registers every saved callback, subscribes to the
 * root and then calls onConnected. registerCallback may come before or after that, because saved
 * callbacks are replayed on each connection. disconnect unregisters them and drops both the
 * browser and the controller, so a later connect starts over.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects a MediaBrowser to a media browser service, makes a controller for its session once
 * connected, registers the callbacks on it and subscribes to the root. Subclasses hear of the
 * connection, of the children and of a failed connection.
 */
public class BrowserConnectionBase {
    private final Context context;
    private final Class<?> serviceClass;
    /**
     * Kept across connections and only ever added to, so each callback is registered again on
     * every new connection.
     */
    private final List<MediaControllerCompat.Callback> callbacks = new ArrayList<>();
    private MediaBrowserCompat mediaBrowser;
    private MediaControllerCompat mediaController;

    private final MediaBrowserCompat.SubscriptionCallback subscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            BrowserConnectionBase.this.onChildrenLoaded(parentId, children);
        }
    };

    private final MediaBrowserCompat.ConnectionCallback connectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            // Runs only on connection, so mediaController is null until the service connects and
            // again after disconnect.
            mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
            for (MediaControllerCompat.Callback callback : callbacks) {
                mediaController.registerCallback(callback);
            }
            // Subscribing to getRoot makes the service send its top-level children to
            // onChildrenLoaded.
            mediaBrowser.subscribe(mediaBrowser.getRoot(), subscriptionCallback);
            // Called last, so subclasses get a controller that already has every callback and a
            // subscription in place.
            BrowserConnectionBase.this.onConnected(mediaController);
        }

        @Override
        public void onConnectionFailed() {
            BrowserConnectionBase.this.onConnectionFailed();
        }
    };

    public BrowserConnectionBase(Context context, Class<?> serviceClass) {
        this.context = context;
        this.serviceClass = serviceClass;
    }

    public void connect() {
        // Does nothing while a browser exists, so calling connect twice neither opens a second
        // connection nor registers the callbacks again.
        if (mediaBrowser == null) {
            mediaBrowser = new MediaBrowserCompat(context, new ComponentName(context, serviceClass), connectionCallback, null);
            mediaBrowser.connect();
        }
    }

    public void disconnect() {
        // Callbacks are unregistered from the controller but stay in the list, ready for the next
        // connection.
        if (mediaController != null) {
            for (MediaControllerCompat.Callback callback : callbacks) {
                mediaController.unregisterCallback(callback);
            }
            mediaController = null;
        }
        if (mediaBrowser != null) {
            mediaBrowser.disconnect();
            mediaBrowser = null;
        }
    }

    public void registerCallback(MediaControllerCompat.Callback callback) {
        // Saved first, so a later connection registers it; it is also registered at once when a
        // controller already exists.
        callbacks.add(callback);
        if (mediaController != null) {
            mediaController.registerCallback(callback);
        }
    }

    /** One queue item a track, its id as the item's id. */
    public List<QueueItem> toQueueItems(List<Track> tracks) {
        List<QueueItem> items = new ArrayList<>();
        for (Track track : tracks) {
            MediaDescriptionCompat.Builder description = new MediaDescriptionCompat.Builder()
                    .setMediaId("" + track.getId())
                    .setTitle(track.getTitle())
                    .setSubtitle(track.getArtist());
            // No icon is set when the art link is null or empty.
            if (!TextUtils.isEmpty(track.getArtUrl())) {
                description.setIconUri(android.net.Uri.parse(track.getArtUrl()));
            }
            items.add(new QueueItem(description.build(), track.getId()));
        }
        return items;
    }

    protected void onConnected(MediaControllerCompat controller) {
    }

    protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
    }

    protected void onConnectionFailed() {
    }
}
