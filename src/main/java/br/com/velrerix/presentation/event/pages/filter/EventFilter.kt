/*
 * One event filter; ListEventUseCase sends its type, plus its value when present.
 */
package br.com.velrerix.presentation.event.pages.filter

data class EventFilter(val value: Int?, val name: String?, val type: EventFilterType)
