package br.com.velrerix.models.event;

import br.com.velrerix.domain.model.currency.Currency;
import br.com.velrerix.domain.model.currency.Money;

import java.io.Serializable;

import date.DateTime;
import w2.DateHelper;

/**
 * A kind of ticket of an event. A null quantity means unlimited; a null period means the purchase
 * window is not given.
 */
public class EventTicketType implements Serializable {

    private String name;
    private Integer quantity;
    private Period period;
    private Double price;
    private String currency;

    public String getName() {
        return name;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Period getPeriod() {
        return period;
    }

    /**
     * In the ticket's currency, BRL when it has none.
     */
    public Money getPrice() {
        if (price == null) {
            return null;
        }
        return new Money(price, currency != null ? Currency.valueOf(currency) : Currency.BRL);
    }

    /**
     * The purchase window, kept as the ISO strings received.
     */
    public static class Period implements Serializable {

        private String start;
        private String end;

        public DateTime getStart() {
            return toDateTime(start);
        }

        public DateTime getEnd() {
            return toDateTime(end);
        }

        private static DateTime toDateTime(String date) {
            return new DateTime(DateHelper.parse(date).getTimeInMillis());
        }
    }
}
