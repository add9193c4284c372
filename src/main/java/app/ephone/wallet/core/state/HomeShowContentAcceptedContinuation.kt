/*
 * Wraps an event callback as a suspend function that emits Home.ShowContentAccepted whenever
 * invoked.
 */
package app.ephone.wallet.core.state

class HomeShowContentAcceptedContinuation(
    private val onEvent: (event: WalletEvents) -> Unit,
) : suspend () -> kotlin.Unit {
    override suspend fun invoke() {
        onEvent(WalletEvents.Home.ShowContentAccepted)
    }
}
