/*
 * Holds no state; the constructor only reads one static int field.
 */
package unnamed;

public final class ConfigReader {

    public ConfigReader(final ConfigStore store, final byte[] data) {
        int ignored = com.google.android.gms.internal.measurement.d4.j;
    }
}
