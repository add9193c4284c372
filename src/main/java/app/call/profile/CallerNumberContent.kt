package app.call.profile

import androidx.compose.runtime.Composable
import app.balance.ui.renderElapsedTime

@Composable
fun CallerNumberContent(model: ConferenceCallProfileViewModel.ChildCallViewModel) {
    // Only the elapsed time since startedOn is rendered here, not the caller number.
    renderElapsedTime(startTime = model.startedOn)
}
