/*
 * Adapts a donation record read from JSON by Gson to the ReportDetailItem view of a report row. It
 * derives approval, display date, payment label and formatted amount from the raw fields.
 */
package br.com.velrerix.models.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;

import w2.DateHelper;
import w2.MoneyHelper;

public class ReportDonation implements Serializable, ReportDetailItem {

    private double value;

    private Long id;

    private String status;

    @SerializedName("donation_type")
    private ReportDonationType donationType;

    private String method;

    private String digits;

    private String token;

    private Integer installments;

    @SerializedName("datetime")
    private String dateTime;

    @SerializedName("resource_uri")
    private String resourceUri;

    @Override
    public boolean isApproved() {
        return isPayed();
    }

    /**
     * Matches the literal status value without regard to case. A null status gives false because
     * the call runs on the constant.
     */
    public boolean isPayed() {
        return "payed".equalsIgnoreCase(status);
    }

    /**
     * Needs donationType to be non-null; a record without it throws here.
     */
    @Override
    public String getTitle() {
        return donationType.getName();
    }

    /**
     * Parses dateTime with the commons-lang ISO pattern yyyy-MM-dd'T'HH:mm:ss and renders the day
     * and abbreviated month in upper case. Blank or unparseable input yields null.
     */
    @Override
    public String getDate() {
        if (StringUtils.isNotBlank(dateTime)) {
            Calendar calendar = DateHelper.parse(dateTime, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
            if (calendar != null) {
                return StringUtils.upperCase(DateHelper.format(calendar.getTime(), "dd MMM"));
            }
        }
        return null;
    }

    @Override
    public String getDigits() {
        return digits;
    }

    /**
     * Maps method codes to Portuguese labels without regard to case: billet gives Boleto and
     * credit gives Cartão. Any other value, including null, gives null.
     */
    @Override
    public String getPaymentType() {
        if ("billet".equalsIgnoreCase(method)) {
            return "Boleto";
        } else if ("credit".equalsIgnoreCase(method)) {
            return "Cartão";
        }
        return null;
    }

    @Override
    public String getAmount() {
        return MoneyHelper.format(value);
    }

    /**
     * Donations carry no person or ticket type, so this method and getTicketType both return an
     * empty string.
     */
    @Override
    public String getName() {
        return "";
    }

    @Override
    public String getTicketType() {
        return "";
    }

    public String getDateTime() {
        return dateTime;
    }

    public ReportDonationType getDonationType() {
        return donationType;
    }

    public Long getId() {
        return id;
    }

    public Integer getInstallments() {
        return installments;
    }

    public String getMethod() {
        return method;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getToken() {
        return token;
    }

    public double getValue() {
        return value;
    }
}
