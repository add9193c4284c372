package app.wallet.store

import an.WalletAccountWithChildrenDBModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The live list of wallet accounts with their children, as WalletDao.getChildAccounts emits it;
 * each collect call collects upstream again.
 */
class WalletAccountsFlow(
    private val upstream: Flow<List<WalletAccountWithChildrenDBModel>>
) : Flow<List<WalletAccountWithChildrenDBModel>> {
    override suspend fun collect(collector: FlowCollector<List<WalletAccountWithChildrenDBModel>>) {
        upstream.collect(collector)
    }
}
