/*
 * Adapts a synchronous Guava Function to AsyncFunction and returns an already-completed future.
 * The delegate runs on whichever thread calls apply, before any future exists.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Passes the delegate's result through Futures.immediateFuture. Exceptions from the delegate propagate unchanged.
 */
final class TaskFunction implements AsyncFunction {
    private final Function delegate;

    @Override
    public final ListenableFuture apply(Object obj) throws Exception {
        // A null result from the delegate becomes a future already completed with null.
        return Futures.immediateFuture(this.delegate.apply(obj));
    }

    TaskFunction(Function delegate) {
        this.delegate = delegate;
    }
}
