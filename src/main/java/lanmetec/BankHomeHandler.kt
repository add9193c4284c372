/*
 * Contract for the bank home screen's user intents: linking an account by number and PIN,
 * switching the active config, refreshing configs and a child account's balance, the unlink and
 * change-PIN dialogs, and answering or cancelling an action's input prompt.
 */
package lanmetec

import app.ephone.banking.core.domain.models.BankConfig
import app.ui.common.Controller

interface BankHomeHandler : Controller {
    fun togglePinVisibility()
    fun onAccountNumberChanged(accountNumber: String)
    fun onPinChanged(pin: String)
    fun requestLinkBank()
    fun refreshConfigs()
    fun onActiveConfigChanged(config: BankConfig)
    fun onClosed()
    fun toggleContentVisibility()
    fun refreshChildAccountBalance()
    fun showUnlinkAccountDialog()
    fun hideUnlinkAccountDialog()
    fun requestUnlinkAccount()
    fun showChangePinDialog()
    fun hideChangePinDialog()
    fun requestChangePin(currentPin: String, newPin: String, changeForAllAccounts: Boolean)
    fun dismissBalanceFailure()
    fun submitInput(input: Map<String, String>?)
    fun cancelInput()
}
