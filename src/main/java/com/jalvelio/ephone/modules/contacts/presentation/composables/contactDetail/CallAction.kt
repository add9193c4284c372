/*
 * Starts a call to a contact's number. The raw string is parsed with CallableString.parse, and a
 * successful result is passed to the GoalExecutor as a ContactAction goal. A parse failure is
 * reported with the number attached, and a toast is shown instead.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.usecases.CallableString
import telephony.CallScreenItem
import app.ussd.runner.GoalExecutor
import reporting.ErrorReporter
import result.Result
import toast.showToast

class CallAction(
    private val goalExecutor: GoalExecutor,
    private val number: String,
) {
    suspend operator fun invoke() {

        val result = CallableString.parse(number)

        when (result) {
            is Result.Success -> {
                goalExecutor.execute(
                    goal = CallScreenItem.ContactAction,
                    response = result.value
                )
            }

            is Result.Failure -> {
                ErrorReporter.getInstance().reportError(InvalidPhoneNumber(number))
                showToast("Invalid phone number format.", false)
            }
        }
    }

    /**
     * The rejected number is also the exception message, so error reports show it.
     */
    data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
}
