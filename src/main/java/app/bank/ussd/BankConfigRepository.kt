package app.bank.ussd

import app.ephone.banking.core.domain.models.BankConfig
import result.Result
import kotlinx.coroutines.flow.Flow

/**
 * fetchConfigs fails with BankFailure, not BankError as the USSD calls do.
 */
interface BankConfigRepository {
    fun observeConfigs(): Flow<List<BankConfig>>
    suspend fun fetchConfigs(): Result<BankFailure, List<BankConfig>>
}
