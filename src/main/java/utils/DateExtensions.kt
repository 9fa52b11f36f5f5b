/*
 * Formats a Date by a pattern in the Brazilian Portuguese locale.
 */
package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale("pt", "BR")).format(this)
