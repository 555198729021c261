package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/** androidx's DrawerLayout, under the name BetterDrawerLayout extends. */
public class DrawerLayoutBase extends DrawerLayout {

    public DrawerLayoutBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
