// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import org.json.JSONObject;

/** A module that provides a JSON object. */
public interface ModuleParam {
    JSONObject provideJson();
}
