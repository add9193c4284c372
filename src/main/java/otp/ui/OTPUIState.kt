/*
 * Redux state for the OTP UI; by default no message is shown.
 */
package otp.ui

import optional.Empty
import optional.Optional
import app.ephone.otp.OtpMessage
import redux.State

data class OtpUiState(
    val shownOTP: Optional<OtpMessage> = Empty
) : State
