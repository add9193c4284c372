package service

import android.content.Context
import android.provider.Settings

/**
 * Asks the system whether the app may change system settings (the "modify system settings" special access).
 */
class WriteSettingService(
    private val context: Context,
) {
    fun canWrite(): Boolean = Settings.System.canWrite(context)
}
