/*
 * Checks FullNameField.validate. Two or more words pass, even with extra spaces and a hyphen. A
 * blank name reports onMandatoryFieldEmpty once and throws. Other invalid names throw without that
 * report.
 */
package app.fullname

import br.com.velrerix.domain.model.fields.fullname.InvalidFullNameThrowable
import fields.MandatoryFieldDelegation
import org.junit.Assert.*
import org.junit.Test

class FullNameFieldTest {
    private var empties = 0
    private val delegation = object : MandatoryFieldDelegation {
        override fun onMandatoryFieldEmpty() { empties++ }
    }

    @Test fun validFullNamePasses() {
        assertTrue(FullNameField(" Ana  Maria-Souza ", delegation).validate())
        assertEquals(0, empties)
    }

    @Test fun blankOrPartialNamesThrow() {
        assertThrows(InvalidFullNameThrowable::class.java) { FullNameField(" ", delegation).validate() }
        assertEquals(1, empties)
        // A single word, or a digit inside a word, fails, and the empties count stays 1.
        for (name in listOf("Ana", "Ana S0uza"))
            assertThrows(InvalidFullNameThrowable::class.java) { FullNameField(name, delegation).validate() }
        assertEquals(1, empties)
    }
}
