package app.ephone.di3

import app.ephone.smartnotification.otp.store.OTPEventHandler
import app.ephone.smartnotification.otp.store.OTPStore
import app.ephone.smartnotification.otp.store.ui.OTPUIStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import util.wrapUiStore

object OtpStoreDefinition : (Scope, ParametersHolder) -> OTPStore {
	override fun invoke(scope: Scope, params: ParametersHolder): OTPStore {
		// OTPEventHandler is built inline rather than taken from the scope; uiEffects wraps the
		// shared OTPUIStore single.
		return OTPStore(
			smsStore = scope.get(),
			eventHandler = OTPEventHandler(
				phoneStore = scope.get(),
				notificationProcessor = scope.get(),
				otpExtractor = scope.get(),
			),
			uiEffects = scope.get<OTPUIStore>().wrapUiStore(),
		)
	}
}
