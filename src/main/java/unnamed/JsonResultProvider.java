package unnamed;

import org.json.JSONObject;

public final class JsonResultProvider implements Provider {
    private final ModuleParam source;

    @Override
    public final Object get() {
        // Both accessors fetch the JSON from source afresh on every call and pass it to iw3.b
        // before returning it.
        JSONObject json = source.provideJson();
        iw3.b(json);
        return json;
    }

    public final JSONObject getJsonObject() {
        JSONObject json = source.provideJson();
        iw3.b(json);
        return json;
    }

    public JsonResultProvider(ModuleParam source) {
        this.source = source;
    }
}
