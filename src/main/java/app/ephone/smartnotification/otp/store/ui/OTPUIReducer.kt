/*
 * Derives the next OtpUiState from notification events. Only cancel-completed, show-completed and
 * auto-cancel change the shown OTP; every request, copy and open event returns the state
 * unchanged.
 */
package app.ephone.smartnotification.otp.store.ui

import app.ephone.otp.OtpMessage
import optional.Empty
import optional.Loaded
import optional.Optional
import result.Result
import otp.ui.OtpUiState
import redux.Event
import redux.Reducer
import redux.State

object OTPUIReducer : Reducer<State, Event> {

	override fun reduce(state: State, event: Event): OtpUiState {
		state as OtpUiState
		event as OTPUIEvents
		val nextState = when (event) {
			is OTPUIEvents.CancelOTPNotificationCompleted -> {
				// A failed cancel keeps the current OTP. For example, a Failure while Loaded(otp)
				// is shown leaves Loaded(otp), while a Success gives Empty.
				val shownOTP: Optional<OtpMessage> = when (event.result) {
					is Result.Failure -> state.shownOTP
					is Result.Success -> Empty
				}
				OtpUiState(shownOTP)
			}

			is OTPUIEvents.ShowOTPNotificationCompleted -> {
				// A failed show keeps whatever was shown before rather than the new OTP.
				val shownOTP: Optional<OtpMessage> = when (event.result) {
					is Result.Failure -> state.shownOTP
					is Result.Success -> Loaded(event.otp)
				}
				OtpUiState(shownOTP)
			}

			is OTPUIEvents.OTPNotificationAutoCancelled -> OtpUiState(Empty)
			is OTPUIEvents.CancelOTPNotificationRequested -> state
			is OTPUIEvents.OTPNotificationCopyCompleted -> state
			is OTPUIEvents.OTPNotificationCopyRequested -> state
			is OTPUIEvents.OTPNotificationOpenCompleted -> state
			is OTPUIEvents.OTPNotificationOpenRequested -> state
			is OTPUIEvents.ShowOTPNotificationRequested -> state
		}
		return nextState
	}
}
