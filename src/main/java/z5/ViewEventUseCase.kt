/*
 * Fetches one event by id from the events/{id} path and returns the API client's Result.
 */
package z5

import br.com.velrerix.common.model.Result
import br.com.velrerix.data.api.ApiClient
import br.com.velrerix.models.event.Event

class ViewEventUseCase(private val api: ApiClient) {

    suspend fun execute(id: Int): Result<Event> = api.get("events/$id", Event::class.java)
}
