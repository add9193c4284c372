/*
 * Function object that sends Home.ShowContentFailed through the given onEvent callback on every
 * call.
 */
package app.ephone.wallet.core.state

class HomeShowContentFailedCallback(
    private val onEvent: (event: WalletEvents) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEvent(WalletEvents.Home.ShowContentFailed)
    }
}
