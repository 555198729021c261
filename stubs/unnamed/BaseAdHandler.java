// Stand-in for a Google Mobile Ads SDK internal (renamed here, not served): only the members the library copies in unnamed call.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** The ads SDK's Handler: every message is dispatched through dispatch. */
public class BaseAdHandler extends Handler {
    public BaseAdHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void dispatchMessage(Message message) {
        dispatch(message);
    }

    protected void dispatch(Message message) {
        super.dispatchMessage(message);
    }
}
