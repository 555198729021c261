// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The ads SDK's flag values, by flag name; a flag never set has no value. */
public final class FlagRegistry {
    private static final FlagRegistry INSTANCE = new FlagRegistry();
    private final Map<String, String> values = new HashMap<>();

    public static FlagRegistry instance() {
        return INSTANCE;
    }

    public String getValue(String flag) {
        return values.get(flag);
    }
}
