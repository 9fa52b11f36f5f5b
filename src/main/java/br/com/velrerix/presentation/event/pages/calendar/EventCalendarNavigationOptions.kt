/*
 * The destinations that the event calendar can navigate to.
 */
package br.com.velrerix.presentation.event.pages.calendar

enum class EventCalendarNavigationOptions {
    EVENT_DETAIL
}
