/*
 * Declares edit-account page actions; saveAccount suspends and reports its outcome as a Result
 * holding an exception or the account.
 */
package account.controllers

import account.SignedInAccount as Account
import account.Profile
import app.ui.common.Controller
import result.Result

interface EditAccountPageController: Controller {
    fun onNextField()
    fun navigateBack()
    suspend fun saveAccount(profile: Profile?, account: Account?): Result<Exception, Account>
}
