package z5

import br.com.velrerix.models.event.Event

/**
 * Hands the event on to the ticket purchase flow, which reads it from here.
 */
class PassEventToPurchaseUseCase {

    var event: Event? = null
        private set

    fun execute(event: Event) {
        this.event = event
    }
}
