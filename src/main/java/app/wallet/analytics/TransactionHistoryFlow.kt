package app.wallet.analytics

/**
 * Flow wrapper -- filters upstream for [WalletEvents.Home.TransactionHistoryUpdated] events.
 *
 * When upstream emits a TransactionHistoryUpdated value, emits it through.
 * When upstream emits ANY other value, does nothing (ignores silently).
 */
class TransactionHistoryFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Any?>
) : kotlinx.coroutines.flow.Flow<kotlin.Any?> {

    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>
    ) {
        // Upstream is collected again for every downstream collect; this wrapper adds no buffering
        // or sharing.
        upstream.collect(TransactionHistoryCollector(collector))
    }
}
