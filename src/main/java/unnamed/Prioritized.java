/*
 * Self-typed Comparable exposing a bucket, an enabled flag and a rank.
 */
package unnamed;

public interface Prioritized<T extends Prioritized<T>> extends Comparable<T> {
    
    com.google.android.gms.internal.ads.dh1 getBucket();
    
    boolean isEnabled();
    
    int getRank();
}
