/*
 * Returns a new fixed-size list on every call. Arrays.asList allows set but throws on add or
 * remove, and the questions keep the order in which they are written.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The questions offered for recovering the PIN.
 */
public class SecurityQuestions {
    public static List<String> getQuestions() {
        return Arrays.asList(
                "What is your favourite colour?",
                "What was the name of your first school?",
                "What is the name of your best friend?",
                "In which city were you born?",
                "What was the name of your first pet?");
    }
}
