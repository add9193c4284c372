/*
 * Koin definition that creates an OtpNotificationFactory from the scope's context, for the
 * module's NotificationProvider binding.
 */
package app.ephone.di3

import vj.OtpNotificationFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TelephonyServiceDefinition : (Scope, ParametersHolder) -> OtpNotificationFactory {
	override fun invoke(scope: Scope, params: ParametersHolder): OtpNotificationFactory {
		return OtpNotificationFactory(
			context = scope.get(),
		)
	}
}
