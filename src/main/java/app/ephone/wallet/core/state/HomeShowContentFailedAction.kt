package app.ephone.wallet.core.state

class HomeShowContentFailedAction(
    private val onEvent: (event: WalletEvents) -> Unit,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Plain no-argument function, callable outside coroutines; it forwards ShowContentFailed.
     */
    override fun invoke() {
        onEvent(WalletEvents.Home.ShowContentFailed)
    }
}
