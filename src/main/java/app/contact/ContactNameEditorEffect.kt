package app.contact

import c1.d_2

/**
 * The only step is calling a on the given state with null.
 */
suspend fun ContactNameEditorEffect(state: d_2) {
    state.a(null)
}
