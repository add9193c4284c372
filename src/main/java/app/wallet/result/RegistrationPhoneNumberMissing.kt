package app.wallet.result

/**
 * The SIM gave no phone number to register the wallet with.
 */
object RegistrationPhoneNumberMissing : WalletError {
    override fun describe(): String = WalletError.WalletErrorMessages.messageKey(this)
}
