package app.notification

import app.ephone.otp.OtpMessage
import app.otp.eventfilter.OnEventContinuation

interface NotificationProcessor {
    /**
     * The continuation is passed in so that processing can forward events onward.
     */
    fun process(otpMessage: OtpMessage, eventContinuation: OnEventContinuation): Any
}
