/*
 * State for an incoming call: the caller profile plus the decline-with-SMS state.
 */
package app.call.ui

import app.call.profile.SingleCallProfileViewModel

data class IncomingCallUIModel(
    val callProfileViewModel: SingleCallProfileViewModel,
    val declineWithSmsViewModel: DeclineWithSmsState,
) : CallModel
