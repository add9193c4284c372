/*
 * Bundles an index and the current type text with create and cancel callbacks for a type editor.
 */
package app.contact.ui

import app.contact.state.BottomSheetType

data class TypeEditorViewModel(
    val forIndex: Int,
    val currentType: String,
    val onCreate: (BottomSheetType.TypeSelectorKind, String, Int) -> Unit,
    val onCancel: () -> Unit
)
