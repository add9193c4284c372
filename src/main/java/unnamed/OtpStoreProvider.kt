/*
 * Koin definition that ignores its inputs and always returns the OTPFlowsProvider object.
 */
package unnamed

import app.ephone.smartnotification.otp.store.OTPFlowsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val OtpStoreProvider: (Scope, ParametersHolder) -> OTPFlowsProvider = { _, _ -> OTPFlowsProvider }
