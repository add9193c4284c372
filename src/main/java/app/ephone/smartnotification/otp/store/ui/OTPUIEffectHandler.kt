/*
 * Runs the side effects of the OTP notification flow as store middleware. Each requested event
 * does its work against the notification provider, the clipboard or the activity launcher, then
 * dispatches a matching completed event that carries a Result. Completed copy and open events are
 * mapped back to a cancel request, so a successful copy or open ends with the notification
 * cancelled through the same event cycle. Exceptions thrown while copying or opening become
 * Result.Failure and are not propagated.
 */
package app.ephone.smartnotification.otp.store.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import app.ephone.libs.localization.state.LocalizationStore
import app.notification.ResultCallbackProvider
import app.ui.common.showToast
import navigation2.KoinHolder
import result.Result
import otp.ui.OtpUiState
import org.koin.core.qualifier.named
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State

class OTPUIEffectHandler(
	val context: Context,
	val otpNotificationService: ResultCallbackProvider,
) : Middleware<State, Event> {

	override suspend fun onEvent(
		dispatch: EventDispatchFunction,
		event: Event,
		prevState: State,
		state: State,
	) {
		// This cast throws ClassCastException for any event outside OTPUIEvents, so this
		// middleware only works on a store that carries these events.
		event as OTPUIEvents
		@Suppress("UNUSED_VARIABLE") val prevUiState = prevState as OtpUiState
		@Suppress("UNUSED_VARIABLE") val uiState = state as OtpUiState
		val followUpEvent: OTPUIEvents? = when (event) {
			is OTPUIEvents.ShowOTPNotificationRequested -> {
				val otp = event.otp
				// The returned value goes unchanged into the completed event, and the reducer
				// marks the OTP as shown only when it is a Success.
				val result = otpNotificationService.createResultCallback(otp)
				OTPUIEvents.ShowOTPNotificationCompleted(otp, result)
			}

			is OTPUIEvents.CancelOTPNotificationRequested -> {
				val result = otpNotificationService.resultCallback
				OTPUIEvents.CancelOTPNotificationCompleted(result)
			}

			is OTPUIEvents.ShowOTPNotificationCompleted -> null
			is OTPUIEvents.CancelOTPNotificationCompleted -> null
			is OTPUIEvents.OTPNotificationCopyCompleted -> event.result
				.map { OTPUIEvents.CancelOTPNotificationRequested }
				.getOrNull()
			is OTPUIEvents.OTPNotificationAutoCancelled -> null
			is OTPUIEvents.OTPNotificationCopyRequested -> {
				val result: Result<Exception, Unit> = try {
					val code = event.otp.code
					// When the service is null, no clip is set, but the toast still shows and the
					// result is still Success.
					val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
					val clip = ClipData.newPlainText(LocalizationStore.translate("app.name", emptyMap()), code)
					clipboard?.setPrimaryClip(clip)
					showToast("OTP code copied!", true)
					Result.Success(Unit)
				} catch (e: Exception) {
					Result.Failure(e)
				}
				OTPUIEvents.OTPNotificationCopyCompleted(result)
			}

			is OTPUIEvents.OTPNotificationOpenCompleted -> event.result
				.map { OTPUIEvents.CancelOTPNotificationRequested }
				.getOrNull()
			is OTPUIEvents.OTPNotificationOpenRequested -> {
				val result: Result<Exception, Unit> = try {
					(KoinHolder.koinApplication ?: error("KoinApplication has not been started"))
						.koin
						.get<Intent>(named("mainActivityIntent"))
						.apply {
							action = "ephone.intent.action.OPEN_OTP_MESSAGE"
							putExtra("address", event.otp.fromAddress)
							putExtra("body", event.otp.fullMessageBody)
							// This assignment replaces any flags already on the injected intent;
							// Android requires NEW_TASK to start an activity from a non-Activity
							// Context.
							flags = Intent.FLAG_ACTIVITY_NEW_TASK
						}
						.let { context.startActivity(it) }
					Result.Success(Unit)
				} catch (e: Exception) {
					Result.Failure(e)
				}
				OTPUIEvents.OTPNotificationOpenCompleted(result)
			}
		}

		// A non-null follow-up re-enters the pipeline through dispatch, which is how copy and open
		// chain into cancel.
		followUpEvent?.let { dispatch(it) }
	}

}
