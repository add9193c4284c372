/*
 * When invoked, turns each domain transaction into a WalletTransactionDBModel with a null first
 * field. It then passes them all as one vararg call to the DAO's insertAccounts, so an empty array
 * makes a call with no arguments.
 */
package app.wallet.setting

import app.ephone.wallet.core.domain.models.WalletTransaction

import an.WalletTransactionDBModel

class AddTransactionsCoroutine(
    private val repository: LocalWalletAccountRepositoryImpl,
    private val transactions: Array<WalletTransaction>
) {
    suspend operator fun invoke() {
        repository.walletAccountDao.insertAccounts(
            *transactions.map {
                WalletTransactionDBModel(
                    null,
                    it.amount,
                    it.currency,
                    it.date,
                    it.type,
                    it.sentTo,
                    it.phoneNumber,
                    it.walletAccount,
                    it.sessionId,
                    it.ussdResponse
                )
            }.toTypedArray()
        )
    }
}
