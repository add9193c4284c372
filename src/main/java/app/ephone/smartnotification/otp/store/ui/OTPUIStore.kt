/*
 * Holds the OTP UI state with OTPUIReducer and OTPUIEffectHandler. It also acts as middleware for
 * the separate OTP store: when an OTPMessageReceived event arrives there, it dispatches a show
 * request into its own state. Every other OTPEvents case is ignored.
 */
package app.ephone.smartnotification.otp.store.ui

import app.ephone.defaultsms.store.DefaultSmsStatusStore
import app.ephone.smartnotification.otp.store.OTPEvents
import kotlinx.coroutines.delay
import otp.ui.OtpUiState
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import redux.Store
import filters.DefaultSmsStatusState

class OTPUIStore(
	defaultEffect: OTPUIEffectHandler,
) : Store<OtpUiState, OTPUIEvents>(
	initialState = OtpUiState(),
	reducer = OTPUIReducer,
	middleware = defaultEffect
), Middleware<State, Event> {

	suspend fun handleEvent(
		dispatch: EventDispatchFunction,
		event: OTPEvents
	) {
		when (event) {
			is OTPEvents.OTPMessageReceived -> {
				// When this app is not the default SMS app, wait briefly before showing the notification
				(DefaultSmsStatusStore.getCurrentState() as DefaultSmsStatusState)
					.takeIf { !it.isDefaultSms }
					?.let {
						delay(500L)
					}

				// This uses the store's own dispatch, not the parameter, so the request runs
				// through OTPUIReducer and OTPUIEffectHandler.
				this.dispatch(OTPUIEvents.ShowOTPNotificationRequested(event.otp))
			}

			else -> {}
		}
	}

	override suspend fun onEvent(
		dispatch: EventDispatchFunction,
		event: Event,
		prevState: State,
		state: State,
	) {
		// The cast throws if the outer store passes any event other than OTPEvents.
		handleEvent(dispatch, event as OTPEvents)
	}
}
