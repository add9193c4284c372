/*
 * Fills a dropdown with one item per language, sorted by each model's order; every item's click
 * goes through LanguageSelectAction with the expanded flag.
 */
package app.ephone.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import app.ephone.libs.localization.infrastructure.models.dbModels.LanguageModel
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

@Composable
fun ColumnScope.LanguageDropdownContent(
    languagesState: State<List<LanguageModel>>,
    expandedState: MutableState<Boolean>
) {
    val languages = languagesState.value
    // sortedWith returns a new stable-sorted list, so models with equal order keep their original
    // sequence, and an empty list yields no items.
    val sorted = languages.sortedWith(LanguageOrderComparator())
    for (model in sorted) {
        DropdownMenuItem(onClick = LanguageSelectAction(model, expandedState)) {
            LanguageDropdownItem(model)
        }
    }
}
