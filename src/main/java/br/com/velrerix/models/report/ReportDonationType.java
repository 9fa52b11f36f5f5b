/*
 * A donation type in a report, carrying only its name.
 */
package br.com.velrerix.models.report;

import java.io.Serializable;

public class ReportDonationType implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
