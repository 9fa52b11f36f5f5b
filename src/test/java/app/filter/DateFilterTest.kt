/*
 * Checks DateFilter.describe: a null date gives only the label, and a date is added after a colon
 * as dd/MM/yyyy.
 */
package app.filter

import java.util.GregorianCalendar
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DateFilterTest {
    @After fun tearDown() = stopKoin()

    @Test fun describesTheDateOrItsAbsence() {
        val ctx = RuntimeEnvironment.getApplication()
        assertEquals("Data de publicação", DateFilter(null).describe(ctx))
        // GregorianCalendar months count from zero, so month 2 is printed as 03.
        assertEquals("Data de publicação: 05/03/2024", DateFilter(GregorianCalendar(2024, 2, 5).time).describe(ctx))
    }
}
