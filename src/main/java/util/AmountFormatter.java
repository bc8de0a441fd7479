/*
 * Formats amounts with US grouping whatever the device locale, so the separator is always a comma.
 */
package util;

import java.util.Locale;

public class AmountFormatter {

    /**
     * Groups the thousands by commas: 1030 gives "1,030".
     */
    public static String format(int amount) {
        return String.format(Locale.US, "%,d", amount);
    }
}
