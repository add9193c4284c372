/*
 * Brings the work info editor into view, passing null so the requester's entire bounds are used.
 */
package app.contact

import androidx.compose.foundation.ExperimentalFoundationApi

import androidx.compose.foundation.relocation.BringIntoViewRequester

@OptIn(ExperimentalFoundationApi::class)
suspend fun ContactWorkInfoEditorEffect(state: BringIntoViewRequester) {
    state.bringIntoView(null)
}
