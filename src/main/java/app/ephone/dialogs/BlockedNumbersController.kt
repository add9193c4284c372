/*
 * User actions the blocked-numbers screen can send, from confirming changes to leaving the screen.
 */
package app.ephone.dialogs

import app.ui.common.Controller

interface BlockedNumbersController : Controller {
    fun showUnblockConfirmation(number: String)
    fun requestUnblock(number: String?): Unit?
    fun requestBlock(number: String)
    fun goBack()
    fun clearConfirmationDialog()
}
