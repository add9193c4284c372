/*
 * When invoked, passes the given account to the DAO's updateChildAccountsSuspend.
 */
package app.wallet.setting

import app.ephone.wallet.core.domain.models.WalletAccount

class DeleteWalletAccountCoroutine(
    private val repository: LocalWalletAccountRepositoryImpl,
    private val account: WalletAccount
) {
    suspend operator fun invoke() {
        repository.walletAccountDao.updateChildAccountsSuspend(
            account
        )
    }
}
