/*
 * Click handler that passes the full name field to the controller's onAvatarSelected.
 */
package app.account.settings

import account.editaccount.events.EditableField

internal class EditFullName(private val viewModel: AccountDetailController) : () -> Unit {
    override fun invoke() = viewModel.onAvatarSelected(EditableField.FULL_NAME)
}
