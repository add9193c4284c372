/*
 * Callback that, when invoked, reports the recipient as account owner.
 */
package app.banking.addcontact

import lanmetec.SendMoneyHandler

class ActivateAction(
    private val viewModel: SendMoneyHandler
) : () -> Unit by {
    viewModel.onRecipientAccountOwnerChanged(isOwner = true)
}
