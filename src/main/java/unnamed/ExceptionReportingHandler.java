/*
 * A Handler with two error paths. dispatch reports any Throwable and then rethrows it.
 * handleMessage reports an Exception under the tag "AdMobHandler.handleMessage" and then swallows
 * it, so it does not propagate.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

public final class ExceptionReportingHandler extends BaseAdHandler {

    public ExceptionReportingHandler(Looper looper) {
        super(looper);
    }

    @Override
    protected final void dispatch(Message message) {
        try {
            super.dispatch(message);
        } catch (Throwable error) {
            AdServices.utilities();
            com.google.android.gms.ads.internal.util.a1.o(AdServices.errorReporter().getContext(), error);
            // Rethrown after reporting, so the failure still reaches whoever called dispatch.
            throw error;
        }
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            super.handleMessage(message);
        } catch (Exception e) {
            AdServices.errorReporter().report(e, "AdMobHandler.handleMessage");
        }
    }
}
