package app.ephone.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import o1.r3_2
import o1.s1_2

@Composable
fun ColumnScope.LanguageDropdownContent(
    languagesState: r3_2<List<LanguageModel>>,
    expandedState: s1_2<Boolean>
) {
    val languages = languagesState.value
    // Sorts a copy by order; the list held in state stays as is.
    val sorted = languages.sortedWith(LanguageOrderComparator())
    for (model in sorted) {
        // Each item binds its own model to the select action.
        DropdownMenuItem(onClick = LanguageSelectAction(model, expandedState)) {
            LanguageDropdownItem(model)
        }
    }
}
