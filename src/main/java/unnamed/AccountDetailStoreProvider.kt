/*
 * Koin definition that ignores its scope and parameters and always returns the
 * AccountDetailEffectsModule object.
 */
package unnamed

import app.ephone.feature.account.state.accountDetail.AccountDetailEffectsModule
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AccountDetailStoreProvider: (Scope, ParametersHolder) -> AccountDetailEffectsModule = { _, _ -> AccountDetailEffectsModule }
