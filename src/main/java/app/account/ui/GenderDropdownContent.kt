/*
 * Fills a dropdown column with one menu item per Gender constant, sharing the selection, error and
 * expanded states across all items.
 */
package app.account.ui

import account.Gender
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun ColumnScope.GenderDropdownContent(
    selectedGender: MutableState<Gender?>,
    errorMessage: MutableState<String?>,
    expanded: MutableState<Boolean>,
) {
    // Items appear in the enum's declaration order, one per constant.
    Gender.values().forEach { gender ->
        DropdownMenuItem(
            onClick = remember(selectedGender, gender, errorMessage, expanded) {
                // remember keyed on these four values reuses the click lambda across
                // recompositions until a state holder or the gender changes.
                Delete_Event_Source_2(
                    gender = gender,
                    selectedGender = selectedGender,
                    errorMessage = errorMessage,
                    expanded = expanded,
                )
            },
            content = { CoroutineScopeHolder(gender) }
        )
    }
}
