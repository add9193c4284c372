/*
 * Wraps a BringIntoViewRequester so a coroutine can suspend in run until the requester's attached
 * element is scrolled into view.
 */
package app.contact

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
class ContactNameFocusCoroutine(private val bringIntoViewRequester: BringIntoViewRequester) {
    suspend fun run() {
        bringIntoViewRequester.bringIntoView()
    }
}
