/*
 * A serializable donation type with no fields of its own.
 */
package br.com.velrerix.models.donation;

import java.io.Serializable;

public class DonationType implements Serializable {
}
