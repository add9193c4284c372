/*
 * Turns each WalletEntityState into one comma-joined string of config names, fetching
 * WalletEntityStore through KoinHolder on every emit.
 */
package app.wallet.analytics

import app.ephone.wallet.core.state.WalletEntityStore
import kotlinx.coroutines.flow.FlowCollector
import org.koin.core.component.get

class WalletNameListCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<WalletEntityState> {
    // Emits the comma-separated names of the configs linked to the accounts, skipping blank ones.
    override suspend fun emit(value: WalletEntityState) {
        val accounts = value.accounts
        val store = KoinHolder.get<WalletEntityStore>()

        // An account with no matching config gives an empty name that is dropped, while duplicates
        // stay: names A, A and one with no match give "A,A", and no accounts still emits an empty
        // string.
        accounts.map { account ->
            store.configurations.firstOrNull { it.id == account.configId }?.name.orEmpty()
        }
            .filterNot(String::isBlank)
            .joinToString(",")
            .let { collector.emit(it) }
    }
}
