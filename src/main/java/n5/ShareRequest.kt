package n5

/**
 * What is shared: section names the kind of content ("event") and id the item in it.
 */
data class ShareRequest(
    val id: Int,
    val title: String?,
    val section: String,
    val message: String?,
    val url: String?,
)
