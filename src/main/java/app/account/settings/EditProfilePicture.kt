/*
 * Click handler that passes the profile picture field to the controller's onAvatarSelected.
 */
package app.account.settings

import account.editaccount.events.EditableField

internal class EditProfilePicture(private val viewModel: AccountDetailController) : () -> Unit {
    override fun invoke() = viewModel.onAvatarSelected(EditableField.PROFILE_PICTURE)
}
