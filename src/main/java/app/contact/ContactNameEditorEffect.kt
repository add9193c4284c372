package app.contact

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * The only step is calling a on the given state with null.
 */
suspend fun ContactNameEditorEffect(state: BringIntoViewRequester) {
    state.bringIntoView(null)
}
