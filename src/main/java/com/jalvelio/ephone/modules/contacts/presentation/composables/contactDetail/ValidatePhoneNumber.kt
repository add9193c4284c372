package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.usecases.CallableString
import app.ui.common.DoToastEffect
import app.ussd.runner.GoalExecutor
import telephony.CallScreenItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * Normalizes the phone number and runs it through the executor; when either
 * step yields nothing, the number is reported as invalid and a toast is shown.
 */
class ValidatePhoneNumber(
    private val validator: GoalExecutor,
    private val phoneNumber: String,
) {
    suspend fun validate() {
        // A number that fails to normalize is reported, and the executor is never run.
        val validated = CallableString.normalize(phoneNumber) ?: return let {
            reportError()
        }
        val result = validator.execute(CallScreenItem.Label, validated)
        if (result == null) reportError()
    }

    private fun reportError() {
        ErrorReporter.instance().report(InvalidPhoneNumber(phoneNumber))
        // The toast is not tied to any caller's scope, and Dispatchers.Main puts it on the UI
        // thread.
        GlobalScope.launch(
            Dispatchers.Main
        ) {
            DoToastEffect("Invalid Number", true)
        }

    }

    /**
     * Carries the raw number as the exception message sent to the reporter.
     */
    private data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
}
