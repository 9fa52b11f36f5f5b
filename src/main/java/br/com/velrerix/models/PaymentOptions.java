/*
 * A serializable type for payment options, with no fields of its own.
 */
package br.com.velrerix.models;

import java.io.Serializable;

public class PaymentOptions implements Serializable {
}
