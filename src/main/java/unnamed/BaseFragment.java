/*
 * Base for the app's screens. It keeps a root view set through bindRootView and offers two hooks
 * for subclasses to override: a navigation id of 0 and an empty reselect callback.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

/** The app's screens: each keeps its root view, and tells the bottom bar item it belongs to. */
public class BaseFragment extends Fragment {
    /** Argument: false when the screen starts afresh. */
    public static String ARG_KEEP_STATE = "keep_state";

    protected View rootView;

    /**
     * rootView stays null until this is called.
     */
    public void bindRootView(View view) {
        rootView = view;
    }

    /** The bottom navigation item of this screen, 0 for none. */
    public int getNavigationId() {
        return 0;
    }

    /** Called when this screen's bottom navigation item is picked while the screen is shown. */
    public void onSelectedAgain() {
    }
}
