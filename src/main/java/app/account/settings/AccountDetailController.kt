/*
 * Declares the callbacks the account detail screen uses for avatar edits, back navigation and
 * account deletion.
 */
package app.account.settings

import app.ui.common.Controller
import account.editaccount.events.EditableField

interface AccountDetailController : Controller {
    fun onAvatarSelected(field: EditableField)
    fun onBackRequested()
    fun onDeleteRequested()
    fun onDeleteConfirmed()
}
