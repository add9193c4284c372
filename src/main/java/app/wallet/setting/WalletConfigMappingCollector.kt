package app.wallet.setting

import app.ephone.wallet.core.domain.models.WalletConfig
import app.ephone.wallet.core.domain.models.toTree
import app.ephone.wallet.infrastructure.models.api.WalletConfigAPIModel
import app.ephone.wallet.infrastructure.models.api.toWalletConfig
import app.wallet.entity.WalletConfigEntity
import kotlinx.coroutines.flow.FlowCollector

class WalletConfigMappingCollector(
    val upstream: FlowCollector<List<WalletConfig>>,
    val repository: WalletConfigRepositoryImpl
) : FlowCollector<List<WalletConfigEntity>> {
    override suspend fun emit(value: List<WalletConfigEntity>) {
        // Only active entities pass, and their action lists are rebuilt into trees.
        val mapped = value.filter { it.active }.map {
            WalletConfig(
                it.id,
                it.name,
                it.theme,
                it.balanceCheckConfig,
                it.registrationConfig,
                it.operatorId,
                it.pinConfig,
                it.sendMoneyConfigs,
                it.actions.toTree(),
                it.payBillActions.toTree(),
                it.depositToWalletActions.toTree(),
                it.historyConfig,
                it.airtimeRechargeConfigs,
                it.active
            )
        }
        // Without any active stored config, the cached remote configs are emitted instead
        upstream.emit(
            if (mapped.isEmpty()) {
                // The cached configs are converted, then get the same active filter and
                // tree rebuild that stored ones get. A failure here fails the flow.
                repository.cacheRemoteRepository.getWalletConfig().map(WalletConfigAPIModel::toWalletConfig)
                    .filter { it.active == true }
                    .map { it.copy(actions = it.actions.toTree(), payBillActions = it.payBillActions?.toTree(), depositToWalletActions = it.depositToWalletActions?.toTree()) }
            } else {
                mapped
            }
        )
    }
}
