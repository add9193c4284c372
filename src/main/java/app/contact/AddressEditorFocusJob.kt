/*
 * Wraps a public BringIntoViewRequester so that invoking the object suspends until the element's
 * whole bounds are brought into view.
 */
package app.contact

import androidx.compose.foundation.ExperimentalFoundationApi

@OptIn(ExperimentalFoundationApi::class)
class AddressEditorFocusJob(val validator: androidx.compose.foundation.relocation.BringIntoViewRequester) {

    suspend operator fun invoke() {

        val job = validator

        job.bringIntoView(null)
    }
}
