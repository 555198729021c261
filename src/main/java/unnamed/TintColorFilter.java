/*
 * A PorterDuff filter that draws one colour with SRC_ATOP, so the colour shows only where content
 * is already drawn and keeps that content's alpha.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

public class TintColorFilter extends PorterDuffColorFilter {

  public TintColorFilter(int color) {
    super(color, PorterDuff.Mode.SRC_ATOP);
  }
}
