/*
 * Turns a push notification payload into an app deep link. buildLink collects the payload's
 * additional data, title and body into a map, fills linkFormat with the map's section value or
 * home, then appends every other entry as URL-encoded query pairs. For example, section events
 * with id 5 yields the events path followed by ?id=5 and the title and content pairs, in HashMap
 * order.
 */
package app.ui

import br.com.velrerix.presentation.utils.DeepLinkArgs
import com.onesignal.OSNotificationPayload
import org.json.JSONObject
import java.net.URLEncoder

class DeepLinkBuilder {

    @JvmField
    val defaultPath = "home"

    @JvmField
    val sectionKey = "section"

    @JvmField
    val linkFormat = "app://br.com.velrerix.redecomuna.%s"

    fun appendArgs(sb: StringBuilder, deepLinkArgs: HashMap<String, Any>): StringBuilder {
        return sb.apply {
            // sb must already hold the path; a trailing ? that is already there is reused.
            if (sb[sb.lastIndex] != '?') {
                append("?")
            }
            for (key in deepLinkArgs.keys) {
                // The section is already part of the link path
                if (key == sectionKey) {
                    continue
                }
                append("$key=${URLEncoder.encode(deepLinkArgs[key].toString(), "UTF-8")}&")
            }
            // Removes the & that follows the last pair; with no pairs the link keeps its trailing
            // ?.
            if (sb[sb.lastIndex] == '&') {
                sb.deleteCharAt(sb.lastIndex)
            }
        }
    }

    fun formatLink(path: String): String {
        return linkFormat.format(path)
    }

    fun buildArgs(notificationPayload: OSNotificationPayload): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        // Without additional data the map holds only title and content.
        val data = notificationPayload.additionalData ?: JSONObject()
        val keys = data.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = data.get(key)
            map[key] = value
        }
        // Set after the additional data, so these overwrite any same-named keys it carried.
        map[DeepLinkArgs.TITLE.value] = notificationPayload.title
        map[DeepLinkArgs.CONTENT.value] = notificationPayload.body
        return map
    }

    fun buildPath(localPath: Any?): String {
        return formatLink(localPath as? String ?: defaultPath)
    }

    fun buildLink(notificationPayload: OSNotificationPayload): String {
        val sb = StringBuilder()
        val deepLinkArgs = buildArgs(notificationPayload)
        return appendArgs(sb.append(buildPath(deepLinkArgs[sectionKey])), deepLinkArgs).toString()
    }
}
