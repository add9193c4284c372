/*
 * Callbacks the wallet action screen raises: back, answering or cancelling an input prompt, and
 * choosing an action.
 */
package wallet

import app.ephone.wallet.core.domain.models.WalletAction
import app.ui.common.Controller

interface WalletActionActions : Controller {
    fun onBack()
    fun onInputCancelled()
    fun onInputSubmitted(input: Map<String, String>?)
    fun onActionSelected(categoryId: String?, accountNumber: String?, action: WalletAction)
}
