/*
 * Maps each BankEntityState from upstream to one comma-separated string of bank names and emits it
 * downstream, one string per state and in order. Upstream is collected only when this flow is
 * collected.
 */
package app.bank.analytics

import app.ephone.banking.core.state.BankEntityStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get

class BankNamesFlow(private val upstream: Flow<BankEntityState>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(BankNamesCollector(collector))
    }

    private class BankNamesCollector(private val downstream: FlowCollector<String>) : FlowCollector<BankEntityState> {
        override suspend fun emit(value: BankEntityState) {
            // The store is looked up again for each state, so the configs read are those present
            // at that emission.
            val entityStore = KoinHolder.get<BankEntityStore>()
            // Names of the banks behind the accounts, blank names left out, comma-separated
            val bankNamesString = value.accounts
                .map { account -> entityStore.bankConfigs.firstOrNull { it.id == account.configId }?.name.orEmpty() }
                .filterNot { it.isBlank() }
                .joinToString(",")
            // With no accounts, or no account matching a config, the string is empty but is still
            // emitted.
            downstream.emit(bankNamesString)
        }
    }
}
