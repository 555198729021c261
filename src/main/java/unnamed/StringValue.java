/*
 * Wraps one string; the static textOf returns the text of the value passed.
 */
package unnamed;

/** A script value holding a string. */
final class StringValue {
    private final String text;

    StringValue(String text) {
        this.text = text;
    }

    static String textOf(StringValue value) {
        return value.text;
    }
}
