/*
 * Wallet error singleton mapped to the invalid-phone-number message key.
 */
package app.wallet.result

object InvalidPhoneNumber : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
