/*
 * At process start, stores the package name as the bundle id, then starts Koin with this context
 * and appModule.
 */
package app

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import utils.AppInfo

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        AppInfo.getInstance().bundleId = packageName
        startKoin {
            androidContext(this@App)
            modules(appModule)
        }
    }
}
