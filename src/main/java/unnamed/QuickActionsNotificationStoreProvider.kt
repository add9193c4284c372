/*
 * Koin definition that ignores scope and parameters and always returns the
 * QuickActionsEffectsProvider object.
 */
package unnamed

import app.ephone.features.quick_action.core.state.QuickActionsEffectsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val QuickActionsNotificationStoreProvider: (Scope, ParametersHolder) -> QuickActionsEffectsProvider = { _, _ -> QuickActionsEffectsProvider }
