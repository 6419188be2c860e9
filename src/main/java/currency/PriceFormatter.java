/*
 * The pattern #0.## rounds to at most two decimals and keeps at least one integer digit, so 0.5
 * gives ¥0.5. It uses the default locale's decimal separator.
 */
package currency;

import java.text.DecimalFormat;

/**
 * 价格显示：元，最多两位小数，去掉末尾的0，如 12.0 → "¥12"，12.5 → "¥12.5"
 */
public class PriceFormatter {

    public static String formatPrice(float price) {
        return "¥" + new DecimalFormat("#0.##").format(price);
    }
}
