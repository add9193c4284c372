package app.wallet.store

import an.ChildWalletAccountDBModel
import an.WalletAccountDBModel
import an.WalletAccountWithChildrenDBModel
import an.WalletTransactionDBModel
import app.ephone.wallet.core.domain.models.WalletAccount
import kotlinx.coroutines.flow.Flow

/**
 * Access to the wallet account tables; WalletDao is its Room implementation and runs the two
 * suspending writes in one transaction each.
 */
interface WalletAccountRepository {
    fun observeAccounts(): Flow<List<WalletAccountWithChildrenDBModel>>
    fun insertWalletAccounts(vararg array: WalletAccountDBModel)
    fun updateChildAccounts(vararg array: ChildWalletAccountDBModel)

    /**
     * Writes wallet transactions.
     */
    fun insertAccounts(vararg array: WalletTransactionDBModel)

    /**
     * Writes each account with its child accounts and their transactions.
     */
    suspend fun insertAccountsSuspend(array: Array<WalletAccountWithChildrenDBModel>) {
        array.forEach { account ->
            insertWalletAccounts(account.walletAccount)
            account.children.forEach { child ->
                updateChildAccounts(child.childWalletAccount)
                insertAccounts(*child.transactions.toTypedArray())
            }
        }
    }

    /**
     * Removes the wallet account with its child accounts and their transactions.
     */
    suspend fun updateChildAccountsSuspend(walletAccount: WalletAccount)
}
