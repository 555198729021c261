package unnamed;

import java.io.IOException;

/**
 * Callback for events that occur during a load.
 *
 * @param <T> The type of loadable whose loads this callback receives events for.
 */
public interface LoadCallback<T extends com.google.android.gms.internal.ads.d8> {

  /**
   * Called when a load completes.
   */
  void onLoadCompleted(T loadable, long elapsedRealtimeMs, long loadDurationMs);

  /**
   * Called when a load is canceled.
   */
  void onLoadCanceled(T loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

  /**
   * Called when a load error occurs.
   */
  int onLoadError(T loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error);
}
