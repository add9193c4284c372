package app.ephone.di3

import app.ephone.smartnotification.otp.store.OTPEventHandler
import app.ephone.smartnotification.otp.store.OTPStore
import app.ephone.smartnotification.otp.store.ui.OTPUIStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OtpStoreDefinition : (Scope, ParametersHolder) -> OTPStore {
	override fun invoke(scope: Scope, params: ParametersHolder): OTPStore {
		// OTPEventHandler is built inline rather than taken from the scope; the shared OTPUIStore
		// single is the store's one further middleware.
		return OTPStore(
			smsReceiveStore = scope.get(),
			otpEventHandler = OTPEventHandler(
				phoneLoginStore = scope.get(),
				otpRepository = scope.get(),
				otpMessageExtractorService = scope.get(),
			),
			middlewares = listOf(scope.get<OTPUIStore>()),
		)
	}
}
