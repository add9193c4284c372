/*
 * Writes the option list of the open type selector's kind into the given state holder, or an empty
 * list when another sheet type is shown.
 */
package app.contact

import androidx.compose.runtime.MutableState
import app.contact.state.BottomSheetType
import app.contact.state.ContactFormState

suspend fun BottomSheetTypesCoroutine(
    key1: ContactFormState,
    key2: MutableState<List<String>>,
) {
    key2.value = when (val sheetType = key1.bottomSheetState.type) {
        is BottomSheetType.TypeSelector -> {
            sheetType.kind.options()
        }
        else -> {
            listOf()
        }
    }
}
