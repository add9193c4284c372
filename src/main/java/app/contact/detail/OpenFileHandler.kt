package app.contact.detail

import androidx.compose.runtime.MutableState

internal class OpenFileHandler(
    private val menuState: ContactActionsModel,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        // Shares the contact as a vCard file, then hides the dropdown.
        menuState.onShare(ShareFormat.FILE)
        visibleState.value = false
    }
}
