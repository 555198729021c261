/*
 * Two Robolectric tests measure SquareLayout with exact and unspecified height specs. An exact
 * pair gives a square of the smaller side. An unspecified height of 0 gives a square of the width.
 * A MATCH_PARENT child is measured to the same square in both cases.
 */
package com.zenneren.allvideoplayerformate.Utils.Widgets;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SquareLayoutTest {

    @Test
    public void measuresASquareOfTheSmallerSide() {
        SquareLayout layout = new SquareLayout(RuntimeEnvironment.getApplication(), null);
        // An exact 300 by 200 gives 200 by 200.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, layout.getMeasuredWidth());
        assertEquals(200, layout.getMeasuredHeight());
    }

    @Test
    public void aListRowAndItsChildGetTheSquareTheLayoutShows() {
        SquareLayout layout = new SquareLayout(RuntimeEnvironment.getApplication(), null);
        View child = new View(RuntimeEnvironment.getApplication());
        layout.addView(child, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // a vertical list measures its rows with an unspecified height of size zero
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, layout.getMeasuredHeight());
        assertEquals(300, child.getMeasuredHeight());

        // Measuring again with an exact 200 height shrinks the child to 200 in both directions.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(200, child.getMeasuredWidth());
        assertEquals(200, child.getMeasuredHeight());
    }
}
