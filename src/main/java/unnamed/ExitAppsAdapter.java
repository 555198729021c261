package unnamed;

import android.content.Context;

import java.util.List;

/** The exit page's more-apps grid: the start page's grid under the name the exit page uses. */
public class ExitAppsAdapter extends AppsAdapter {
    public ExitAppsAdapter(Context context, List<AppItem> apps) {
        super(context, apps);
    }
}
