/*
 * A Throwable subclass with no message or cause; its type alone is the signal.
 */
package br.com.velrerix.domain.model.fields.fullname

class InvalidFullNameThrowable : Throwable()
