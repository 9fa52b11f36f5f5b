/*
 * An event in a report, read from JSON; the start key fills startDate, which keeps the raw string.
 */
package br.com.velrerix.models.report;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReportSigningUpEvent implements Serializable {

    private String name;

    @SerializedName("start")
    private String startDate;

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }
}
