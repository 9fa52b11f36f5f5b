package utils

/**
 * A full name has two or more words made of letters.
 */
fun String.isValidFullName(): Boolean {
    val words = trim().split(Regex("\\s+"))
    return words.size >= 2 && words.all { word -> word.all { it.isLetter() || it == '\'' || it == '-' } }
}
