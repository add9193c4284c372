/*
 * Koin definition that returns a fresh DefaultOtpExtractor with no dependencies, which the module
 * exposes as the OtpExtractor single.
 */
package app.ephone.di3

import app.otp.parsing.DefaultOtpExtractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceDefinitionC : (Scope, ParametersHolder) -> DefaultOtpExtractor {
	override fun invoke(scope: Scope, params: ParametersHolder): DefaultOtpExtractor {
		return DefaultOtpExtractor()
	}
}
