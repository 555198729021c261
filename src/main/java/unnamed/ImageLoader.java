/*
 * Starts Glide requests for a URL, either showing the result in an ImageView, handing a decoded
 * Bitmap to a listener, or both. When both are given, they run as two separate requests. The
 * listener-only overload passes no view and no placeholder, so it starts just the bitmap request
 * with no error drawable. Results and failures reach the caller through ImageLoadListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Loads pictures (album art, thumbnails) through Glide, into a view or as a bitmap. */
public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        // The context is kept for Glide.with, so each request is tied to that context's lifecycle.
        this.context = context;
    }

    public static ImageLoader getInstance(Context context) {
        return new ImageLoader(context);
    }

    public void load(String url, ImageLoadListener listener) {
        load(url, null, 0, listener);
    }

    /** Into imageView when given, and to the listener when given; placeholder 0 for none. */
    public void load(String url, ImageView imageView, int placeholder, final ImageLoadListener listener) {
        // When both the view and the listener are null, nothing is loaded.
        if (imageView != null) {
            RequestBuilder<Drawable> request = Glide.with(context).load(url);
            if (placeholder != 0) {
                // The same resource shows while the image loads and replaces it if the load fails.
                request = request.placeholder(placeholder).error(placeholder);
            }
            request.into(imageView);
        }
        if (listener != null) {
            RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url);
            if (placeholder != 0) {
                // With an error drawable set, a failed load hands that drawable to onLoadFailed
                // and so to the listener. Without one, the listener gets null.
                request = request.error(placeholder);
            }
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    listener.onBitmapLoaded(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    listener.onLoadFailed(errorDrawable);
                }

                // This is left empty because the target keeps no reference to the bitmap, so there
                // is nothing to drop when Glide clears the load.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }

    public interface ImageLoadListener {
        void onBitmapLoaded(Bitmap bitmap);

        void onLoadFailed(Drawable placeholder);
    }
}
