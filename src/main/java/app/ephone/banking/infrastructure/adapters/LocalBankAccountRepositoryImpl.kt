/*
 * Stores and reads bank data through local DAOs. Each write maps a domain model to its database
 * model and runs on the IO dispatcher. Reads are returned as flows that re-emit whenever the
 * stored data changes. Owner names come from merging names attached to contact bank accounts with
 * locally saved owner caches into one map keyed by account number.
 */
package app.ephone.banking.infrastructure.adapters

import app.bank.ussd.BankAccountRepository
import app.bankconfig.BankAccountDao
import app.cache.BankAccountOwnerCacheDBModel
import banking.adapters.BankModelMappers
import app.cache.BankTransactionDBModel
import app.cache.ChildBankAccountDBModel
import app.contacts.db.ContactBankAccountDao
import app.contacts.db.ContactWithRelationDao
import app.ephone.banking.core.domain.models.BankAccount
import app.ephone.banking.core.domain.models.BankAccountOwnerCache
import app.ephone.banking.core.domain.models.BankTransaction
import app.ephone.banking.core.domain.models.ChildBankAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class LocalBankAccountRepositoryImpl(
    private val bankAccountDao: BankAccountDao,
    private val contactWithRelationDao: ContactWithRelationDao,
    private val contactBankAccountDao: ContactBankAccountDao
) : BankAccountRepository {

    override suspend fun saveAccount(account: BankAccount) {
        withContext(Dispatchers.IO) {
            val model = with(BankModelMappers) { account.fromBankAccount() }
            // The single model is wrapped in an array because the DAO save method takes an array
            // of accounts.
            bankAccountDao.saveBankAccounts(arrayOf(model))
        }
    }

    override suspend fun deleteAccount(account: BankAccount) {
        withContext(Dispatchers.IO) {
            // Only the account id is used for the delete; the other fields of the account play no
            // part.
            bankAccountDao.deleteBankAccount(account.id)
        }
    }

    override suspend fun saveTransactions(vararg transactions: BankTransaction) {
        withContext(Dispatchers.IO) {
            val transactionDBModels = transactions.map {
                BankTransactionDBModel(
                    amount = it.amount,
                    uuid = it.uuid,
                    type = it.type,
                    sentTo = it.sentTo,
                    currency = it.currency,
                    accountNumber = it.accountNumber,
                    date = it.date,
                    sessionID = it.sessionId,
                    ussdResponse = it.ussdResponse,
                )
            }

            // The list is spread into the DAO's vararg parameter, so all transactions go to one
            // insert call.
            bankAccountDao.insertTransactions(*transactionDBModels.toTypedArray())
        }
    }

    /**
     * withContext covers only building the flow, and collection runs in the collector's context.
     * combine waits until both sources have emitted once, then recomputes the whole map each time
     * either source emits.
     */
    override suspend fun getOwnerCaches(): Flow<Map<String, BankAccountOwnerCache>> = withContext(Dispatchers.IO) {
        combine(
            bankAccountDao.getBankAccountCacheFlow(),
            contactWithRelationDao.observeContacts(),
        ) { localCaches, contactsWithRelationList ->
            val contactsCaches = contactsWithRelationList.flatMap { contactWithRelationList ->
                contactWithRelationList.bankAccounts.map {
                    val label = it.bankAccountName
                    // A null or blank label falls back to the contact's name, so a label of " "
                    // shows the contact name.
                    val displayName =
                        label?.takeUnless { name -> name.isBlank() } ?: contactWithRelationList.contact.name

                    // The fourth argument is true only when the account has its own non-blank
                    // label, and false when the contact's name was used.
                    BankAccountOwnerCache(
                        displayName,
                        it.bankAccountNumber,
                        it.configId,
                        !label.isNullOrBlank(),
                        it.updatedAt
                    )
                }
            }.distinctBy { it.accountNumber + it.bankConfigId }

            // Local caches come last, so they win over contact entries with the same account number.
            (contactsCaches + localCaches.map {
                // Local caches are always marked true, as they carry a saved account name.
                BankAccountOwnerCache(
                    it.accountName,
                    it.accountNumber,
                    it.bankConfigId,
                    true,
                    it.updatedOn
                )
            }).associateBy {
                // The key ignores the bank config id, so entries for one account number under two
                // configs collapse into the last one.
                it.accountNumber
            }
        }
    }

    override suspend fun saveOwnerCache(cache: BankAccountOwnerCache) {
        withContext(Dispatchers.IO) {
            // The DB model takes the account number first, then name, config id and update time.
            bankAccountDao.insertBankAccountCache(BankAccountOwnerCacheDBModel(cache.accountNumber, cache.accountName, cache.bankConfigId, cache.updatedOn))
        }
    }

    override suspend fun saveChildAccount(
        parentAccountNumber: String,
        account: ChildBankAccount
    ) {
        withContext(Dispatchers.IO) {
            // Currency is stored as its code string and type as its name, so reads must parse
            // these strings back.
            val childAccount = ChildBankAccountDBModel(
                accountName = account.accountName,
                accountNumber = account.accountNumber,
                bankAccount = parentAccountNumber,
                currency = account.currency.currencyCode,
                balance = account.balance,
                type = account.type.name,
                accountType = account.accountType,
                lastUpdatedOn = account.lastUpdatedOn
            )
            bankAccountDao.insertChildAccounts(childAccount)
        }
    }

    override fun observeAccounts(): Flow<List<BankAccount>> {
        // No IO dispatcher here: the mapping runs in the collector's context and remaps the whole
        // list on every emission.
        return bankAccountDao.getBankAccountsFlow().map { accounts ->
            accounts.map { account ->
                with(BankModelMappers) { account.toBankAccount() }
            }
        }
    }
}
