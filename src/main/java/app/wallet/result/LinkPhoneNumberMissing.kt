package app.wallet.result

/**
 * The SIM gave no phone number to link the wallet with.
 */
object LinkPhoneNumberMissing : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
