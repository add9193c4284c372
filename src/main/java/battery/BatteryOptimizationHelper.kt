/*
 * Checks whether the app is exempt from battery optimization and, when asked, opens a system
 * settings screen through the supplied result launcher. The check uses the PowerManager. The
 * request builds a manufacturer-specific intent: app details for some vendors, general settings
 * for one, and the standard exemption request otherwise.
 */
package battery

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import power.BatteryOptimizer
import java.util.Locale

/**
 * A helper class to request user the disable Battery Optimization feature
 */
class BatteryOptimizationHelper(
    activity: MainActivity,
    val settingsLauncher: ActivityResultLauncher<Intent>,
    val powerManager: PowerManager
) : BatteryOptimizer {

    val activity: ComponentActivity = activity

    /**
     * Check if battery optimization is disabled.
     *
     * @return `true` if you're free to run services in the background.
     */
    override fun isIgnoringBatteryOptimizations(): Boolean {
        // Below API 23 the PowerManager exemption query does not exist, so older devices are
        // reported as already exempt.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isIgnoringBatteryOptimizations(activity.packageName)
        } else true
    }

    /**
     * Request the user to disable battery optimization
     */
    override fun requestIgnoreBatteryOptimizations() {
        // Any exception from launch, such as no activity handling the intent, is discarded, so the
        // caller gets no signal of failure.
        kotlin.runCatching {
            settingsLauncher.launch(createBatteryOptimizationIntent())
        }
    }

    fun createBatteryOptimizationIntent(): Intent {
        return Intent().apply {
            val packageName = activity.packageName
            // Locale.ROOT keeps the uppercase comparison independent of the device language.
            action = when (Build.MANUFACTURER.uppercase(Locale.ROOT)) {
                "OPPO", "REALME", "ONEPLUS" -> Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                "VIVO" -> Settings.ACTION_SETTINGS
                else -> Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            }
            // Both branches produce a package-scheme URI naming this app; the first builds it from
            // parts, the second parses the string.
            data = when (Build.MANUFACTURER.uppercase(Locale.ROOT)) {
                "REALME", "ONEPLUS", "OPPO" -> Uri.fromParts("package", packageName, null)
                else -> Uri.parse("package:${packageName}")
            }
        }
    }
}
