/*
 * Null-tolerant helper for filling a TextView inside an inflated view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ViewUtils {
    /** Sets the text of the TextView with that id inside view; null text leaves the fallback. */
    public static void setText(View view, int id, String text, String fallback) {
        TextView textView = view.findViewById(id);
        // A missing id leaves the view untouched instead of throwing.
        if (textView != null) {
            textView.setText(text != null ? text : fallback);
        }
    }
}
