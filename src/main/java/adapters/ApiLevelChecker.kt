package adapters

import android.os.Build
import d9.AccessibilityStatusProvider

/**
 * Silent USSD (TelephonyManager.sendUssdRequest) came with Android 8.0 (API 26).
 */
class ApiLevelChecker : AccessibilityStatusProvider {
    override fun isEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
