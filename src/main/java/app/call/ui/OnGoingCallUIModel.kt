/*
 * Immutable state for a call screen: the active call and an optional background call, the control
 * panel, the menu flags, the dialer text and the status. The supertype is written fully qualified
 * because the imported CallModel refers to app.call.profile's type.
 */
package app.call.ui

import app.call.profile.CallModel
import app.call.state.CallStatus

data class OnGoingCallUiModel(
    val activeCallProfileViewModel: CallModel,
    val backgroundCallProfileViewModel: CallModel?,
    val callControlPanelModel: CallControlPanelModel,
    val callMenuViewModel: CallMenuViewModel,
    val dialerPadText: String,
    val callStatus: CallStatus,
) : app.call.ui.CallModel
