/*
 * A user whose currency is kept as a plain string.
 */
package br.com.velrerix.models;

import java.io.Serializable;

public class User implements Serializable {

    private String currency;

    public String getCurrency() {
        return currency;
    }
}
