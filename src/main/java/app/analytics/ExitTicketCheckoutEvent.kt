/*
 * Logs leaving ticket checkout, recording the step number before calling logEvent.
 */
package app.analytics

import android.content.Context

class ExitTicketCheckoutEvent(context: Context) :
    AnalyticsEvent(context, "exit_ticket_checkout") {

    fun trackExitStep(step: Int) {
        putParam("step", step)
        logEvent()
    }
}
