/*
 * Holds a transaction's status, digits and method as plain strings, read only through getters.
 */
package br.com.velrerix.models;

import java.io.Serializable;

public class PaymentTransaction implements Serializable {

    private String status;
    private String digits;
    private String method;

    public String getStatus() {
        return status;
    }

    public String getDigits() {
        return digits;
    }

    public String getMethod() {
        return method;
    }
}
