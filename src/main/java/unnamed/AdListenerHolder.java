/*
 * Holds one listener of type gk behind synchronized accessors, so threads swapping and reading it
 * see each other's writes. The constructor's z80 argument is stored directly, which the language
 * allows only when it is assignable to gk.
 */
package unnamed;

import com.google.android.gms.internal.ads.gk;

public final class AdListenerHolder {
    private gk listener;
    
    public AdListenerHolder(final com.google.android.gms.internal.ads.z80 initialListener) {
        this.listener=initialListener;
    }
    
    /**
     * Getter and setter share the instance lock, so a set is visible to later gets on any thread.
     */
    public final synchronized gk getListener() {
        return this.listener;
    }
    
    public final synchronized void setListener(final gk listener) {
        this.listener = listener;
    }
}
