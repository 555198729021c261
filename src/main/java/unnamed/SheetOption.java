/*
 * Holds one option sheet entry as a string resource id for its title, and is Serializable so the
 * entry can be written with Java serialization.
 */
package unnamed;

import java.io.Serializable;

/** One entry of an option sheet: its title, a string resource id that also tells the option. */
public class SheetOption implements Serializable {
    private final int titleRes;

    public SheetOption(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
