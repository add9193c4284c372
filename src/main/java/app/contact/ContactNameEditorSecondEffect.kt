package app.contact

import c1.d_2

/**
 * Identical to ContactNameEditorEffect; both pass null to state.a.
 */
suspend fun ContactNameEditorSecondEffect(state: d_2) {
    state.a(null)
}
