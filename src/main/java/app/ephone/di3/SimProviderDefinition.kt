/*
 * Koin definition that builds an OtpNotifier whose context and notificationProvider come from the
 * scope; the module exposes it as ResultCallbackProvider.
 */
package app.ephone.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sj.OtpNotifier

object SimProviderDefinition : (Scope, ParametersHolder) -> OtpNotifier {
	override fun invoke(scope: Scope, params: ParametersHolder): OtpNotifier {
		return OtpNotifier(
			context = scope.get(),
			notificationProvider = scope.get(),
		)
	}
}
