/*
 * Bundles an index, the existing types and the current type with select, create-custom and
 * edit-custom callbacks for a type selector menu.
 */
package app.contact.ui

import app.contact.state.BottomSheetType

data class TypeSelectorMenuViewModel (
    val forIndex: Int,
    val existingTypes: List<String>,
    val currentType: String,
    val onSelect: (BottomSheetType.TypeSelectorKind, String, Int) -> Unit,
    val onCreateCustomType: (BottomSheetType.TypeSelectorKind, Int) -> Unit,
    val onEditCustomType: (BottomSheetType.TypeSelectorKind, String, Int) -> Unit,
)
