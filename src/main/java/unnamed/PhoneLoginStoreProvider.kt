/*
 * Koin definition that discards scope and parameters and always returns the PhoneLoginEffects
 * object.
 */
package unnamed

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEffects
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PhoneLoginStoreProvider: (Scope, ParametersHolder) -> PhoneLoginEffects = { _, _ -> PhoneLoginEffects }
