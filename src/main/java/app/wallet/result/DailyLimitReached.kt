/*
 * Wallet error singleton mapped to the daily-limit-reached message key.
 */
package app.wallet.result

object DailyLimitReached : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
