package app.ephone.sms

import android.app.role.RoleManager
import android.content.Context
import android.os.Build
import android.provider.Telephony

/**
 * Utility object for checking whether the app is the default SMS app.
 */
object DefaultSmsChecker {
    /**
     * Returns whether the app is currently the default SMS app.
     */
    fun isDefaultSmsApp(context: Context): Boolean {
        // Below M there is no role or default-package check, so this always reports true.
        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                context
                    .getSystemService(RoleManager::class.java)!!
                    .isRoleHeld(RoleManager.ROLE_SMS)
            }

            // Before Q there is no role API, so the current default SMS package is compared with
            // this app's package.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                context.packageName == Telephony.Sms.getDefaultSmsPackage(context)
            }

            else -> true
        }
    }
}
