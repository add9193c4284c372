/*
 * Declares wallet preference access: two exposed flows, two suspend setters for an enabled flag,
 * string values keyed by name with an Optional lookup, and a non-suspending clearSession.
 */
package app.wallet.result

import optional.Optional
import app.wallet.setting.NonNullLockEnabledFlow
import app.wallet.setting.OverlayEnabledFlow

interface WalletPreferences {
    val store: NonNullLockEnabledFlow
    val settings: OverlayEnabledFlow
    suspend fun setEnabled(enabled: Boolean)
    suspend fun updateEnabled(enabled: Boolean)
    suspend fun lookupValue(key: String): Optional<String>
    suspend fun saveValue(key: String, value: String)
    suspend fun removeValue(key: String)
    fun clearSession()
}
