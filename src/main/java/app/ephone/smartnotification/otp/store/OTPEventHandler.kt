/*
 * Drives the OTP pipeline as middleware on the OTP store. A possible OTP SMS is parsed, a code
 * that is found is saved and also typed into the phone login SMS step, and the save result is
 * reported back. Each stage dispatches the next event, so one PotentialOTPMessageReceived leads to
 * OTPMessageReceived, then OTPSaveRequested, then OTPSaveCompleted.
 */
package app.ephone.smartnotification.otp.store

import app.ephone.feature.account.state.phoneLogin.PhoneLoginEvents
import app.ephone.feature.account.state.phoneLogin.PhoneLoginState
import app.ephone.feature.account.state.phoneLogin.PhoneLoginStore
import app.ephone.smartnotification.otp.store.OTPEvents.OTPMessageReceived
import app.ephone.smartnotification.otp.store.OTPEvents.OTPSaveCompleted
import app.ephone.smartnotification.otp.store.OTPEvents.OTPSaveRequested
import app.ephone.smartnotification.otp.store.OTPEvents.PotentialOTPMessageReceived
import app.otp.eventfilter.OTPState
import app.otp.parsing.OtpExtractor
import app.notification.NotificationProcessor
import redux.Middleware

class OTPEventHandler(
    private val phoneLoginStore: PhoneLoginStore,
    private val otpRepository: NotificationProcessor,
    private val otpMessageExtractorService: OtpExtractor,
) : Middleware<OTPState, OTPEvents> {

    override suspend fun onEvent(
        dispatch: (OTPEvents) -> Unit,
        event: OTPEvents,
        state: OTPState,
        nextState: OTPState,
    ) {
        // Only the event matters here; the before and after states are unused, so processEvent can
        // also be called directly.
        processEvent(dispatch, event)
    }

    suspend fun processEvent(dispatch: (OTPEvents) -> Unit, events: OTPEvents) {
        when (events) {
            is OTPMessageReceived -> {
                dispatch(OTPSaveRequested(events.otp))
                val otpState = phoneLoginStore.currentState
                // The code is filled in only while login is waiting for SMS input; in any other
                // login state it is only saved.
                if (otpState is PhoneLoginState.SmsInputState) {
                    phoneLoginStore.dispatch(PhoneLoginEvents.SmsInputEvents.SmsCodeInputChanged(events.otp.code))
                }
            }

            is PotentialOTPMessageReceived ->
                otpMessageExtractorService.extractOtp(events.message).getOrNull()?.also { otp ->
                    dispatch(OTPMessageReceived(otp))
                }

            is OTPSaveRequested -> dispatch(OTPSaveCompleted(otpRepository.process(events.otp)))

            else -> Unit
        }
    }
}
