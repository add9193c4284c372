/*
 * Koin definition that builds an OTPUIStore from the one constructor argument it resolves from the
 * scope.
 */
package app.ephone.di3

import app.ephone.smartnotification.otp.store.ui.OTPUIStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OtpStoreUiDefinition : (Scope, ParametersHolder) -> OTPUIStore {
	override fun invoke(scope: Scope, params: ParametersHolder): OTPUIStore {
		return OTPUIStore(scope.get())
	}
}
