/*
 * Holds the address of one event site, which may be null.
 */
package br.com.velrerix.presentation.event.model

data class EventSiteModel(val site: String?)
