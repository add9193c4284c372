/*
 * Callbacks for the wallet screen. They cover back, the change-PIN dialog, registration and
 * linking with account number and PIN, config refresh, content visibility, answering USSD input,
 * unlinking, switching the active config, PIN visibility and refreshing a child account's balance.
 */
package wallet

import app.ephone.wallet.core.domain.models.WalletConfig
import app.ui.common.Controller

interface WalletActions : Controller {
    fun onBackPressed()

    fun onHideChangePinDialog()
    fun onShowChangePinDialog()
    fun onChangePinRequested(currentPin: String, newPin: String, isChildAccount: Boolean)

    fun onRegisterPageOpened(config: WalletConfig)
    fun onLinkWalletRequested()
    fun onAccountNumberChanged(accountNumber: String)
    fun onPinChanged(pin: String)

    fun onRefreshConfigs()
    fun onToggleContentVisibility()

    fun onInputSubmitted(input: Map<String, String>?)
    fun onInputCancelled()

    fun onUnlinkRequested()
    fun onShowUnlinkDialog()
    fun onHideUnlinkDialog()
    fun onActiveConfigChanged(config: WalletConfig)

    fun onTogglePinVisibility()
    fun onRefreshChildAccountBalance()

    fun onRegistrationRequested(
        fields: Map<String, String>?,
        otpSentAgain: Boolean,
    )
}
