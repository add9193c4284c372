/*
 * Koin definition that ignores scope and parameters and always yields the AccountEffectsModule
 * object.
 */
package unnamed

import app.ephone.feature.account.state.account.AccountEffectsModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AccountStoreProvider: (Scope, ParametersHolder) -> AccountEffectsModule = { _, _ -> AccountEffectsModule }
