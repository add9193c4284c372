/*
 * Checks a phone number and starts a call through MakeCallStore. If the number can't be
 * normalized, or the call returns null, it reports InvalidPhoneNumber and shows a toast.
 */
package com.jalvelio.ephone.modules.sms.presentation.composables.smsMessage

import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.call.core.usecases.CallableString
import telephony.CallScreenItem
import reporting.ErrorReporter
import toasts.showToast

private suspend fun checkPhoneNumber(
    phoneNumber: String,
    makeCallStore: MakeCallStore,
) {
    CallableString.normalize(phoneNumber)?.let { validNumber ->
        val result = makeCallStore.execute(
            callScreenItem = CallScreenItem.Label,
            number = validNumber,
        )
        // Only a non-null result returns early. A null result falls through to the same report and
        // toast as a number that fails to normalize.
        if (result != null) return
    }

    ErrorReporter.getInstance().report(
        InvalidPhoneNumber(
            phoneNumber = phoneNumber,
        )
    )

    showToast(
        message = "Invalid Number",
        shouldShowInUI = true,
    )
}
