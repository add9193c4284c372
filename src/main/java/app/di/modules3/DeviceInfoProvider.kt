/*
 * Builds a UssdSessionSyncManager over a session repository resolved by type from the scope. A
 * missing binding makes Koin throw here.
 */
package app.di.modules3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import d9.UssdSessionSyncManager

/**
 * Provider for UssdSessionSyncManager
 */
object DeviceInfoProvider : (Scope, ParametersHolder) -> UssdSessionSyncManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UssdSessionSyncManager = 
        UssdSessionSyncManager(
            sessionRepository = scope.get()
        )
}
