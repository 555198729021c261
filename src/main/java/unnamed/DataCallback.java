/*
 * Receives the last result with either an OkHttp response or a progress value.
 */
package unnamed;

import okhttp3.Response;

public interface DataCallback<S> {
    void onResponse(S lastDataResult ,Response response);

    void onProgress(S lastDataResult ,int progress);
}
