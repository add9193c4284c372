package app.bank.ussd

import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import kotlinx.coroutines.flow.Flow

/**
 * Keeps bank accounts, child accounts, transactions and the names of account owners;
 * observeAccounts streams the whole list each time.
 */
interface BankAccountRepository {
    fun observeAccounts(): Flow<List<BankAccount>>

    /**
     * Owner names by account number, from the bank's answers and from the contacts.
     */
    suspend fun getOwnerCaches(): Flow<Map<String, BankAccountOwnerCache>>
    suspend fun saveAccount(account: BankAccount)
    suspend fun deleteAccount(account: BankAccount)
    suspend fun saveChildAccount(parentAccountNumber: String, account: ChildBankAccount)
    suspend fun saveTransactions(vararg transactions: BankTransaction)
    suspend fun saveOwnerCache(cache: BankAccountOwnerCache)
}
