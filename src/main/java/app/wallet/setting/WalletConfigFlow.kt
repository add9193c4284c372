/*
 * Adapts the stored wallet config entity flow into a flow of domain configs by wrapping each
 * collector in a WalletConfigMappingCollector, which also reads the repository's cached remote
 * source.
 */
package app.wallet.setting

import app.ephone.wallet.core.domain.models.WalletConfig
import app.wallet.entity.WalletConfigEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class WalletConfigFlow(
    val upstream: Flow<List<WalletConfigEntity>>,
    val repository: WalletConfigRepositoryImpl
) : Flow<List<WalletConfig>> {
    override suspend fun collect(collector: FlowCollector<List<WalletConfig>>) = upstream.collect(WalletConfigMappingCollector(collector, repository))
}
