/*
 * Adapts a local account repository to the WalletAccountStore interface by converting between
 * domain models and storage models in both directions. Reads stay a Flow that maps each emitted
 * list, and every write is a suspend function that moves its repository call onto Dispatchers.IO.
 */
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
    internal val walletAccountDao: WalletAccountRepository
) : WalletAccountStore {


  override fun observeAccounts(): Flow<List<WalletAccount>> {
    // Each emitted list is converted one element at a time, so an empty list stays empty.
    return walletAccountDao.observeAccounts().map {
          it.map { walletAccount ->
              walletAccount.toWalletAccount()
          }
        }
  }

  override suspend fun addAccount(account: WalletAccount) {
    withContext(Dispatchers.IO) {
      // The single converted account is wrapped in a one-element array to fit the bulk insert
      // call.
      walletAccountDao.insertAccountsSuspend(arrayOf(account.toCachedAccount()))
    }
  }

  override suspend fun removeAccount(account: WalletAccount) {
    withContext(Dispatchers.IO) {
      walletAccountDao.updateChildAccountsSuspend(
          account
      )
    }
  }

  override suspend fun addChildAccount(walletAccountId: String, account: ChildWalletAccount) {
    withContext(Dispatchers.IO) {
      // The parent link comes from walletAccountId, and currency and type are stored as the
      // currency code and enum name.
      walletAccountDao.updateChildAccounts(
          ChildWalletAccountDBModel(
              accountName = account.accountName,
              phoneNumber = account.phoneNumber,
              walletAccount = walletAccountId,
              currency = account.currency.currencyCode,
              balance = account.balance,
              type = account.type.name,
              lastUpdatedOn = account.lastUpdatedOn
          )
      )
    }
  }

  override suspend fun saveTransactions(vararg transactions: WalletTransaction) {
    withContext(Dispatchers.IO) {
      // The converted transactions are spread back into the vararg call.
      walletAccountDao.insertAccounts(
          *transactions.map { it.toTransactionDBModel() }
              .toTypedArray()
      )
    }
  }

}
