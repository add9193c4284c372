package app.contact

import c1.d_2

/**
 * Same body as the name editor effects: state.a receives null.
 */
suspend fun ContactWorkInfoEditorEffect(state: d_2) {
    state.a(null)
}
