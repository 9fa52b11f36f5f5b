package app.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

/**
 * An analytics event: its params are put first, then logEvent writes the name and params to the
 * Android log.
 */
open class AnalyticsEvent(val context: Context, val name: String) {

    private val params = Bundle()

    fun putParam(key: String, value: Int) {
        params.putInt(key, value)
    }

    fun logEvent() {
        Log.i("Analytics", "$name ${params.keySet().sorted().joinToString { "$it=${params.get(it)}" }}")
    }
}
