package utils

/**
 * Facts about the running app, set by the Application when it starts.
 */
class AppInfo private constructor() {

    var bundleId: String = ""

    companion object {
        private val instance = AppInfo()

        @JvmStatic
        fun getInstance() = instance
    }
}
