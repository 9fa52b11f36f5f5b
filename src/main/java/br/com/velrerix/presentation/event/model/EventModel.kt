/*
 * Wraps an Event with its action listener; address and shareUrl read through to the event on each
 * access.
 */
package br.com.velrerix.presentation.event.model

import br.com.velrerix.models.event.Event

/**
 * Modelo de exibição de um evento
 */
class EventModel(val event: Event, val eventActionListener: EventActionListener) {

    val address: String?
        get() = event.addressFull

    val shareUrl: String?
        get() = event.shareUrl
}
