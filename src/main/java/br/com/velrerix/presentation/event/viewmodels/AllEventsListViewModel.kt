/*
 * An EventListViewModel fixed to the ALL_EVENTS list type, whose createPageMeta returns a new
 * Pagination on each call.
 */
package br.com.velrerix.presentation.event.viewmodels

import br.com.velrerix.domain.usecase.event.ListEventUseCase
import br.com.velrerix.presentation.event.fragments.event_list.EventListType
import v4.Pagination

class AllEventsListViewModel(listEventUseCase: ListEventUseCase) :
    EventListViewModel(EventListType.ALL_EVENTS, listEventUseCase) {

    override fun createPageMeta() = Pagination(15, null, 0, 0)
}
