/*
 * Koin definition of the lock NavGuard. It reads the device's ANDROID_ID from Settings.Secure
 * through the Context's content resolver, then hands that value to LockNavGuard as the lock key,
 * together with the NavigationStore.
 */
package lock

import android.content.Context
import android.provider.Settings
import app.ephone.navigation.state.NavigationStore
import lock2.LockNavGuard
import navigation.NavGuard
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceIdProvider {
    val instance: (Scope, ParametersHolder) -> NavGuard = { scope, _ ->
        val deviceId = Settings.Secure.getString(
            scope.get<Context>().contentResolver,
            Settings.Secure.ANDROID_ID,
        )

        LockNavGuard(
            navigationStore = scope.get<NavigationStore>(),
            lockKey = deviceId
        )
    }
}
