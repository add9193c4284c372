/*
 * Collects the OTP and notification definitions into one Koin module, each entry passing its scope
 * and parameters straight to a definition object.
 */
package app.ephone.di3

import app.notification.NotificationProcessor
import app.notification.NotificationProvider
import app.notification.ResultCallbackProvider
import app.otp.parsing.OtpExtractor

object TelecomKoinModules {
	/**
	 * createdAtStart makes Koin build every single here eagerly when the module starts, so a
	 * dependency that cannot be resolved fails then, not on first injection.
	 */
	val module = org.koin.dsl.module(createdAtStart = true) {

		single<NotificationProcessor> { TelecomApiDefinition.invoke(this, it) }

		single<ResultCallbackProvider> { SimProviderDefinition.invoke(this, it) }

		single<OtpExtractor> { ServiceDefinitionC.invoke(this, it) }

		single<NotificationProvider> { TelephonyServiceDefinition.invoke(this, it) }

		single { OtpStoreUiDefinition.invoke(this, it) }

		single { OtpViewModelDefinition.invoke(this, it) }

		single { OtpStoreDefinition.invoke(this, it) }
	}
}
