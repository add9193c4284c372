package app.bankconfig

import app.cache.BankAccountDBModel
import app.cache.BankAccountOwnerCacheDBModel
import app.cache.BankAccountWithChildrenDBModel
import app.cache.BankTransactionDBModel
import app.cache.ChildBankAccountDBModel
import app.ephone.banking.core.domain.models.BankAccount
import banking.adapters.BankModelMappers.fromBankAccount
import kotlinx.coroutines.flow.Flow

/**
 * Access to the bank account tables; BankDaoImpl is its Room implementation and runs the two save
 * functions below in one transaction each.
 */
interface BankAccountDao {
    fun insertBankAccounts(vararg bankAccounts: BankAccountDBModel)
    fun insertChildAccounts(vararg childBankAccounts: ChildBankAccountDBModel)
    fun insertTransactions(vararg transactions: BankTransactionDBModel)
    fun insertBankAccountCache(vararg owner: BankAccountOwnerCacheDBModel)
    fun getBankAccountsFlow(): Flow<List<BankAccountWithChildrenDBModel>>
    fun getBankAccountCacheFlow(): Flow<List<BankAccountOwnerCacheDBModel>>
    fun deleteBankAccount(accountNumber: String)
    fun deleteChildAccount(accountNumber: String, bankAccount: String)
    fun deleteTransactionsForAccount(accountNumber: String)

    suspend fun saveBankAccount(bankAccount: BankAccount) {
        saveBankAccounts(arrayOf(bankAccount.fromBankAccount()))
    }

    /**
     * Writes each account with its child accounts and their transactions.
     */
    suspend fun saveBankAccounts(accountWithChildren: Array<BankAccountWithChildrenDBModel>) {
        accountWithChildren.forEach { account ->
            insertBankAccounts(account.bankAccount)
            account.children.forEach { child ->
                insertChildAccounts(child.childBankAccount)
                insertTransactions(*child.transactions.toTypedArray())
            }
        }
    }
}
