package unnamed;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.json.JSONObject;

public final class JsonResultProvider implements Provider {
    private final ModuleParam source;

    @Override
    public final Object get() {
        // Both accessors fetch the JSON from source afresh on every call and check that it is not null
        // before returning it.
        JSONObject json = source.provideJson();
        Preconditions.checkNotNullFromProvides(json);
        return json;
    }

    public final JSONObject getJsonObject() {
        JSONObject json = source.provideJson();
        Preconditions.checkNotNullFromProvides(json);
        return json;
    }

    public JsonResultProvider(ModuleParam source) {
        this.source = source;
    }
}
