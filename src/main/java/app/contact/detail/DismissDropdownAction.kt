/*
 * Shares the contact as text, then hides the dropdown by setting its visibility flag to false.
 */
package app.contact.detail

import androidx.compose.runtime.MutableState

internal class DismissDropdownAction(
    private val menuState: ContactActionsModel,
    private val visibleState: MutableState<Boolean>,
) : Function0<Unit> {
    override fun invoke() {
        menuState.onShare(ShareFormat.TEXT)
        visibleState.value = false
    }
}
