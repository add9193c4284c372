package torsato

import app.ephone.wallet.core.state.selector.DalreNorEvents
import app.ephone.wallet.core.state.selector.DalreNorEvents.SetUserPreferredWallet
import kotlinx.coroutines.flow.FlowCollector

/**
 * Narrows the event stream to one subtype; every other event is dropped.
 */
internal class PreferredWalletCollector(private val collector: FlowCollector<SetUserPreferredWallet>) :
    FlowCollector<DalreNorEvents> {
    override suspend fun emit(value: DalreNorEvents) {
        // The when has no else branch, so events of any other type are ignored.
        when (value) {
            is SetUserPreferredWallet -> collector.emit(value)
            else -> Unit
        }
    }
}
