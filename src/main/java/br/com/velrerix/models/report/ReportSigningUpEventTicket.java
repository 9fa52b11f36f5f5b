/*
 * Adapts an event sign-up ticket read from JSON by Gson to the ReportDetailItem view. It takes the
 * title and date from the linked event and payment details from the optional transaction. Free
 * tickets and tickets without a transaction count as approved and show blank payment fields.
 * getDate, getPaymentType, getAmount and getTicketType return empty strings for missing values
 * rather than null.
 */
package br.com.velrerix.models.report;

import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.PaymentTransaction;
import br.com.velrerix.models.event.EventTicketType;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

import w2.DateHelper;
import w2.MoneyHelper;

public class ReportSigningUpEventTicket implements Serializable, ReportDetailItem {

    private Long id;
    private String code;
    private double price;
    private ReportSigningUpEvent event;
    private PaymentTransaction transaction;

    @SerializedName("Nome Completo")
    private String fullName;

    @SerializedName("ticket_type")
    private EventTicketType ticketType;

    @SerializedName("short_code")
    private String shortCode;

    private BasicUserPerson owner;

    /**
     * A ticket is approved when it has no transaction, has a zero price, or has a transaction
     * status equal to payed. Unlike ReportDonation, this status check is case-sensitive.
     */
    @Override
    public boolean isApproved() {
        return transaction == null || price == 0 || "payed".equals(transaction.getStatus());
    }

    @Override
    public String getTitle() {
        return event.getName();
    }

    /**
     * Needs a non-null event. A blank or unparseable start date gives an empty string instead of
     * null.
     */
    @Override
    public String getDate() {
        if (StringUtils.isNotBlank(event.getStartDate())) {
            Calendar calendar = DateHelper.parse(event.getStartDate(), DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
            if (calendar != null) {
                return StringUtils.upperCase(DateHelper.format(calendar.getTime(), "dd MMM"));
            }
        }
        return "";
    }

    @Override
    public String getDigits() {
        return transaction == null ? "" : transaction.getDigits();
    }

    /**
     * The JSON value wins. The owner's full name is used only when that value is null, and null is
     * returned when both are missing.
     */
    public String getFullName() {
        if (fullName == null && owner != null) {
            return owner.getFullName();
        }
        return fullName;
    }

    @Override
    public String getPaymentType() {
        if (transaction == null || price == 0) {
            return "";
        } else if ("billet".equalsIgnoreCase(transaction.getMethod())) {
            return "Boleto";
        } else if ("credit".equalsIgnoreCase(transaction.getMethod())) {
            return "Cartão";
        }

        return "";
    }

    /**
     * A zero price shows as blank rather than a formatted zero.
     */
    @Override
    public String getAmount() {
        return price == 0 ? "" : MoneyHelper.format(price);
    }

    @Override
    public String getTicketType() {
        return ticketType != null ? ticketType.getName() : "";
    }

    public String getCode() {
        return code;
    }

    public ReportSigningUpEvent getEvent() {
        return event;
    }

    public Long getId() {
        return id;
    }

    @Override
    public String getName() {
        return getFullName();
    }

    public String getShortCode() {
        return shortCode;
    }

    public PaymentTransaction getTransaction() {
        return transaction;
    }
}
