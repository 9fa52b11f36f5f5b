/*
 * Logs the use_my_information event with the given index as its index parameter.
 */
package app.analytics

import android.content.Context

class UseMyInformationEvent(context: Context) :
    AnalyticsEvent(context, "use_my_information") {

    fun trackInformationIndex(index: Int) {
        putParam("index", index)
        logEvent()
    }
}
