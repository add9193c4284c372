package app.ephone.banking.core.state

/**
 * The request of a content reveal: once the session is open it forwards ShowContentAccepted.
 */
class ShowContentAccepted(
    private val callback: (event: BankEvents) -> Unit,
) : suspend () -> Unit {
    override suspend fun invoke() {
        callback(BankEvents.Home.ShowContentAccepted)
    }
}
