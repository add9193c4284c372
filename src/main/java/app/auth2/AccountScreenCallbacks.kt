/*
 * Declares the back, account-selection and continue events an account screen's controller handles.
 */
package app.auth2

import app.ui.common.Controller

interface AccountScreenCallbacks : Controller {
    fun onBackRequested()
    fun onAccountSelected(accountId: String)
    fun onContinueRequested()
}
