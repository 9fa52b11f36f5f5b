/*
 * Each value of a report row is read as text, except the approved flag.
 */
package br.com.velrerix.models.report;

/**
 * A row of a report.
 */
public interface ReportDetailItem {

    boolean isApproved();

    String getTitle();

    String getDate();

    String getDigits();

    String getPaymentType();

    String getAmount();

    String getName();

    String getTicketType();
}
