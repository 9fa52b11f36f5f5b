/*
 * Filter types, sent by name in the filter query parameter.
 */
package br.com.velrerix.presentation.event.pages.filter

enum class EventFilterType {
    NEXT, FROM_MONTH, AGENDA_ENABLED
}
