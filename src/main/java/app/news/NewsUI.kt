/*
 * Read-only display model of a news item; the empty companion lets extension functions hang off
 * NewsUI.
 */
package app.news

data class NewsUI(
    val id: Long,
    val title: String,
    val subtitle: String,
    val contentUrl: String?,
    val imageUrl: String?,
    val smallGroups: List<String>?,
    val exclusiveContent: Boolean
) {
    companion object
}
