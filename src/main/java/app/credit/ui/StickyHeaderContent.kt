/*
 * Renders a lazy-list item of category tabs from the model's categoriesModel, with the selected
 * category's description as the note text.
 */
package app.credit.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class StickyHeaderContent(
    private val model: CreditPageModel
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        CreditCategoryTabs(
            itemModels = model.categoriesModel,
            noteText = model.selectedCategoryDescription
        )
    }
}
