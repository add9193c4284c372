/*
 * Exposes wallet configs as a Flow, plus a suspend fetch returning WalletFailure or the list.
 */
package app.wallet.result

import app.ephone.wallet.core.domain.models.WalletConfig
import result.Result
import kotlinx.coroutines.flow.Flow

interface WalletConfigRepository {
    fun observeConfigs(): Flow<List<WalletConfig>>
    suspend fun fetchConfigs(): Result<WalletFailure, List<WalletConfig>>
}
