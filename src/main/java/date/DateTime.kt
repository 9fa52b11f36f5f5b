package date

import java.util.GregorianCalendar
import utils.format

/**
 * A point in time that formats itself with a pattern, in Portuguese.
 */
class DateTime(millis: Long) : GregorianCalendar() {

    init {
        timeInMillis = millis
    }

    fun format(pattern: String): String = getTime().format(pattern)
}
