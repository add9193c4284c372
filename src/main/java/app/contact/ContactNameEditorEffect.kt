/*
 * Suspends while asking enclosing scrollable layouts to bring the requester's whole bounds into
 * view.
 */
package app.contact

import androidx.compose.foundation.ExperimentalFoundationApi

import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun ContactNameEditorEffect(state: BringIntoViewRequester) {
    state.bringIntoView(null)
}
