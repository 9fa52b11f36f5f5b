package app.ui

/**
 * Replaces line breaks with HTML <br/> tags.
 * Returns an empty string for null or blank text.
 */
object HtmlText {

    fun toHtmlLineBreaks(text: String?): String {
        if (text.isNullOrBlank()) return ""
        // Only "\n" is replaced, so "\r\n" leaves a "\r" before each <br/>.
        return text.replace("\n", "<br/>")
    }
}
