package app.wallet.analytics

/**
 * Flow wrapper -- filters upstream for [WalletEvents.RefreshConfigsFailed].
 * When upstream emits a RefreshConfigsFailed, passes it through.
 * When upstream emits ANY other event, does nothing (ignores silently).
 */
class RefreshConfigsFailedFlow(
    private val upstream: kotlinx.coroutines.flow.Flow<kotlin.Any?>
) : kotlinx.coroutines.flow.Flow<kotlin.Any?> {
    override suspend fun collect(
        collector: kotlinx.coroutines.flow.FlowCollector<kotlin.Any?>
    ) {
        // Each matching value is emitted from inside upstream's emit, so a suspending downstream
        // holds up upstream.
        upstream.collect(RefreshConfigsFailedCollector(collector))
    }
}
