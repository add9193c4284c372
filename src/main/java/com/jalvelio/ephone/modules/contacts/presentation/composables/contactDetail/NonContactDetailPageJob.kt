package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ephone.call.core.usecases.CallableString
import app.ussd.runner.GoalExecutor
import telephony.CallScreenItem

/**
 * Passes the phone number to checkNumberThenPerform with a lookup
 * that hands the resulting number to the executor.
 */
class NonContactDetailPageJob(
    private val phoneNumber: String,
    private val store: GoalExecutor
) {
    suspend operator fun invoke() {
        // The lookup gets the checked CallableString. A new NonContactDetailPageLookup
        // is built on each call.
        checkNumberThenPerform(
            phoneNumber = phoneNumber,
            function = { number: CallableString -> NonContactDetailPageLookup(store)(number) },
        )
    }

    class NonContactDetailPageLookup(
        private val store: GoalExecutor
    ) {
        suspend operator fun invoke(value: CallableString) {
            // Runs the CallScreenItem.NonContactAction goal with the number as its response.
            store.execute(goal = CallScreenItem.NonContactAction, response = value)
        }
    }
}
