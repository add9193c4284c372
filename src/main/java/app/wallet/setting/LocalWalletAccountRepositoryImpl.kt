package app.wallet.setting

import app.ephone.wallet.core.domain.models.ChildWalletAccount
import app.ephone.wallet.core.domain.models.WalletAccount
import app.ephone.wallet.core.domain.models.WalletTransaction
import an.ChildWalletAccountDBModel
import app.wallet.result.WalletAccountStore
import app.wallet.store.WalletAccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LocalWalletAccountRepositoryImpl(
    private val walletAccountDao: WalletAccountRepository
) : WalletAccountStore {


  /**
   * Every list the DAO emits is converted in full on the collector's dispatcher.
   */
  override fun load(): Flow<List<WalletAccount>> {
    return walletAccountDao.observeAccounts().map {
          it.map { walletAccount ->
              walletAccount.toWalletAccount()
          }
        }
  }

  override suspend fun save(account: WalletAccount) {
    // Runs the DAO write off the caller's thread.
    withContext(Dispatchers.IO) {
      walletAccountDao.saveAccounts(account.toCachedAccount())
    }
  }

  override suspend fun removeAccount(account: WalletAccount) {
    withContext(Dispatchers.IO) {
      walletAccountDao.deleteAccounts(
          account.toCachedAccount()
      )
    }
  }

  /**
   * walletAccountId becomes the child row's accountId, linking it to its parent. Type is stored by
   * enum name, so renaming an enum constant changes what gets written.
   */
  override suspend fun updateChildAccount(walletAccountId: String, account: ChildWalletAccount) {
    withContext(Dispatchers.IO) {
      walletAccountDao.updateChildAccounts(
          ChildWalletAccountDBModel(
              accountName = account.accountName,
              accountHolderPhone = account.phoneNumber,
              accountId = walletAccountId,
              currencyCode = account.currency.currencyCode,
              balance = account.balance,
              type = account.type.name,
              lastUpdatedOn = account.lastUpdatedOn
          )
      )
    }
  }

  /**
   * addTransactions takes varargs, so the mapped list is spread into it; an empty array passes no
   * items.
   */
  override suspend fun saveTransactions(transactions: Array<WalletTransaction>) {
    withContext(Dispatchers.IO) {
      walletAccountDao.addTransactions(
          *transactions.map { it.toTransactionDBModel() }
              .toTypedArray()
      )
    }
  }

}
