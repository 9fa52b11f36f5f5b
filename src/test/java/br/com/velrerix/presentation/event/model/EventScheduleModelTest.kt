/*
 * Checks how EventScheduleDayModel titles a day and how each of its schedules formats its period
 * and picks its name, using Robolectric for string resources.
 */
package br.com.velrerix.presentation.event.model

import eventdomain.EventSchedule
import eventdomain.EventSchedule.Time
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventScheduleModelTest {
    @After fun tearDown() = stopKoin()

    private fun schedule(label: String, start: String, end: String) =
        EventSchedule("Culto", label, EventSchedule.Period(Time(start), Time(end)))

    @Test fun showsTheDaySchedules() {
        val ctx = RuntimeEnvironment.getApplication()
        // Seconds are dropped and whole hours lose their minutes: 14:30:00 gives 14h30, 16:00:00
        // gives 16h, and a one-digit 9:05 gives 9h05.
        val day = EventScheduleDayModel("12/03", listOf(schedule("Louvor", "14:30:00", "16:00:00"), schedule("", "9:05", "10:00")))
        assertEquals("Programação do dia 12/03", day.getTitle(ctx))
        val (first, second) = day.schedulesInfo
        assertEquals("14h30 • 16h:", first.timeRange)
        assertEquals("Das 14h30 às 16h", first.getFormattedTimeRange(ctx))
        assertEquals("Louvor", first.displayName)
        assertEquals("9h05 • 10h:", second.timeRange)
        // The empty label falls back to the first constructor argument, Culto.
        assertEquals("Culto", second.displayName)
    }
}
