/*
 * Click handler that passes the gender field to the controller's onAvatarSelected.
 */
package app.account.settings

import account.editaccount.events.EditableField

internal class EditGender(private val viewModel: AccountDetailController) : () -> Unit {
    override fun invoke() = viewModel.onAvatarSelected(EditableField.GENDER)
}
