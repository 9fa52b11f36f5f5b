package validation

import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import utils.isValidFullName

/**
 * Validações dos campos de formulário
 */
object FieldValidator {

    /**
     * CPF: onze dígitos, não todos iguais, com os dois dígitos verificadores corretos
     */
    fun isValidCpf(cpf: String): Boolean {
        val digits = cpf.filter { it.isDigit() }.map { it - '0' }
        if (digits.size != 11 || digits.distinct().size == 1) return false
        fun checkDigit(count: Int): Int {
            val sum = (0 until count).sumOf { digits[it] * (count + 1 - it) }
            return (sum * 10 % 11).let { if (it == 10) 0 else it }
        }
        return checkDigit(9) == digits[9] && checkDigit(10) == digits[10]
    }

    fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()

    /**
     * Nome completo: nome e sobrenome
     */
    fun isValidName(name: String): Boolean = name.isValidFullName()

    /**
     * Data no formato dd/MM/yyyy, existente no calendário
     */
    fun isValidDate(date: String): Boolean = try {
        SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR")).apply { isLenient = false }.parse(date)
        date.matches(Regex("\\d{2}/\\d{2}/\\d{4}"))
    } catch (e: ParseException) {
        false
    }
}
