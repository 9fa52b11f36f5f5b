/*
 * Models an event that Gson reads, keeping start, end and limit_date as strings in the
 * yyyy-MM-dd'T'HH:mm:ss layout and parsing them on demand into Calendar or Date for display and
 * time checks. getFullDate builds a Portuguese date-range label from start and end. isHappeningNow
 * and isInTimeToSigningUp compare those dates with the current clock, and getMainColor normalizes
 * the stored color in place. Ticket data arrives as three lists, and hasTickets guards the ticket
 * type list. Setters cover only some fields, so callers can build or patch an event by hand.
 */
package br.com.velrerix.models.event;

import br.com.velrerix.models.Location;
import br.com.velrerix.models.PaymentOptions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;

import w2.DateHelper;

public class Event implements Serializable {

    @SerializedName("id")
    private Long id;

    @SerializedName("resource_uri")
    private String resourceUri;

    @SerializedName("broadcast_url")
    private String broadcastUrl;

    @SerializedName("external_url")
    private String externalUrl;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private String image;

    @SerializedName("start")
    private String start;

    @SerializedName("end")
    private String end;

    @SerializedName("limit_date")
    private String limitDate;

    @SerializedName("payment_options")
    private PaymentOptions paymentOptions;

    @SerializedName("location")
    private Location location;

    @SerializedName("address_full")
    private String addressFull;

    @SerializedName("can_share")
    private boolean canShare;

    /**
     * A wrapper type, unlike the other flags, so it stays null when is_live is absent and
     * getIsLive can return null.
     */
    @SerializedName("is_live")
    private Boolean isLive;

    @SerializedName("is_broadcasting")
    private boolean isBroadcasting;

    @SerializedName("registered")
    private boolean registered;

    @SerializedName("main_color")
    private String mainColor;

    /**
     * Buyer fields and per-ticket fields share a type but come from separate JSON keys.
     */
    @SerializedName("buyers_info_fields")
    private List<EventTicketInfoField> buyerTicketFields;

    @SerializedName("ticket_info_fields")
    private List<EventTicketInfoField> ticketFields;

    @SerializedName("ticket_types")
    private List<EventTicketType> ticketTypes;

    @SerializedName("is_subscription_active")
    private boolean isSubscriptionActive;

    @SerializedName("site_url")
    private String siteUrl;

    @SerializedName("share_url")
    private String shareUrl;


    public Calendar getEndAsCalendar() {

        if (StringUtils.isBlank(this.end)) {
            return null;
        }

        // Parses with the ISO pattern yyyy-MM-dd'T'HH:mm:ss, the layout every date field of this
        // class is read with.
        return DateHelper.parse(this.end, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
    }

    public String getFullDate() {

        // Both ends are required; if either is blank the result is "" rather than a partial label.
        if ((!StringUtils.isBlank(this.start)) && (!StringUtils.isBlank(this.end))) {
            StringBuffer buffer = new StringBuffer();

            Calendar startDate = DateHelper.parse(this.start, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
            Calendar endDate = DateHelper.parse(this.end, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());

            // Three layouts: the same day gives "5 de <Month>", the same month gives "5 a 7 de
            // <Month>", and otherwise both months appear, as in "30 de <Month1> a 2 de <Month2>";
            // month names come from DateHelper's formatting and are capitalized.
            if (DateUtils.isSameDay(startDate, endDate)) {
                buffer.append(startDate.get(Calendar.DAY_OF_MONTH));
                buffer.append(" de ");
                buffer.append(StringUtils.capitalize(DateHelper.format(endDate.getTime(), "MMMM")));
            } else if (startDate.get(Calendar.MONTH) == endDate.get(Calendar.MONTH)) {
                buffer.append(startDate.get(Calendar.DAY_OF_MONTH));
                buffer.append(" a ");
                buffer.append(endDate.get(Calendar.DAY_OF_MONTH));
                buffer.append(" de ");
                buffer.append(StringUtils.capitalize(DateHelper.format(endDate.getTime(), "MMMM")));
            } else {
                buffer.append(startDate.get(Calendar.DAY_OF_MONTH));
                buffer.append(" de ");
                buffer.append(StringUtils.capitalize(DateHelper.format(startDate.getTime(), "MMMM")));
                buffer.append(" a ");
                buffer.append(endDate.get(Calendar.DAY_OF_MONTH));
                buffer.append(" de ");
                buffer.append(StringUtils.capitalize(DateHelper.format(endDate.getTime(), "MMMM")));
            }

            // The suffix uses the end's year and the start's time, so a start on day 5 at 19:00
            // and an end on day 7 of the same month give "5 a 7 de <Month> <year> | 19:00h".
            buffer.append(" ");
            buffer.append(endDate.get(Calendar.YEAR));
            buffer.append(" | ");
            buffer.append(DateHelper.format(startDate.getTime(), "HH:mm"));
            buffer.append("h");

            return buffer.toString();
        }

        return "";

    }

    public Date getLimitDateAsDate() {

        if (StringUtils.isBlank(this.limitDate)) {
            return null;
        }

        // Returns only the instant; isInTimeToSigningUp relies on null meaning there is no limit.
        return DateHelper.parse(this.limitDate, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern()).getTime();
    }

    public String getMainColor() {

        // Prefixes "#" once and writes it back into the field, so "ff0000" becomes "#ff0000" and
        // later calls find it already prefixed; null stays null.
        if (this.mainColor != null && !this.mainColor.startsWith("#")) {
            this.mainColor = "#" + this.mainColor;
        }

        return this.mainColor;
    }

    public Calendar getStartAsCalendar() {

        if (StringUtils.isBlank(this.start)) {
            return null;
        }

        return DateHelper.parse(this.start, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
    }

    public Date getStartAsDate() {

        if (StringUtils.isBlank(this.start)) {
            return null;
        }

        // Delegates to getStartAsCalendar, which repeats the blank check, and converts the result
        // to a Date.
        Calendar calendar = getStartAsCalendar();
        return calendar != null ? calendar.getTime() : null;
    }

    public boolean isHappeningNow() {
        // Expects both start and end to be set; no blank check happens before parsing.
        Calendar startDate = DateHelper.parse(this.start, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());
        Calendar endDate = DateHelper.parse(this.end, DateFormatUtils.ISO_DATETIME_FORMAT.getPattern());

        Long now = Calendar.getInstance().getTimeInMillis();

        // Both bounds are inclusive, so the exact start and end instants count as happening now.
        if ((now >= startDate.getTimeInMillis()) && (now <= endDate.getTimeInMillis())) {
            return true;
        }

        return false;
    }

    public boolean isInTimeToSigningUp() {

        Date limitDate = getLimitDateAsDate();

        // With no limit date, sign-up is closed; otherwise it is open only while the limit lies
        // strictly in the future.
        return  limitDate != null ? limitDate.after(new Date()) : false;
    }

    public String getAddressFull() {
        return addressFull;
    }

    public String getBroadcastUrl() {
        return this.broadcastUrl;
    }

    public List<EventTicketInfoField> getBuyerTicketFields() {
        return this.buyerTicketFields;
    }

    public String getDescription() {
        return this.description;
    }

    public String getEnd() {
        return this.end;
    }

    public String getExternalUrl() {
        return this.externalUrl;
    }

    public Long getId() {
        return this.id;
    }

    public String getImage() {
        return this.image;
    }

    /**
     * Autoboxes the primitive flag, so unlike getIsLive it never returns null.
     */
    public Boolean getIsBroadcasting() {
        return this.isBroadcasting;
    }

    public Boolean getIsLive() {
        return this.isLive;
    }

    public Location getLocation() {
        return this.location;
    }

    public String getName() {
        return this.name;
    }

    public PaymentOptions getPaymentOptions() {
        return this.paymentOptions;
    }

    public String getResourceUri() {
        return this.resourceUri;
    }

    public String getStart() {
        return this.start;
    }

    public List<EventTicketInfoField> getTicketFields() {
        return ticketFields;
    }

    public List<EventTicketType> getTicketTypes() {
        return ticketTypes;
    }

    public boolean hasTickets() {
        // False for both a null and an empty ticket_types list, so callers need no separate null
        // check.
        return ticketTypes != null && !ticketTypes.isEmpty();
    }

    public String getSiteUrl() {
        return this.siteUrl;
    }

    public String getShareUrl() {
        return this.shareUrl;
    }

    public boolean isCanShare() {
        return this.canShare;
    }

    public boolean isSubscriptionActive() {
        return this.isSubscriptionActive;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
