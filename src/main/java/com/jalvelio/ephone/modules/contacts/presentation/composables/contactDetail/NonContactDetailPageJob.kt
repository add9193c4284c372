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
        // The lookup unwraps the CallableString to its raw value. A new NonContactDetailPageLookup
        // is built on each call.
        checkNumberThenPerform(
            value = phoneNumber,
            lookup = { number: CallableString -> NonContactDetailPageLookup(store)(number.value) },
        )
    }

    class NonContactDetailPageLookup(
        private val store: GoalExecutor
    ) {
        suspend operator fun invoke(value: String) {
            // Runs the CallScreenItem.Label goal with the number as its params.
            store.execute(goal = CallScreenItem.Label, params = value)
        }
    }
}
