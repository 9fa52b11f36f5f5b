/*
 * Logs a backward checkout step move, setting from_step and to_step parameters before calling
 * logEvent.
 */
package app.analytics

import android.content.Context

class BackStepTicketCheckoutEvent(context: Context) :
    AnalyticsEvent(context, "back_step_ticket_checkout") {

    fun trackStepChange(fromStep: Int, toStep: Int) {
        putParam("from_step", fromStep)
        putParam("to_step", toStep)
        logEvent()
    }
}
