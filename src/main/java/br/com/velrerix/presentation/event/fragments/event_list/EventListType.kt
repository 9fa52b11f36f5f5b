/*
 * Kinds of event list; AllEventsListViewModel passes ALL_EVENTS.
 */
package br.com.velrerix.presentation.event.fragments.event_list

enum class EventListType {
    ALL_EVENTS
}
