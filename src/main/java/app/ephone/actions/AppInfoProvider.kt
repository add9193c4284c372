package app.ephone.actions

import android.content.Context
import android.os.Build
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.navigation.state.NavigationStore
import appinfo.AnalyticsAppInfo
import connectivity.NetworkStatusProviderService
import app.analytics.event.EventContext

class AppInfoProvider(
    private val context: Context,
    private val networkStatusProviderService: NetworkStatusProviderService,
    private val activityManagerStore: ActivityManagerStore,
    private val navigationStore: NavigationStore,
) : AnalyticsAppInfo {

    /**
     * Read once on first use, so the version fields stay fixed for the life of the process.
     */
    private val packageInfo by lazy {
        context.packageManager.getPackageInfo(context.packageName, 0)
    }

    private val versionCode by lazy {
        packageInfo.versionCode.toString()
    }

    private val appVersionName by lazy {
        packageInfo.versionName.orEmpty()
    }

    /**
     * Network status, current activity and route are read fresh for each event. With no current
     * activity the name is "Unknown". ABIs are joined with ", ", e.g. "arm64-v8a, armeabi-v7a".
     */
    override fun getUserProperties(): EventContext {
        val networkStatus = networkStatusProviderService.getSession()
        context.contentResolver
        return EventContext(
            networkStatus = networkStatus,
            appVersionCode = versionCode,
            appVersionName = appVersionName,
            osVersion = Build.VERSION.SDK_INT.toString(),
            device = Build.DEVICE,
            brand = Build.BRAND,
            display = Build.DISPLAY,
            product = Build.PRODUCT,
            manufacturer = Build.MANUFACTURER,
            supportedABIS = Build.SUPPORTED_ABIS.joinToString(),
            model = Build.MODEL,
            activityName = activityManagerStore.getFirstActiveRecord()?.activity?.label ?: "Unknown",
            route = navigationStore.currentState.currentCommand?.route,
        )
    }
}
