package app.ephone.wallet.core.state

class HomeShowContentFailedCallback(
    private val onEvent: (event: WalletEvents) -> Unit,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Sends the same ShowContentFailed event as HomeShowContentFailedAction, through onEvent.
     */
    override fun invoke() {
        onEvent(WalletEvents.Home.ShowContentFailed)
    }
}
