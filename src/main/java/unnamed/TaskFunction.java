package unnamed;

/**
 * Passes the delegate's result through o11.a. Exceptions from the delegate propagate unchanged.
 */
final class TaskFunction implements com.google.android.gms.internal.ads.y01 {
    private final com.google.android.gms.internal.ads.ms0 delegate;

    @Override
    public final FutureResult a(Object obj) throws Exception {
        return com.google.android.gms.internal.ads.o11.a(this.delegate.a(obj));
    }

    TaskFunction(com.google.android.gms.internal.ads.ms0 delegate) {
        this.delegate = delegate;
    }
}
