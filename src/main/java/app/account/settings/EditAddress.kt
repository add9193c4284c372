/*
 * Click handler that passes the address field to the controller's onAvatarSelected.
 */
package app.account.settings

import account.editaccount.events.EditableField

internal class EditAddress(private val viewModel: AccountDetailController) : () -> Unit {
    override fun invoke() = viewModel.onAvatarSelected(EditableField.ADDRESS)
}
