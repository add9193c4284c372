/*
 * Koin definition that ignores scope and parameters and always returns the
 * EditAccountEffectsProvider object.
 */
package unnamed

import app.ephone.feature.account.state.editAccount.EditAccountEffectsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EditAccountStoreProvider: (Scope, ParametersHolder) -> EditAccountEffectsProvider = { _, _ -> EditAccountEffectsProvider }
