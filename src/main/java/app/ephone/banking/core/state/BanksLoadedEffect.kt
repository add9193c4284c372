package app.ephone.banking.core.state

/**
 * Effect that passes the banks loaded event on
 */
class BanksLoadedEffect(private val onEvent: (BankEntityEvent) -> Unit) {
    /**
     * Forwards the event unchanged and does not suspend itself.
     */
    suspend operator fun invoke(event: BankEntityEvent.BanksLoaded) {
        onEvent(event)
    }
}
