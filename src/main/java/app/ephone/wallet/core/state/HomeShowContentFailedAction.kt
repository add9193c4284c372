/*
 * Wraps an event callback as a plain function that emits Home.ShowContentFailed.
 */
package app.ephone.wallet.core.state

class HomeShowContentFailedAction(
    private val onEvent: (event: WalletEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(WalletEvents.Home.ShowContentFailed)
    }
}
