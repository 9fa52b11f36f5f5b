/*
 * A navigation step from the event detail: an option with its optional data.
 */
package br.com.velrerix.presentation.event.pages.detail

data class EventDetailNavigation(val option: EventDetailNavigationOptions, val data: Any?)
