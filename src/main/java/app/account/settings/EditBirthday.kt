/*
 * Click handler that passes the birthday field to the controller's onAvatarSelected.
 */
package app.account.settings

import account.editaccount.events.EditableField

internal class EditBirthday(private val viewModel: AccountDetailController) : () -> Unit {
    override fun invoke() = viewModel.onAvatarSelected(EditableField.BIRTHDAY)
}
