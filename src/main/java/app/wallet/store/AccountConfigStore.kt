package app.wallet.store

import kotlinx.coroutines.flow.Flow
import wallet.config.WalletConfigModel

/**
 * Access to the WalletConfig table; WalletConfigDaoImpl is its Room implementation.
 */
interface AccountConfigStore {
    fun getSnapshot(): List<WalletConfigModel>
    fun observeConfig(): Flow<List<WalletConfigModel>>
    fun saveEntries(vararg configs: WalletConfigModel)
    fun deleteByKeys(vararg ids: String)
}
