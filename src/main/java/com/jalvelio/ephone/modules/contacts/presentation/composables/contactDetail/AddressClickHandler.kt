/*
 * Turns an address click into a background run of NonContactDetailPageJob, with the clicked
 * address used as the phone number.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AddressClickHandler(
    private val scope: CoroutineScope,
    private val store: GoalExecutor,
) : (String) -> Unit {
    override fun invoke(address: String) {
        // invoke returns before the job runs, and the job lives only as long as scope does.
        scope.launch {
            val executor = NonContactDetailPageJob(
                phoneNumber = address,
                store = store
            )
            executor()
        }
    }
}
