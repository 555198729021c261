/*
 * Provider that builds a DatabaseManager from three injected providers: a Context, a String name
 * and an Integer version. The constructor and create only store the providers. get asks each
 * provider for a value on every call and passes them to newInstance, so each call constructs a new
 * DatabaseManager.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextStringFactory implements Provider<DatabaseManager>
{
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;
    private final Provider<Integer> versionProvider;
    
    public ContextStringFactory(final Provider<Context> contextProvider, final Provider<String> nameProvider, final Provider<Integer> versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }
    
    public static ContextStringFactory create(final Provider<Context> contextProvider, final Provider<String> nameProvider, final Provider<Integer> versionProvider) {
        return new ContextStringFactory(contextProvider, nameProvider, versionProvider);
    }
    
    public static DatabaseManager newInstance(final Context context, final String s, final int n) {
        return new DatabaseManager(context, s, n);
    }
    
    @Override
    public DatabaseManager get() {
        // The Integer is unboxed with intValue, so a null from versionProvider throws
        // NullPointerException here.
        return newInstance(this.contextProvider.get(), this.nameProvider.get(), this.versionProvider.get().intValue());
    }
}
