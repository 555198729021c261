/*
 * Walks the positions of the owner's text and yields each index as a decimal StringValue. For
 * example, text of length 3 gives "0", "1" and "2". The length is re-read from the owner on every
 * call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class CharIterator implements Iterator
{
    private int index;
    final StringValue owner;

    @Override
    public final boolean hasNext() {
        return this.index < StringValue.textOf(this.owner).length();
    }

    @Override
    public final Object next() {
        if (this.index < StringValue.textOf(this.owner).length()) {
            return new StringValue(String.valueOf(this.index++));
        }
        throw new NoSuchElementException();
    }

    CharIterator(final StringValue owner) {
        this.owner = owner;
        this.index = 0;
    }
}
