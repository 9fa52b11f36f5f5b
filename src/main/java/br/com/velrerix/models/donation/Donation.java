/*
 * Holds one donation as Gson reads it from snake_case JSON, keeping status, method, currency and
 * dates as raw strings and converting them on read. Status and method map to enums with fallback
 * constants, dates parse into Calendar or null, and value combines with a resolved currency into
 * Money. Every conversion runs again on each getter call, so nothing is cached and
 * changeStatusToCanceled shows up in later getStatus results.
 */
package br.com.velrerix.models.donation;

import br.com.velrerix.domain.model.currency.Currency;
import br.com.velrerix.domain.model.currency.Money;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;

import w2.DateHelper;
import w2.Session;

public class Donation implements Serializable {

    /**
     * Comma-separated field selector that matches the serialized names below, with donation_type's
     * own subfields listed inside braces; keep it in step when a serialized field is added.
     */
    public static final String fields = "id,donation_type{id,name,image,is_highlighted,accept_recurrence,payment_options,resource_uri,currency}," +
            "digits,value,status,method,datetime,next_payment_date,previous_payment_date,pix_key,currency";

    public enum PaymentStatus {
        PAYED, PENDING, EXPIRED, ACTIVE, INACTIVE, CANCELED, CARD_EXPIRED;

        /**
         * Matches the enum names ignoring case, so "payed" gives PAYED; null or unknown text such
         * as "refunded" falls through to INACTIVE instead of failing.
         */
        public static PaymentStatus getStatus(String name) {
            for (PaymentStatus value : values()) {
                if (value.name().equalsIgnoreCase(name)) {
                    return value;
                }
            }
            return INACTIVE;
        }
    }

    public enum PaymentType {
        BILLET, CREDIT, DEBIT, PIX, UNKNOWN;

        /**
         * Same lookup as PaymentStatus.getStatus; null or an unmatched method like "boleto" yields
         * UNKNOWN.
         */
        public static PaymentType getType(String name) {
            for (PaymentType value : values()) {
                if (value.name().equalsIgnoreCase(name)) {
                    return value;
                }
            }
            return UNKNOWN;
        }
    }


    private Long id;
    @SerializedName("donation_type")
    private DonationType type;
    private String digits;
    private double value;
    private String status;
    private String method;
    @SerializedName("currency")
    private String currency;
    private String datetime;
    @SerializedName("next_payment_date")
    private String nextPaymentDate;
    @SerializedName("previous_payment_date")
    private String previousPaymentDate;
    @SerializedName(value = "pix_key")
    private String pixKey;


    // Falls back to the user's currency, then to BRL
    public Currency getCurrency() {
        // A currency present on the donation wins, and the session user is consulted only when it
        // is absent; this is decided again on each call.
        if (this.currency != null) {
            return Currency.valueOf(this.currency);
        }

        String userCurrency = Session.getInstance().getUser().getCurrency();

        if (userCurrency != null) {
            return Currency.valueOf(userCurrency);
        }
        return Currency.valueOf("BRL");
    }

    public Calendar getDatetime() {
        // Blank covers null, empty and whitespace-only text; the parse uses DateHelper's
        // single-argument form, unlike Event, which passes the ISO pattern.
        if (StringUtils.isBlank(this.datetime)) {
            return null;
        }

        return DateHelper.parse(this.datetime);
    }

    public Calendar getNextPaymentDate() {

        if (StringUtils.isBlank(this.nextPaymentDate)) {
            return null;
        }

        return DateHelper.parse(this.nextPaymentDate);
    }

    public Calendar getPreviousPaymentDate() {
        if (StringUtils.isBlank(this.previousPaymentDate)) {
            return null;
        }

        return DateHelper.parse(this.previousPaymentDate);
    }

    public void changeStatusToCanceled() {
        // Stored as the lower-case name "canceled"; getStatus ignores case, so it then returns
        // CANCELED. Only the local field changes.
        this.status = PaymentStatus.CANCELED.name().toLowerCase();

    }

    public String getDigits() {
        return this.digits;
    }

    public Long getId() {
        return this.id;
    }

    public PaymentType getPaymentType() {
        return PaymentType.getType(this.method);
    }

    public String getPixKey() {
        return this.pixKey;
    }

    public PaymentStatus getStatus() {
        return PaymentStatus.getStatus(this.status);
    }

    public DonationType getType() {
        return this.type;
    }


    public Money getValue() {
        // A value missing from the JSON stays 0.0; the currency comes from getCurrency, so a
        // donation without one is priced in the session user's currency.
        return new Money(this.value, getCurrency());
    }
}
