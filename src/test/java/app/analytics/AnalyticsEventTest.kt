/*
 * Robolectric test that each ticket-checkout analytics event logs one line under the Analytics
 * tag. Each line holds the event name, followed by its params as key=value pairs joined with a
 * comma and a space.
 */
package app.analytics

import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AnalyticsEventTest {
    @After fun tearDown() = stopKoin()

    @Test fun checkoutEventsLogTheirNamesAndParams() {
        val ctx = RuntimeEnvironment.getApplication()
        AdvanceStepTicketCheckoutEvent(ctx).trackStepChange(1, 2)
        BackStepTicketCheckoutEvent(ctx).trackStepChange(2, 1)
        ExitTicketCheckoutEvent(ctx).trackExitStep(3)
        UseMyInformationEvent(ctx).trackInformationIndex(0)
        // The expected list follows the call order, one line per event, with nothing else logged
        // under that tag.
        assertEquals(listOf("advance_step_ticket_checkout from_step=1, to_step=2",
            "back_step_ticket_checkout from_step=2, to_step=1", "exit_ticket_checkout step=3", "use_my_information index=0"),
            ShadowLog.getLogsForTag("Analytics").map { it.msg })
    }
}
