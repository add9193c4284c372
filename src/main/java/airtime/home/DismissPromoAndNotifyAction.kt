/*
 * Closes the menu by clearing the shared flag first, then calls controller.onPromoDismissed.
 */
package airtime.home

import androidx.compose.runtime.MutableState

class DismissPromoAndNotifyAction(
    private val controller: AirtimeHomeController,
    private val dialogState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogState.value = false
        controller.onPromoDismissed()
    }
}
