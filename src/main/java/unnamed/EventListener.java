/*
 * Adds nothing to ExoPlayer's DrmSessionEventListener; it only names that interface in this
 * package.
 */
package unnamed;

public interface EventListener extends com.google.android.exoplayer2.drm.DrmSessionEventListener {}
