/*
 * Declares wallet account storage: a Flow watches the account list, while suspend calls add or
 * remove accounts, attach child accounts by wallet id, and save any number of transactions at
 * once.
 */
package app.wallet.result

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletTransaction
import kotlinx.coroutines.flow.Flow

interface WalletAccountStore {
    fun observeAccounts(): Flow<List<WalletAccount>>
    suspend fun addAccount(account: WalletAccount)
    suspend fun removeAccount(account: WalletAccount)
    suspend fun addChildAccount(walletId: String, account: ChildWalletAccount)
    suspend fun saveTransactions(vararg transactions: WalletTransaction)
}
