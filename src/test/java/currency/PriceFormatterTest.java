/*
 * Checks formatPrice: a ¥ sign, at most two decimals and no trailing zeros. Rounding turns 9.999
 * into ¥10.
 */
package currency;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PriceFormatterTest {

    @Test
    public void yuanWithAtMostTwoDecimalsAndNoTrailingZeros() {
        assertEquals("¥68", PriceFormatter.formatPrice(68f));
        assertEquals("¥9.9", PriceFormatter.formatPrice(9.9f));
        assertEquals("¥0.01", PriceFormatter.formatPrice(0.01f));
        assertEquals("¥10", PriceFormatter.formatPrice(9.999f));
    }
}
