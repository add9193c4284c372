/*
 * Does the same as the other name editor effect: it scrolls the requester's full bounds into view
 * and suspends until done.
 */
package app.contact

import androidx.compose.foundation.ExperimentalFoundationApi

import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun ContactNameEditorSecondEffect(state: BringIntoViewRequester) {
    state.bringIntoView(null)
}
