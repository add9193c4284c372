/*
 * Back action for the recordings page. In search mode it only calls onDismiss; otherwise it
 * dispatches CleanUpRequested and then pops the current navigation entry. The search check reads
 * the model captured at construction, so it must be rebuilt when the model changes.
 */
package app.pagemenu

import app.ephone.navigation.state.NavigationStore
import app.ephone.recording.store.presentation.CallRecordingsPageEvents
import app.calls.CallRecordingsPageUIModel
import app.recording.eventflow.CallRecordingsPageStore

class NavigationBackHandler(
    private val state: CallRecordingsPageUIModel,
    private val onDismiss: () -> Unit,
    private val viewModel: CallRecordingsPageStore,
) : () -> Unit {
    override fun invoke() {
        if (state.isSearchMode) {
            onDismiss()
        } else {
            viewModel.dispatch(CallRecordingsPageEvents.CleanUpRequested)
            NavigationStore.popCurrent()
        }
    }
}
