/*
 * Koin definition that builds an OTPUIEffectHandler, taking its context and otpNotificationService
 * from the calling scope and ignoring the passed parameters.
 */
package app.ephone.di3

import app.ephone.smartnotification.otp.store.ui.OTPUIEffectHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OtpViewModelDefinition : (Scope, ParametersHolder) -> OTPUIEffectHandler {
	override fun invoke(scope: Scope, params: ParametersHolder): OTPUIEffectHandler {
		return OTPUIEffectHandler(
			context = scope.get(),
			otpNotificationService = scope.get(),
		)
	}
}
