/*
 * Both fields are shared static state. Anyone who changes items can refresh the visible list
 * through adapter after checking that it is not null.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The statuses saved to Gallery/WDownload, kept for the whole process, and the adapter that shows
 * them (null while no list of saved statuses is on screen).
 */
public class SavedStatuses {
    public static final List<StatusItem> items = new ArrayList<>();
    public static RecyclerView.Adapter adapter;
}
