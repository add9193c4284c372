package telecom.domain

import app.ephone.features.telecom.domain.configs.RechargeConfig
import optional.Empty
import optional.Loaded
import optional.Optional

class TelecomOperatorUseCase(
    val operatorIdLoader: OperatorIdLoader,
    private val repository: TelecomOperationConfigRepository,
) {
    /**
     * Delegates to the repository unchanged.
     */
    suspend fun loadAllConfigs() = repository.loadAllConfigs()

    /**
     * The airtime recharge configs keyed by operator id (operators without one are left out), handed to
     * [onResult]; Empty when no operator offers a recharge.
     */
    suspend fun getRechargeConfiguration(onResult: (Optional<Map<String, RechargeConfig>>) -> Unit) {
        val configs = loadAllConfigs()
            .mapNotNull { config -> config.rechargeAirtime?.let { config.operatorId to it } }
            .toMap()
        onResult(if (configs.isEmpty()) Empty else Loaded(configs))
    }
}
