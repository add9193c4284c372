/*
 * Defines the closed set of events for the OTP notification UI store. Most come in pairs: a
 * Requested event that the effect handler acts on, and a Completed event that carries the outcome
 * as a Result for the reducer. OTPNotificationAutoCancelled has no request and clears the shown
 * OTP directly.
 */
package app.ephone.smartnotification.otp.store.ui

import app.ephone.otp.OtpMessage
import result.Result
import redux.Event

sealed class OTPUIEvents : Event {

	data class ShowOTPNotificationRequested(
		val otp: OtpMessage,
	) : OTPUIEvents()

	data class ShowOTPNotificationCompleted(
		val otp: OtpMessage,
		val result: Result<Exception, Unit>,
	) : OTPUIEvents()

	object CancelOTPNotificationRequested : OTPUIEvents()

	data class CancelOTPNotificationCompleted(
		val result: Result<Exception, Unit>,
	) : OTPUIEvents()

	object OTPNotificationAutoCancelled: OTPUIEvents()
	data class OTPNotificationCopyRequested(
		val otp: OtpMessage,
	) : OTPUIEvents()

	data class OTPNotificationCopyCompleted(
		val result: Result<Exception, Unit>,
	) : OTPUIEvents()
	data class OTPNotificationOpenRequested(
		val otp: OtpMessage,
	) : OTPUIEvents()

	data class OTPNotificationOpenCompleted(
		val result: Result<Exception, Unit>,
	) : OTPUIEvents()
}
