/*
 * State for DialingCallScreen, whose dialerPadText shows only while the pad is expanded.
 */
package app.call.ui

import app.call.profile.SingleCallProfileViewModel

data class DialingCallUIModel(
    val callProfileViewModel: SingleCallProfileViewModel,
    val callControlPanelModel: CallControlPanelModel,
    val dialerPadText: String,
) : CallModel
