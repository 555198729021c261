/*
 * Holds a string, and a passes it to the given object's onValue; that object must be a
 * StringListener or the cast throws ClassCastException.
 */
package unnamed;

final class StringConsumer implements com.google.android.gms.internal.ads.z70
{
    private final String name;
    
    @Override
    public final void a(final Object o) {
        final String name = this.name;
        ((StringListener)o).onValue(name);
    }
    
    StringConsumer(final String name) {
        this.name = name;
    }
}
