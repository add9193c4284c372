package app.bankconfig

import app.bank.config.BankConfigDBModel
import kotlinx.coroutines.flow.Flow

/**
 * Access to the BankConfig table; BankConfigDaoImpl is its Room implementation.
 */
interface BankConfigDao {
    fun insert(vararg bankConfigs: BankConfigDBModel)

    /**
     * Flags the rows inactive; they are not removed.
     */
    fun deactivateByIds(vararg ids: String)
    fun observeAll(): Flow<List<BankConfigDBModel>>
    fun getAll(): List<BankConfigDBModel>
}
