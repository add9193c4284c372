/*
 * Contract for the bank actions screen: run or open an action, answer or cancel its input prompt,
 * and go back.
 */
package lanmetec

import app.ephone.banking.core.domain.models.BankAction
import app.ui.common.Controller

interface BankActionHandler : Controller {
    fun performAction(accountId: String?, sessionId: String?, action: BankAction)
    fun submitInput(input: Map<String, String>?)
    fun cancelInput()
    fun goBack()
}
