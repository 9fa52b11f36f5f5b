/*
 * A serializable location with no fields of its own.
 */
package br.com.velrerix.models;

import java.io.Serializable;

public class Location implements Serializable {
}
