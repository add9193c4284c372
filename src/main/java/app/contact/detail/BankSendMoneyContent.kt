/*
 * Emits two sibling icon buttons for a service account, a copy button and a send-money button,
 * both sized from the given font size.
 */
package app.contact.detail

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import app.ephone.navigation.routes.BankSendMoneyRouteParam
import contact.ContactServiceAccount

@Composable
internal fun BankSendMoneyContent(
    state: ContactServiceAccount,
    fontSize: Float,
    onSendMoney: (BankSendMoneyRouteParam) -> Unit,
) {
    IconButton(CopyTextAction2(state)) { CopyIconContent(fontSize) }
    // The onSendMoney callback and the account are passed together into the click handler.
    IconButton(SendMoneyClickHandler(onSendMoney, state)) { SendMoneyLabel(fontSize) }
}
