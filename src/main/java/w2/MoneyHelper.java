/*
 * Formats a number as text by wrapping it in a Money with Currency.BRL.
 */
package w2;

import br.com.velrerix.domain.model.currency.Currency;
import br.com.velrerix.domain.model.currency.Money;

/**
 * Money text helpers.
 */
public class MoneyHelper {

    public static String format(double value) {
        return new Money(value, Currency.BRL).toString();
    }
}
