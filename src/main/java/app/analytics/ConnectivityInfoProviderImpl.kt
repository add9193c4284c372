/*
 * Builds a NetworkStatus from the system ConnectivityManager on each getSession call. On API 23
 * and above, connected is true whenever an active network exists. Below API 23 it reports
 * disconnected with a null type.
 */
package app.analytics

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import app.analytics.event.NetworkStatus

class ConnectivityInfoProviderImpl(
    private val context: Context,
) : SessionProvider {

    private val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    private val wifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }


    override fun getSession(): NetworkStatus {
        val network = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val cm = connectivityManager
            val net = cm.activeNetwork
            val connected = cm.activeNetwork != null
            // From API 26 the type is left as an empty string. Below that, cellular is checked
            // before Wi-Fi, so a network with both transports reports CELLULAR, and one with
            // neither, or with no capabilities, reports OTHER.
            val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ""
            } else {
                @Suppress("DEPRECATION")
                when {
                    cm.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "CELLULAR"
                    cm.getNetworkCapabilities(net)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> "WIFI"
                    else -> "OTHER"
                }
            }
            NetworkStatus(connected = connected, networkType = type)
        } else {
            // activeNetwork is only available from API 23, so no lookup is made here.
            NetworkStatus(connected = false, networkType = null)
        }
        return network
    }
}
