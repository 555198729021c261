/*
 * Sorts objects cast to o4 by their l values in descending order, returning second minus first;
 * the constructor argument is ignored.
 */
package unnamed;

import java.util.Comparator;

final class FieldOrderComparator implements Comparator {
    @Override
    public final int compare(Object o, Object other) {
        com.google.android.gms.internal.ads.o4 first = (com.google.android.gms.internal.ads.o4) o;
        com.google.android.gms.internal.ads.o4 second = (com.google.android.gms.internal.ads.o4) other;
        return second.l - first.l;
    }

    FieldOrderComparator(EmptyPlaceholder parent) {
    }
}
