// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.view.View;

/** Told of pause, resume and the impression of a native ad. */
public interface ImpressionListener {
    void onPause();

    void onResume();

    void trackImpression(View view);
}
