package app.common

import android.content.Context
import android.telecom.TelecomManager

/**
 * Tells whether this app is the system's default phone app, which the in-call service needs.
 */
class DefaultDialerChecker(private val context: Context) {

    fun isDefaultDialer(): Boolean {
        val telecomManager = context.getSystemService(TelecomManager::class.java) ?: return false
        return telecomManager.defaultDialerPackage == context.packageName
    }
}
