/*
 * Shows a conference child call as active, with its status timed from startedOn, through
 * callStatusContent.
 */
package app.call.profile

import androidx.compose.runtime.Composable
import app.call.state.CallStatus
import app.callui.callStatusContent

@Composable
fun CallerNumberContent(model: ConferenceCallProfileViewModel.ChildCallViewModel) {
    callStatusContent(CallStatus.ActiveStatus(model.startedOn))
}
