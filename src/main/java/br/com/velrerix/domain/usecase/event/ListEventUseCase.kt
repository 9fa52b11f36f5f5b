package br.com.velrerix.domain.usecase.event

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.api.ApiClient
import br.com.velrerix.models.event.Event
import br.com.velrerix.presentation.event.pages.filter.EventFilter
import com.google.gson.reflect.TypeToken
import v4.EventPage

/**
 * Each filter goes as one "filter" parameter, TYPE:value, or just TYPE when it has no value,
 * e.g. events?limit=15&offset=0&filter=FROM_MONTH:3&filter=AGENDA_ENABLED:0.
 */
class ListEventUseCase(private val api: ApiClient) {

    suspend fun execute(limit: Long, offset: Long, filters: List<EventFilter>): Result<EventPage<Event>> {
        val path = StringBuilder("events?limit=$limit&offset=$offset")
        filters.forEach { filter ->
            path.append("&filter=").append(filter.type.name)
            filter.value?.let { path.append(':').append(it) }
        }
        return api.get(path.toString(), object : TypeToken<EventPage<Event>>() {}.type)
    }
}
