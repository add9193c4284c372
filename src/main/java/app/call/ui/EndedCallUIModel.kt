/*
 * State for an ended call, where callDuration may be null and the flags describe the contact.
 */
package app.call.ui

import app.call.profile.CallProfileViewModel

data class EndedCallUIModel(
    val callProfileViewModel: CallProfileViewModel,
    val callDuration: String?,
    val isContactSaved: Boolean,
    val isContactBlocked: Boolean
) : CallModel {
}
