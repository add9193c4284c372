/*
 * describe() ignores reason and returns the no-active-account key, like NoActiveAccount.
 */
package app.wallet.result

data class LinkingUnavailable(val reason: String) : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
