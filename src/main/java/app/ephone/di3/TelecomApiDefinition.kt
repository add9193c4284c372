/*
 * Koin definition that creates an OtpRepository backed by the scope's otpRoomDatasource,
 * registered in the module as NotificationProcessor.
 */
package app.ephone.di3

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import sj.OtpRepository

object TelecomApiDefinition: (Scope, ParametersHolder) -> OtpRepository {
	override fun invoke(scope: Scope, params: ParametersHolder): OtpRepository {
		return OtpRepository(
			otpRoomDatasource = scope.get(),
		)
	}
}
